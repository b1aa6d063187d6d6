/*
 * connectToRoom queues the join on the single worker thread: the HTTP answer yields the client id,
 * any offer and candidates already waiting, and the socket address, and onConnectedToRoom is
 * raised only after the socket opens. Incoming socket text is re-queued onto the same worker, and
 * every send is queued there too, so sends made before the join task finishes wait for it. The
 * volatile closing flag, set by disconnectFromRoom, silences join and close errors and drops
 * incoming messages once leaving has begun.
 */
package com.dorratec.ahlan.random.livechat.wawa.web_rtc;

import android.util.Log;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Joins the room with POST roomUrl/join/roomId, then relays JSON messages (offer, answer,
 * candidate, remove-candidates, bye) over the WebSocket named in the join answer; leaves with
 * POST roomUrl/leave/roomId/clientId. All work and all events run on one background thread.
 */
public class WebSocketRTCClient implements AppRTCClient {
    private static final String TAG = "WSRTCClient";
    private final SignalingEvents events;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private RoomConnectionParameters room;
    private String clientId;
    private WebSocketClient socket;
    /**
     * Volatile because it is written on the caller's thread and read on the worker and socket
     * threads.
     */
    private volatile boolean closing;

    private interface Message {
        JSONObject build() throws JSONException;
    }

    public WebSocketRTCClient(SignalingEvents events) {
        this.events = events;
    }

