// Stand-in for org.webrtc (native WebRTC engine, not buildable here): no media flows.
package org.webrtc;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Fakes a peer connection with no network: observers are called synchronously on the caller's
 * thread, unlike WebRTC, and ICE reads as connected once both descriptions and a remote candidate
 * are set.
 */
public class PeerConnection {
    public enum IceConnectionState { NEW, CONNECTED, DISCONNECTED, CLOSED }

    public interface Observer {
        void onIceCandidate(IceCandidate candidate);

        void onIceConnectionChange(IceConnectionState state);

        void onAddTrack(MediaStreamTrack track);
    }

    private final Observer observer;
    private final List<MediaStreamTrack> tracks = new ArrayList<>();
    private final Set<String> remoteCandidates = new HashSet<>();
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private IceConnectionState state = IceConnectionState.NEW;

    PeerConnection(Observer observer) {
        this.observer = observer;
    }

    public void addTrack(MediaStreamTrack track) {
        tracks.add(track);
    }

    public void createOffer(SdpObserver sdpObserver) {
        create(sdpObserver, SessionDescription.Type.OFFER);
    }

    public void createAnswer(SdpObserver sdpObserver) {
        create(sdpObserver, SessionDescription.Type.ANSWER);
    }

    private void create(SdpObserver sdpObserver, SessionDescription.Type type) {
        StringBuilder sdp = new StringBuilder("v=0\r\no=- " + System.identityHashCode(this) + " 1 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n");
        for (MediaStreamTrack track : tracks) {
            sdp.append("m=").append(track.kind).append(" 9 UDP/TLS/RTP/SAVPF 96\r\n");
        }
        sdpObserver.onCreateSuccess(new SessionDescription(type, sdp.toString()));
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        localDescription = sdp;
        sdpObserver.onSetSuccess();
        // One fixed loopback candidate takes the place of WebRTC's real ICE gathering.
        observer.onIceCandidate(new IceCandidate("0", 0, "candidate:1 1 udp 2122260223 127.0.0.1 9 typ host"));
        update();
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        remoteDescription = sdp;
        sdpObserver.onSetSuccess();
        if (sdp.description.contains("m=video")) {
            observer.onAddTrack(new VideoTrack());
        }
        update();
    }

    public void addIceCandidate(IceCandidate candidate) {
        remoteCandidates.add(candidate.sdp);
        update();
    }

    public void removeIceCandidates(IceCandidate[] candidates) {
        for (IceCandidate candidate : candidates) {
            remoteCandidates.remove(candidate.sdp);
        }
        update();
    }

    public void getStats(StatsObserver statsObserver) {
        // Always empty, unlike WebRTC's real statistics.
        statsObserver.onComplete(new StatsReport[0]);
    }

    public void setMaxBitrate(int bitsPerSecond) {
    }

    public void close() {
        state = IceConnectionState.CLOSED;
    }

    private void update() {
        boolean ready = localDescription != null && remoteDescription != null && !remoteCandidates.isEmpty();
        if (ready != (state == IceConnectionState.CONNECTED) && state != IceConnectionState.CLOSED) {
            state = ready ? IceConnectionState.CONNECTED : IceConnectionState.DISCONNECTED;
            observer.onIceConnectionChange(state);
        }
    }
}
