// Stand-in for org.webrtc (native WebRTC engine, not buildable here): no media flows.
package org.webrtc;

public class PeerConnectionFactory {
    public PeerConnection createPeerConnection(PeerConnection.Observer observer) {
        return new PeerConnection(observer);
    }

    public MediaStreamTrack createAudioTrack() {
        return new MediaStreamTrack("audio");
    }

    public VideoTrack createVideoTrack() {
        return new VideoTrack();
    }
}
