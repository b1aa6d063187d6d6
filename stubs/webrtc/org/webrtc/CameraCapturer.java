// Stand-in for org.webrtc (native WebRTC engine, not buildable here): no media flows.
package org.webrtc;

class CameraCapturer implements CameraVideoCapturer {
    public void startCapture(int width, int height, int framerate) {
    }

    public void stopCapture() {
    }

    public void changeCaptureFormat(int width, int height, int framerate) {
    }

    public void dispose() {
    }

    public void switchCamera() {
    }
}
