/*
 * Callbacks for toggling the mic, switching camera, changing capture format and hanging up.
 */
package com.dorratec.ahlan.random.livechat.wawa.call;

public interface OnCallEvents 
{

    boolean onToggleMic();

    void onCameraSwitch();

    void onCaptureFormatChange(int width, int height, int framerate);

    void onCallHangUp();
}
