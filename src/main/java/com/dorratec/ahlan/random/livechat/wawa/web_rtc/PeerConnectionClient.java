/*
 * Wraps one WebRTC peer connection and funnels every operation onto a single background thread, so
 * the factory, connection, capturer and audio track are touched in submission order. Callers must
 * call createPeerConnectionFactory, then createPeerConnection, then create an offer or answer;
 * since each step is queued, later calls may be made right away and still find the earlier objects
 * built. Locally created descriptions are applied first and only then handed out through the
 * events listener. close() queues teardown and shuts the thread down, after which further calls
 * are rejected.
 */
package com.dorratec.ahlan.random.livechat.wawa.web_rtc;

import android.content.Context;

import org.webrtc.CameraVideoCapturer;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.StatsReport;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoRenderer;
import org.webrtc.VideoTrack;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Drives one peer connection on its own thread and reports its events from that thread.
 */
public class PeerConnectionClient {
    /**
     * Single thread: tasks run one at a time in the order queued, which is what lets
     * createPeerConnection use the factory built by an earlier task.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private PeerConnectionFactory factory;
    private PeerConnection peerConnection;
    private PeerConnectionParameters parameters;
    private PeerConnectionEvents events;
    private VideoCapturer videoCapturer;
    private MediaStreamTrack localAudioTrack;
    private List<VideoRenderer.Callbacks> remoteRenderers;
    private SessionDescription localSdp;
    private Timer statsTimer;

    public static class PeerConnectionParameters {
        /**
         * Fixed values; every instance carries the same 1280x720 at 30 fps, used both for the
         * first capture and on restart.
         */
        public final boolean videoCallEnabled = true;
        public final int videoWidth = 1280;
        public final int videoHeight = 720;
        public final int videoFps = 30;
        // In kbps; 0 leaves the bitrate to the engine.
        public final int videoMaxBitrate = 0;