    @Override
    public void connectToRoom(RoomConnectionParameters connectionParameters) {
        room = connectionParameters;
        executor.execute(() -> {
            try {
                HttpURLConnection join = post("join/" + room.roomId);
                // The \A delimiter makes next() return the whole body as one token; an empty body
                // throws NoSuchElementException, which the catch below reports.
                JSONObject response = new JSONObject(new Scanner(join.getInputStream(), "UTF-8").useDelimiter("\\A").next());
                // Any result other than SUCCESS ends the join here; no socket is opened and
                // clientId stays null.
                if (!response.getString("result").equals("SUCCESS")) {
                    events.onChannelError("Room response error: " + response.getString("result"));
                    return;
                }
                JSONObject params = response.getJSONObject("params");
                clientId = params.getString("client_id");
                SessionDescription offerSdp = null;
                List<IceCandidate> iceCandidates = new ArrayList<>();
                JSONArray messages = params.getJSONArray("messages");
                // These are messages stored before this client joined: if several offers appear
                // the last one wins, and other types are ignored.
                for (int i = 0; i < messages.length(); i++) {
                    JSONObject message = messages.getJSONObject(i);
                    if (message.getString("type").equals("offer")) {
                        offerSdp = toSdp(message);
                    } else if (message.getString("type").equals("candidate")) {
                        iceCandidates.add(toCandidate(message));
                    }
                }
                // The socket path is wss_url/roomId/clientId; for room 42 and client 7 that is
                // wss_url followed by /42/7.
                socket = new WebSocketClient(new URI(params.getString("wss_url") + "/" + room.roomId + "/" + clientId)) {
                    @Override
                    public void onOpen(ServerHandshake handshake) {
                    }

                    @Override
                    public void onMessage(String text) {
                        if (!closing) {
                            // Handed to the worker so parsing and events happen in arrival order
                            // alongside sends, never on the socket's own thread.
                            executor.execute(() -> onRoomMessage(text));
                        }
                    }

                    @Override
                    public void onClose(int code, String reason, boolean remote) {
                        // A close the app did not ask for is reported as a channel error; a close
                        // during disconnectFromRoom stays silent.
                        if (!closing) {
                            events.onChannelError("WebSocket closed: " + reason);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // Only logged here; no event reaches the listener from this callback.
                        Log.e(TAG, "WebSocket error", e);
                    }
                };
                // connectBlocking holds the worker until the handshake ends; a refused connection
                // returns false and sends no event, and a disconnect requested in the meantime
                // suppresses the connected event.
                if (socket.connectBlocking() && !closing) {
                    events.onConnectedToRoom(new SignalingParameters(params.getBoolean("is_initiator"), offerSdp, iceCandidates));
                }
            } catch (Exception e) {
                if (!closing) {
                    events.onChannelError("Room connection error: " + e);
                }
            }
        });
    }

    @Override
    public void sendOfferSdp(SessionDescription sdp) {
        sendSdp(sdp);
    }

    @Override
    public void sendAnswerSdp(SessionDescription sdp) {
        sendSdp(sdp);
    }

    private void sendSdp(SessionDescription sdp) {
        // Offer and answer share one shape; the type field carries the canonical form, such as
        // "offer" or "answer".
        send(() -> new JSONObject().put("type", sdp.type.canonicalForm()).put("sdp", sdp.description));
    }

    @Override
    public void sendLocalIceCandidate(IceCandidate candidate) {
        send(() -> toJson(candidate).put("type", "candidate"));
    }

    @Override
    public void sendLocalIceCandidateRemovals(IceCandidate[] candidates) {
        send(() -> {
            JSONArray array = new JSONArray();
            for (IceCandidate candidate : candidates) {
                array.put(toJson(candidate));
            }
            return new JSONObject().put("type", "remove-candidates").put("candidates", array);
        });
    }

    /**
     * Says bye to the other member, closes the socket and leaves the room.
     */
    @Override
    public void disconnectFromRoom() {
        // Set before queuing so that messages and close callbacks arriving in the meantime are
        // ignored.
        closing = true;
        executor.execute(() -> {
            try {
                if (socket != null) {
                    socket.send("{\"type\":\"bye\"}");
                    socket.close();
                }
                // clientId is set only by a successful join, so a client that never joined skips
                // the leave request; getResponseCode forces the POST to be sent.
                if (clientId != null) {
                    post("leave/" + room.roomId + "/" + clientId).getResponseCode();
                }
            } catch (Exception e) {
                Log.e(TAG, "Leaving the room failed", e);
            }
        });
        // Lets the leave task finish but refuses further work, so any send after this throws
        // RejectedExecutionException.
        executor.shutdown();
    }

    private void send(Message message) {
        executor.execute(() -> {
            try {
                socket.send(message.build().toString());
            } catch (JSONException e) {
                events.onChannelError("JSON error: " + e.getMessage());
            }
        });
    }

    private void onRoomMessage(String text) {
        try {
            JSONObject json = new JSONObject(text);
            // Unknown types fall through the switch and are ignored.
            switch (json.getString("type")) {
                case "offer":
                case "answer":
                    events.onRemoteDescription(toSdp(json));
                    break;
                case "candidate":
                    events.onRemoteIceCandidate(toCandidate(json));
                    break;
                case "remove-candidates":
                    JSONArray array = json.getJSONArray("candidates");
                    IceCandidate[] candidates = new IceCandidate[array.length()];
                    for (int i = 0; i < candidates.length; i++) {
                        candidates[i] = toCandidate(array.getJSONObject(i));
                    }
                    events.onRemoteIceCandidatesRemoved(candidates);
                    break;
                case "bye":
                    events.onChannelClose();
                    break;
            }
        } catch (JSONException e) {
            events.onChannelError("WebSocket message JSON parsing error: " + e.getMessage());
        }
    }

    private HttpURLConnection post(String path) throws IOException {
        // Paths are appended after a slash, giving roomUrl plus "/join/42" for room 42.
        HttpURLConnection connection = (HttpURLConnection) new URL(room.roomUrl + "/" + path).openConnection();
        connection.setRequestMethod("POST");
        return connection;
    }

    private static SessionDescription toSdp(JSONObject json) throws JSONException {
        return new SessionDescription(SessionDescription.Type.fromCanonicalForm(json.getString("type")), json.getString("sdp"));
    }

    private static IceCandidate toCandidate(JSONObject json) throws JSONException {
        // Wire field names differ from the library's: id is sdpMid, label is sdpMLineIndex and
        // candidate is the sdp line; toJson below writes the same mapping back.
        return new IceCandidate(json.getString("id"), json.getInt("label"), json.getString("candidate"));
    }

    private static JSONObject toJson(IceCandidate candidate) throws JSONException {
        return new JSONObject().put("label", candidate.sdpMLineIndex).put("id", candidate.sdpMid).put("candidate", candidate.sdp);
    }
}
