// Stand-in for org.webrtc (native WebRTC engine, not buildable here): no media flows.
package org.webrtc;

public class MediaStreamTrack {
    final String kind;

    MediaStreamTrack(String kind) {
        this.kind = kind;
    }

    public void setEnabled(boolean enabled) {
    }
}
