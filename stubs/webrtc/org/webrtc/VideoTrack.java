// Stand-in for org.webrtc (native WebRTC engine, not buildable here): no media flows.
package org.webrtc;

public class VideoTrack extends MediaStreamTrack {
    VideoTrack() {
        super("video");
    }

    public void addRenderer(VideoRenderer renderer) {
    }
}