        public static PeerConnectionParameters createDefault() {
            return new PeerConnectionParameters();
        }
    }

    public interface PeerConnectionEvents {
        void onLocalDescription(SessionDescription sdp);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onIceConnected();

        void onIceDisconnected();

        void onPeerConnectionClosed();

        void onPeerConnectionStatsReady(StatsReport[] reports);

        void onPeerConnectionError(String description);
    }

    /**
     * Only CONNECTED and DISCONNECTED are forwarded; other ICE states such as FAILED or CLOSED
     * produce no event.
     */
    private final PeerConnection.Observer pcObserver = new PeerConnection.Observer() {
        @Override
        public void onIceCandidate(IceCandidate candidate) {
            events.onIceCandidate(candidate);
        }

        @Override
        public void onIceConnectionChange(PeerConnection.IceConnectionState state) {
            if (state == PeerConnection.IceConnectionState.CONNECTED) {
                events.onIceConnected();
            } else if (state == PeerConnection.IceConnectionState.DISCONNECTED) {
                events.onIceDisconnected();
            }
        }

        @Override
        public void onAddTrack(MediaStreamTrack track) {
            // Each remote video track gets one renderer per callback in remoteRenderers, so two
            // views in the list both show the remote video; non-video tracks are ignored.
            if (track instanceof VideoTrack) {
                for (VideoRenderer.Callbacks renderer : remoteRenderers) {
                    ((VideoTrack) track).addRenderer(new VideoRenderer(renderer));
                }
            }
        }
    };

    // A created description is set as the local one, then reported.
    private final SdpObserver sdpObserver = new SdpObserver() {
        @Override
        public void onCreateSuccess(SessionDescription sdp) {
            // Kept so onSetSuccess can tell that it follows a local set: the same observer also
            // receives the success of setRemoteDescription, when localSdp is null and nothing is
            // reported.
            localSdp = sdp;
            peerConnection.setLocalDescription(this, sdp);
        }

        @Override
        public void onSetSuccess() {
            if (localSdp != null) {
                events.onLocalDescription(localSdp);
                // Cleared so a later remote-description success is not mistaken for this one.
                localSdp = null;
            }
        }
    };

    /**
     * A new client for each call screen.
     */
    public static PeerConnectionClient getInstance() {
        return new PeerConnectionClient();
    }

    /**
     * Stores the listener and parameters at once but builds the factory on the worker thread.
     */
    public void createPeerConnectionFactory(Context context, PeerConnectionParameters parameters, PeerConnectionEvents events) {
        this.parameters = parameters;
        this.events = events;
        executor.execute(() -> factory = new PeerConnectionFactory());
    }

    public void createPeerConnection(EglBase.Context eglContext, VideoRenderer.Callbacks localRender, List<VideoRenderer.Callbacks> remoteRenders,
                                     VideoCapturer videoCapturer, AppRTCClient.SignalingParameters signalingParameters) {
        executor.execute(() -> {
            this.videoCapturer = videoCapturer;
            remoteRenderers = remoteRenders;
            peerConnection = factory.createPeerConnection(pcObserver);
            localAudioTrack = factory.createAudioTrack();
            peerConnection.addTrack(localAudioTrack);
            // With a null capturer the call is audio only: no local video track and no local
            // render.
            if (videoCapturer != null) {
                VideoTrack videoTrack = factory.createVideoTrack();
                videoTrack.addRenderer(new VideoRenderer(localRender));
                peerConnection.addTrack(videoTrack);
                // Capture starts as soon as the track is added, before any offer or answer.
                videoCapturer.startCapture(parameters.videoWidth, parameters.videoHeight, parameters.videoFps);
            }
        });
    }

    public void createOffer() {
        executor.execute(() -> peerConnection.createOffer(sdpObserver));
    }

    public void createAnswer() {
        executor.execute(() -> peerConnection.createAnswer(sdpObserver));
    }

    public void setRemoteDescription(SessionDescription sdp) {
        executor.execute(() -> peerConnection.setRemoteDescription(sdpObserver, sdp));
    }

    public void addRemoteIceCandidate(IceCandidate candidate) {
        executor.execute(() -> peerConnection.addIceCandidate(candidate));
    }

    public void removeRemoteIceCandidates(IceCandidate[] candidates) {
        executor.execute(() -> peerConnection.removeIceCandidates(candidates));
    }

    public void setVideoMaxBitrate(int maxBitrateKbps) {
        // The argument is in kbps and the library call takes bits per second: 500 kbps becomes
        // 500000.
        executor.execute(() -> peerConnection.setMaxBitrate(maxBitrateKbps * 1000));
    }

    /**
     * Any running timer is cancelled first, so calling again with a new period replaces the
     * schedule instead of adding a second one; enable false just stops it.
     */
    public void enableStatsEvents(boolean enable, int periodMs) {
        if (statsTimer != null) {
            statsTimer.cancel();
            statsTimer = null;
        }
        if (enable) {
            // A daemon timer, so it never keeps the process alive; each tick only queues a stats
            // request onto the worker, and the first runs immediately because the delay is 0.
            statsTimer = new Timer(true);
            statsTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    executor.execute(() -> peerConnection.getStats(reports -> events.onPeerConnectionStatsReady(reports)));
                }
            }, 0, periodMs);
        }
    }

    public void setAudioEnabled(boolean enable) {
        executor.execute(() -> localAudioTrack.setEnabled(enable));
    }

    public void switchCamera() {
        executor.execute(() -> {
            if (videoCapturer instanceof CameraVideoCapturer) {
                ((CameraVideoCapturer) videoCapturer).switchCamera();
            }
        });
    }

    public void changeCaptureFormat(int width, int height, int framerate) {
        executor.execute(() -> {
            if (videoCapturer != null) {
                videoCapturer.changeCaptureFormat(width, height, framerate);
            }
        });
    }

    public void stopVideoSource() {
        executor.execute(() -> {
            if (videoCapturer != null) {
                videoCapturer.stopCapture();
            }
        });
    }

    public void startVideoSource() {
        executor.execute(() -> {
            if (videoCapturer != null) {
                videoCapturer.startCapture(parameters.videoWidth, parameters.videoHeight, parameters.videoFps);
            }
        });
    }

    public void close() {
        // Cancels the stats timer first so it stops scheduling further requests.
        enableStatsEvents(false, 0);
        executor.execute(() -> {
            if (peerConnection != null) {
                peerConnection.close();
            }
            if (videoCapturer != null) {
                videoCapturer.stopCapture();
                videoCapturer.dispose();
            }
            events.onPeerConnectionClosed();
        });
        // shutdown lets queued tasks, including the teardown above, finish; any later call on this
        // client throws RejectedExecutionException.
        executor.shutdown();
    }
}
