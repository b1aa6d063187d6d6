/*
 * Runs a one-to-one WebRTC video call in the room named by the intent's room id, and pairs it with
 * Firebase Realtime Database nodes under "first_user" and "second_user" that hold each side's
 * profile, hearts and likes. onCreate prepares the renderers, joins the room through
 * WebSocketRTCClient and the shared PeerConnectionClient, and arms a 15-second timeout that hands
 * over to a fake call if ICE has not connected by then. Signaling and peer connection callbacks
 * are moved onto the UI thread with runOnUiThread before they touch the clients or the views. Once
 * ICE connects, updateVideoView swaps the searching view for the call view and starts listening on
 * the peer's node, whose snapshot feeds the like and heart buttons. Leaving by hang-up, back,
 * report, a closed channel, lost ICE or the fallback removes both room nodes; every one of these
 * except hang-up also clears "online_users" when it still holds this room id.
 */
package com.dorratec.ahlan.random.livechat.wawa.call;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.dorratec.ahlan.random.livechat.wawa.MainActivity;
import com.dorratec.ahlan.random.livechat.wawa.R;
import com.dorratec.ahlan.random.livechat.wawa.Typewriter;
import com.dorratec.ahlan.random.livechat.wawa.activities.MainFakeCallActivity;
import com.dorratec.ahlan.random.livechat.wawa.activities.RealCallMainActivity;
import com.dorratec.ahlan.random.livechat.wawa.databinding.ActivityCallBinding;
import com.dorratec.ahlan.random.livechat.wawa.model.OnlineUser;
import com.dorratec.ahlan.random.livechat.wawa.util.Preferences;
import com.dorratec.ahlan.random.livechat.wawa.web_rtc.AppRTCAudioManager;
import com.dorratec.ahlan.random.livechat.wawa.web_rtc.AppRTCClient;
import com.dorratec.ahlan.random.livechat.wawa.web_rtc.PeerConnectionClient;
import com.dorratec.ahlan.random.livechat.wawa.web_rtc.WebSocketRTCClient;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.varunest.sparkbutton.SparkButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.webrtc.Camera1Enumerator;
import org.webrtc.Camera2Enumerator;
import org.webrtc.CameraEnumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.Logging;
import org.webrtc.RendererCommon.ScalingType;
import org.webrtc.SessionDescription;
import org.webrtc.StatsReport;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoRenderer;

public class RealCallActivity extends AppCompatActivity implements AppRTCClient.SignalingEvents, PeerConnectionClient.PeerConnectionEvents, OnCallEvents {
    private static final String LOG_TAG = "CallActivity";
    /**
     * Remote sinks handed to createPeerConnection; onCreate adds only remoteVideoView, so the
     * peer's video has exactly one destination.
     */
    private final List<VideoRenderer.Callbacks> remoteRenderers = new ArrayList<>();
    private ActivityCallBinding binding;
    private PeerConnectionClient peerConnectionClient;
    private AppRTCClient appRtcClient;
    private AppRTCClient.SignalingParameters signalingParameters;
    private AppRTCClient.RoomConnectionParameters roomConnectionParameters;
    private PeerConnectionClient.PeerConnectionParameters peerConnectionParameters;
    /**
     * Set true in onIceConnected and false in onIceDisconnected; the timeout, updateVideoView and
     * the result code chosen on teardown all read it.
     */
    private boolean iceConnected;
    /**
     * Set once by reportError, so only the first error starts a teardown; callConnected also
     * refuses to switch views while it is set.
     */
    private boolean isError;
    /**
     * True between onResume and onPause; disconnectWithErrorMessage uses it to choose between a
     * plain teardown and the fake-call handover.
     */
    private boolean activityRunning;
    private Toast logToast;
    private AppRTCAudioManager audioManager;
    private EglBase rootEglBase;
    /**
     * Flipped only when a peer connection client exists, so the mic icon and the real audio state
     * stay in step.
     */
    private boolean micEnabled = true;
    /**
     * Tracks which camera icon to show; switchCamera itself gets no argument, so this value does
     * not pick the camera.
     */
    private boolean isFront = true;
    /**
     * Stamped by startCall; callConnected and onLocalDescription subtract it to log the delay in
     * milliseconds.
     */
    private long callStartedTimeMs;
    private boolean isLikes = false;
    private boolean isHearts = false;
    private boolean handlerRun = true;
    /**
     * Holds the timeout runnable when it fired while paused; onResume posts it once and clears it,
     * so it runs at most once more.
     */
    private Runnable pausedFallback;
    /**
     * Used as the child key under both user roots and compared with the "online_users" value
     * before that value is removed.
     */
    String roomId;
    /**
     * Latest snapshot of the peer's node; null until the listener added after ICE connects
     * delivers a value.
     */
    private OnlineUser callingUser;
    /**
     * Points at the single "online_users" value, which this screen only reads and, on exit,
     * removes.
     */
    DatabaseReference onlineUserDatabaseReference;
    /** The nodes this screen listens on, each with its listener; onDestroy removes them. */
    private ValueEventListener onlineUserListener;
    private DatabaseReference ownNodeReference;
    private ValueEventListener ownNodeListener;
    private DatabaseReference peerNodeReference;
    private ValueEventListener peerNodeListener;
    /**
     * Last string read from "online_users"; it is not cleared when that node is deleted, so it
     * keeps the previous room id.
     */
    private String onlineUserRoomId;
    ImageView animation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the call screen show over the lock screen, dismiss the keyguard and turn the
        // display on.
        getWindow().addFlags(LayoutParams.FLAG_DISMISS_KEYGUARD | LayoutParams.FLAG_SHOW_WHEN_LOCKED | LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        this.binding = DataBindingUtil.setContentView(RealCallActivity.this, R.layout.activity_call);
        // Initial state: user info, spark and call views hidden and the searching view shown,
        // until ICE connects and the peer's data arrives.
        binding.lolUserInfo.setVisibility(View.GONE);
        SparkButton sparkButton = findViewById(R.id.imgSpark);
        sparkButton.setVisibility(View.GONE);
        binding.rolSearching.setVisibility(View.VISIBLE);
        binding.rolCall.setVisibility(View.GONE);

        animation = findViewById(R.id.animation);
        Glide.with(this).asGif().load(R.drawable.gif_loading_min).into(animation);

        Typewriter typewriter = findViewById(R.id.typewriter);
        typewriter.setCharacterDelay(150);
        typewriter.animateText("Connecting Call...");


        // Read again further down before the null and empty check; these first Firebase paths are
        // built from this value.
        roomId = getIntent().getStringExtra("org.appspot.apprtc.ROOMID");

        DatabaseReference databaseReference;
        // "first" makes this side listen on first_user; any other value picks second_user, and the
        // like, heart and peer-info code use the opposite root.
        if (getIntent().getStringExtra("first_or_second").equals("first")) {
            databaseReference = FirebaseDatabase.getInstance().getReference().child("first_user").child(roomId);
        } else {
            databaseReference = FirebaseDatabase.getInstance().getReference().child("second_user").child(roomId);
        }

        onlineUserDatabaseReference = FirebaseDatabase.getInstance().getReference().child("online_users");

        // Keeps only the latest existing value; a delete leaves onlineUserRoomId unchanged.
        onlineUserListener = onlineUserDatabaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

                if (snapshot.exists()) {
                    onlineUserRoomId = snapshot.getValue(String.class);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

        // Fall back to a fake call if no peer connects within 15 seconds
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // handlerRun is cleared in onPause and onDestroy, so a timeout that fires in the
                // background does nothing yet: onResume sets it again and runs the kept timeout.
                if (handlerRun) {
                    if (!iceConnected) {
                        callFakeVideoActivity();
                    }
                } else {
                    // The runnable keeps itself so onResume can post it again; it checks
                    // handlerRun and iceConnected afresh when it runs.
                    pausedFallback = this;
                }
            }
        }, 15000);

        remoteRenderers.add(binding.remoteVideoView);
        // One EGL base is shared by both renderers and the peer connection; it outlives the views
        // and is released last, in onDestroy.
        this.rootEglBase = EglBase.create();
        this.binding.localVideoView.init(this.rootEglBase.getEglBaseContext(), null);
        this.binding.remoteVideoView.init(this.rootEglBase.getEglBaseContext(), null);
        // Draws the local preview above the remote surface, since both SurfaceViews overlap once
        // the local one shrinks.
        this.binding.localVideoView.setZOrderMediaOverlay(true);
        this.binding.localVideoView.setEnableHardwareScaler(true);
        this.binding.remoteVideoView.setEnableHardwareScaler(true);
        // Called with iceConnected false, so both the local preview and the remote view fill the
        // screen while searching.
        updateVideoView();
        this.roomId = getIntent().getStringExtra("org.appspot.apprtc.ROOMID");
        Log.d(LOG_TAG, "Room ID: " + this.roomId);
        // Returning here leaves the RTC clients and the own-node listener unset; disconnect and
        // onDestroy check those for null before use.
        if (this.roomId == null || this.roomId.length() == 0) {
            logAndToast(getString(R.string.missing_url));
            Log.e(LOG_TAG, "Incorrect room ID in intent!");
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        this.peerConnectionParameters = PeerConnectionClient.PeerConnectionParameters.createDefault();
        this.appRtcClient = new WebSocketRTCClient(this);

        // The room server URL comes from default shared preferences, falling back to the default
        // string resource; the final false turns off loopback.
        this.roomConnectionParameters = new AppRTCClient.RoomConnectionParameters(PreferenceManager.getDefaultSharedPreferences(this).getString(getString(R.string.pref_room_server_url_key), getString(R.string.pref_room_server_url_default)), this.roomId, false);
        setupListeners();
        // The factory must exist before onConnectedToRoomInternal calls createPeerConnection, so
        // this comes before startCall.
        this.peerConnectionClient = PeerConnectionClient.getInstance();
        this.peerConnectionClient.createPeerConnectionFactory(this, this.peerConnectionParameters, this);
        // Connects to the room; the parameters come back later through onConnectedToRoom on a
        // signaling thread.
        startCall();
        ownNodeReference = databaseReference;
        // Watches this side's own node and plays the spark animation when a count rises by exactly
        // one over the total kept in Preferences. Example: stored "4" and node "5" stores "5" and
        // animates; node "7" neither animates nor stores, so a later step from 7 to 8 is also
        // skipped.
        ownNodeListener = databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

                if (snapshot.exists()) {
                    OnlineUser onlineUser = snapshot.getValue(OnlineUser.class);
                    try {
                        // A missing or non-numeric count, or a null snapshot object, throws here
                        // and the catch skips the heart check without changing the stored total.
                        int totalHeart = Integer.valueOf(Preferences.getTotalHearts(RealCallActivity.this));
                        int newHearts = Integer.valueOf(onlineUser.getHearts());

                        if (newHearts == totalHeart + 1) {
                            Preferences.setTotalHearts(RealCallActivity.this, String.valueOf(newHearts));
                            sparkButton.setActiveImage(R.drawable.ic_favorite);
                            sparkButton.setInactiveImage(R.drawable.ic_favorite);
                            sparkButton.setVisibility(View.VISIBLE);
                            sparkButton.setAnimationSpeed(1.5f);
                            sparkButton.playAnimation();
                            // Hides the spark again 2000 ms later through a Handler on the main
                            // looper.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    sparkButton.setVisibility(View.GONE);
                                }
                            }, 2000);
                        }
                    } catch (Exception e) {
                    }


                    // Runs separately from the heart check, so a bad hearts value does not stop
                    // the likes check; both can animate in one update.
                    try {
                        int totalLikes = Integer.valueOf(Preferences.getTotalLikes(RealCallActivity.this));
                        int newLikes = Integer.valueOf(onlineUser.getLikes());

                        if (newLikes == totalLikes + 1) {
                            Preferences.setTotalLikes(RealCallActivity.this, String.valueOf(newLikes));

                            sparkButton.setActiveImage(R.drawable.ic_like_filled);
                            sparkButton.setInactiveImage(R.drawable.ic_like_filled);
                            sparkButton.setVisibility(View.VISIBLE);
                            sparkButton.setAnimationSpeed(1.5f);
                            sparkButton.playAnimation();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    sparkButton.setVisibility(View.GONE);
                                }
                            }, 2000);
                        }
                    } catch (Exception e) {
                    }

                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

        // Exceptions are swallowed here, including the one thrown while callingUser is still null,
        // so an early tap just does nothing.
        binding.imgHeart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    addLikesOrHeart("hearts");
                } catch (Exception e) {

                }
            }
        });

        binding.imgLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    addLikesOrHeart("likes");
                } catch (Exception e) {

                }
            }
        });

        // Opens the report dialog; both report reasons end the call.
        binding.report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogAlert();
            }
        });
    }

    /**
     * Writes into the peer's node, the opposite of the one onCreate listens on. isLikes and
     * isHearts allow each type once per activity instance. The new value is the peer's last seen
     * count plus one, stored as a string: "9" becomes "10", and null or "" becomes "1".
     * callingUser is only assigned by the listener that updateVideoView adds after ICE connects;
     * a tap before then throws before its flag is set, so a later tap still counts.
     */
    private void addLikesOrHeart(String type) {
        DatabaseReference databaseReference;
        if (getIntent().getStringExtra("first_or_second").equals("first")) {
            databaseReference = FirebaseDatabase.getInstance().getReference().child("second_user").child(roomId);
        } else {
            databaseReference = FirebaseDatabase.getInstance().getReference().child("first_user").child(roomId);
        }
        if (!isLikes && type.equals("likes")) {
            if (callingUser.getLikes() != null && !callingUser.getLikes().equals("")) {
                int likes = Integer.valueOf(callingUser.getLikes());
                databaseReference.child("likes").setValue(String.valueOf(likes + 1));
            } else {
                databaseReference.child("likes").setValue(String.valueOf(1));
            }
            isLikes = true;
            binding.imgLike.setImageDrawable(getResources().getDrawable(R.drawable.ic_like_filled));
        } else if (!isHearts && type.equals("hearts")) {
            if (callingUser.getHearts() != null && !callingUser.getHearts().equals("")) {
                int hearts = Integer.valueOf(callingUser.getHearts());
                databaseReference.child("hearts").setValue(String.valueOf(hearts + 1));
            } else {
                databaseReference.child("hearts").setValue(String.valueOf(1));
            }
            isHearts = true;
            binding.imgHeart.setImageDrawable(getResources().getDrawable(R.drawable.ic_favorite_red));

        }
    }

    /**
     * Each removal has its own try so one failure does not skip the rest; the activity then
     * finishes and onDestroy does the RTC teardown.
     */
    @Override
    public void onBackPressed() {
        try{
            FirebaseDatabase.getInstance().getReference().child("first_user").child(roomId).removeValue();
        }catch (Exception e){}
        try{
            FirebaseDatabase.getInstance().getReference().child("second_user").child(roomId).removeValue();
        }catch (Exception e){}
        try{
            // Clears "online_users" only when it still names this room, so a value written for a
            // newer room is left alone.
            if (roomId.equals(onlineUserRoomId)) {
                onlineUserDatabaseReference.removeValue();
            }
        }catch (Exception e){}
        startActivity(new Intent(RealCallActivity.this, MainActivity.class));
        finish();

    }

    private void setupListeners() {
        // Hang-up tears down here and goes to MainActivity; switch and mic go to the OnCallEvents
        // methods.
        binding.buttonCallDisconnect.setOnClickListener(view -> {
            onCallHangUp();
        });
        binding.buttonCallSwitchCamera.setOnClickListener(view -> {
            onCameraSwitch();
        });
        binding.buttonCallToggleMic.setOnClickListener(view -> {
            // onToggleMic returns the new state: true shows the mic-on icon, false the mic-off
            // icon.
            if (onToggleMic()) {
                binding.buttonCallToggleMic.setImageResource(R.drawable.mic_on);
            } else {
                binding.buttonCallToggleMic.setImageResource(R.drawable.ic_mic_off);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with request code 1 starts the call again; startCall creates and starts a fresh
        // audio manager each time.
        if (requestCode == 1) {
            startCall();
        }
    }

    private boolean useCamera2() {
        return Camera2Enumerator.isSupported(this);
    }

    /**
     * Passed to Camera1Enumerator so camera1 frames are captured to a texture.
     */
    private boolean captureToTexture() {
        return true;
    }

    /**
     * Tries the front cameras first, then the rest, returning the first capturer that is not null;
     * returns null when the device lists none or every create fails.
     */
    private VideoCapturer createCameraCapturer(CameraEnumerator cameraEnumerator) {

        String[] deviceNames = cameraEnumerator.getDeviceNames();
        Logging.d(LOG_TAG, "Looking for front facing cameras.");
        for (String deviceName : deviceNames) {
            if (cameraEnumerator.isFrontFacing(deviceName)) {
                Logging.d(LOG_TAG, "Creating front facing camera capturer.");
                CameraVideoCapturer cameraVideoCapturer = cameraEnumerator.createCapturer(deviceName, null);
                if (cameraVideoCapturer != null) {
                    return cameraVideoCapturer;
                }
            }
        }
        Logging.d(LOG_TAG, "Looking for other cameras.");
        for (String deviceName : deviceNames) {
            if (!cameraEnumerator.isFrontFacing(deviceName)) {
                Logging.d(LOG_TAG, "Creating other camera capturer.");
                CameraVideoCapturer cameraVideoCapturer = cameraEnumerator.createCapturer(deviceName, null);
                if (cameraVideoCapturer != null) {
                    return cameraVideoCapturer;
                }
            }
        }
        return null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing these makes errors during pause tear down directly and holds back the fallback
        // timeout.
        this.activityRunning = false;
        handlerRun = false;
        if (this.peerConnectionClient != null) {
            // Stops capture while the screen is hidden; onResume restarts it.
            this.peerConnectionClient.stopVideoSource();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.activityRunning = true;
        handlerRun = true;
        if (pausedFallback != null) {
            // Posted rather than run inline, so the kept timeout runs after onResume returns and
            // checks iceConnected then.
            new Handler().post(pausedFallback);
            pausedFallback = null;
        }
        if (this.peerConnectionClient != null) {
            this.peerConnectionClient.startVideoSource();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The capture-format controls are hidden on every start, so onCaptureFormatChange has no
        // control shown here to trigger it.
        this.binding.captureFormatTextCall.setVisibility(View.GONE);
        this.binding.captureFormatSliderCall.setVisibility(View.GONE);
    }

    /**
     * handlerRun is cleared first so a pending timeout can't start the fake call after
     * destruction, and the database listeners are removed. disconnect() releases both video views,
     * which must happen before the EGL base they were initialised with is released.
     */
    @Override
    protected void onDestroy() {
        handlerRun = false;
        // This listener is added before the room-id check in onCreate, so it exists even after an
        // early return.
        onlineUserDatabaseReference.removeEventListener(onlineUserListener);
        if (ownNodeListener != null) {
            ownNodeReference.removeEventListener(ownNodeListener);
        }
        if (peerNodeListener != null) {
            peerNodeReference.removeEventListener(peerNodeListener);
        }
        disconnect();
        if (this.logToast != null) {
            this.logToast.cancel();
        }
        this.activityRunning = false;
        this.rootEglBase.release();
        super.onDestroy();
    }

    /**
     * Repeats disconnect's teardown but then opens MainActivity; nulling the clients lets the
     * disconnect in onDestroy skip them later.
     */
    @Override
    public void onCallHangUp() {
        FirebaseDatabase.getInstance().getReference().child("first_user").child(roomId).removeValue();
        FirebaseDatabase.getInstance().getReference().child("second_user").child(roomId).removeValue();
        this.activityRunning = false;
        if (this.appRtcClient != null) {
            this.appRtcClient.disconnectFromRoom();
            this.appRtcClient = null;
        }
        if (this.peerConnectionClient != null) {
            this.peerConnectionClient.close();
            this.peerConnectionClient = null;
        }
        this.binding.localVideoView.release();
        this.binding.remoteVideoView.release();
        if (this.audioManager != null) {
            this.audioManager.stop();
            this.audioManager = null;
        }
        // RESULT_OK only for a call that reached ICE without an error; anything else reports
        // RESULT_CANCELED.
        if (this.iceConnected && !this.isError) {
            setResult(Activity.RESULT_OK);
        } else {
            setResult(Activity.RESULT_CANCELED);
        }
        startActivity(new Intent(RealCallActivity.this, MainActivity.class));
        finish();

    }

    @Override
    public void onCameraSwitch() {
        // Ignored once the client is gone. Each tap flips the icon to show the camera now in use
        // and asks the client to switch.
        if (this.peerConnectionClient != null) {
            if (isFront) {
                binding.buttonCallSwitchCamera.setImageResource(R.drawable.ic_camera_rear);
                isFront = false;
            } else {
                binding.buttonCallSwitchCamera.setImageResource(R.drawable.ic_camera_front);
                isFront = true;
            }
            this.peerConnectionClient.switchCamera();

        }
    }

    @Override
    public void onCaptureFormatChange(int width, int height, int framerate) {
        if (this.peerConnectionClient != null) {
            this.peerConnectionClient.changeCaptureFormat(width, height, framerate);
        }
    }

    @Override
    public boolean onToggleMic() {
        if (this.peerConnectionClient != null) {
            // Example: true becomes false, the client mutes audio, and false is returned so the
            // mic-off icon shows.
            this.micEnabled = !this.micEnabled;
            this.peerConnectionClient.setAudioEnabled(this.micEnabled);
        }
        return this.micEnabled;
    }

    /**
     * Lays out the views for the current ICE state; the remote view always takes position 0,0 at
     * size 100,100, with aspect fill and no mirroring.
     */
    private void updateVideoView() {
        this.binding.remoteVideoLayout.setPosition(0, 0, 100, 100);
        this.binding.remoteVideoView.setScalingType(ScalingType.SCALE_ASPECT_FILL);
        this.binding.remoteVideoView.setMirror(false);
        if (this.iceConnected) {
            binding.rolCall.setVisibility(View.VISIBLE);
            binding.rolSearching.setVisibility(View.GONE);
            // Listens on the peer's node, the opposite root to the one onCreate watches, and keeps
            // the listener so onDestroy can remove it.
            if (getIntent().getStringExtra("first_or_second").equals("first")) {
                DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference().child("second_user").child(roomId);
                peerNodeReference = databaseReference;
                peerNodeListener = databaseReference.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        if (snapshot.exists()) {
                            // Each update replaces callingUser, which addLikesOrHeart uses as the
                            // base count for the next like or heart.
                            callingUser = snapshot.getValue(OnlineUser.class);
                            binding.lolUserInfo.setVisibility(View.VISIBLE);
                            try {
                                binding.lblName.setText(callingUser.getName());
                                binding.lblGender.setText(callingUser.getGender());
                            } catch (Exception e) {

                            }
                            try {
                                String imageurl = callingUser.getImageUrl();
                                // Skips loading for a null or empty URL, so imgDp keeps its
                                // previous image.
                                if (imageurl != null && !imageurl.equals("")) {
                                    Glide.with(RealCallActivity.this).load(callingUser.getImageUrl()).into(binding.imgDp);
                                }
                            } catch (Exception e) {
                                Log.d("", "");
                            }
                            // A null or empty count shows "0" instead of a blank label.
                            if (callingUser.getHearts() != null && !callingUser.getHearts().equals("")) {
                                binding.lblHeartsCount.setText(callingUser.getHearts());
                            } else {
                                binding.lblHeartsCount.setText("0");
                            }
                            if (callingUser.getLikes() != null && !callingUser.getLikes().equals("")) {
                                binding.lblLikesCount.setText(callingUser.getLikes());
                            } else {
                                binding.lblLikesCount.setText("0");
                            }
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });
            } else {
                // The same peer listener as above, for the side opened as second, reading
                // first_user.
                DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference().child("first_user").child(roomId);
                peerNodeReference = databaseReference;
                peerNodeListener = databaseReference.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        if (snapshot.exists()) {
                            callingUser = snapshot.getValue(OnlineUser.class);
                            binding.lolUserInfo.setVisibility(View.VISIBLE);
                            try {
                                binding.lblName.setText(callingUser.getName());
                                binding.lblGender.setText(callingUser.getGender());
                            } catch (Exception e) {

                            }
                            try {
                                String imageurl = callingUser.getImageUrl();
                                if (imageurl != null && !imageurl.equals("")) {
                                    Glide.with(RealCallActivity.this).load(callingUser.getImageUrl()).into(binding.imgDp);
                                }
                            } catch (Exception e) {
                                Log.d("", "");
                            }
                            if (callingUser.getHearts() != null && !callingUser.getHearts().equals("")) {
                                binding.lblHeartsCount.setText(callingUser.getHearts());
                            } else {
                                binding.lblHeartsCount.setText("0");
                            }
                            if (callingUser.getLikes() != null && !callingUser.getLikes().equals("")) {
                                binding.lblLikesCount.setText(callingUser.getLikes());
                            } else {
                                binding.lblLikesCount.setText("0");
                            }
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });
            }
            // Connected: the local preview moves to position 72,72 with size 25,25 and aspect fit,
            // leaving the remote view full screen beneath it.
            this.binding.localVideoLayout.setPosition(72, 72, 25, 25);
            this.binding.localVideoView.setScalingType(ScalingType.SCALE_ASPECT_FIT);
        } else {
            // Searching: the local preview fills the whole layout with aspect fill.
            this.binding.localVideoLayout.setPosition(0, 0, 100, 100);
            this.binding.localVideoView.setScalingType(ScalingType.SCALE_ASPECT_FILL);
        }
        // The local preview is always mirrored; the remote view never is.
        this.binding.localVideoView.setMirror(true);
        this.binding.localVideoView.requestLayout();
        this.binding.remoteVideoView.requestLayout();
    }

    /**
     * Stamps the start time, connects to the room and starts the audio manager, whose device
     * changes only reach the log.
     */
    private void startCall() {
        this.callStartedTimeMs = System.currentTimeMillis();
        logAndToast(getString(R.string.connecting_to, roomConnectionParameters.roomUrl));
        appRtcClient.connectToRoom(this.roomConnectionParameters);
        this.audioManager = AppRTCAudioManager.create(this);
        Log.d(LOG_TAG, "Starting the audio manager...");
        this.audioManager.start((audioDevice, set) -> {
            onAudioManagerDevicesChanged(audioDevice, set);
        });
    }

    /**
     * Ignores a connection that arrives after close or an error; otherwise switches to the call
     * layout and requests stats every 1000 ms.
     */
    private void callConnected() {
        long delta = System.currentTimeMillis() - this.callStartedTimeMs;
        Log.i(LOG_TAG, "Call connected: delay=" + delta + "ms");
        if (this.peerConnectionClient == null || this.isError) {
            Log.w(LOG_TAG, "Call is connected in closed or error state");
            return;
        }
        updateVideoView();
        this.peerConnectionClient.enableStatsEvents(true, 1000);
    }

    private void onAudioManagerDevicesChanged(final AppRTCAudioManager.AudioDevice audioDevice, final Set<AppRTCAudioManager.AudioDevice> set) {
        Log.d(LOG_TAG, "onAudioManagerDevicesChanged: " + set + ", selected: " + audioDevice);
    }

    /**
     * Tears down in order: room, peer connection, renderers, then audio, before finishing. Clients
     * are nulled, so a second call skips them.
     */
    private void disconnect() {
        this.activityRunning = false;
        if (this.appRtcClient != null) {
            this.appRtcClient.disconnectFromRoom();
            this.appRtcClient = null;
        }
        if (this.peerConnectionClient != null) {
            this.peerConnectionClient.close();
            this.peerConnectionClient = null;
        }
        this.binding.localVideoView.release();
        this.binding.remoteVideoView.release();
        if (this.audioManager != null) {
            this.audioManager.stop();
            this.audioManager = null;
        }
        if (this.iceConnected && !this.isError) {
            setResult(Activity.RESULT_OK);
        } else {
            setResult(Activity.RESULT_CANCELED);
        }
        finish();
    }

    /**
     * While paused, the error is logged and the call torn down; while running, it hands over to
     * the fake call, which does its own teardown.
     */
    private void disconnectWithErrorMessage(String errorMessage) {
        if (!this.activityRunning) {
            Log.e(LOG_TAG, "Critical error: " + errorMessage);
            disconnect();
            return;
        }
        callFakeVideoActivity();
    }

    /**
     * Only logs and cancels an earlier toast; no new toast is shown.
     */
    private void logAndToast(String message) {
        Log.d(LOG_TAG, message);
        if (this.logToast != null) {
            this.logToast.cancel();
        }
    }

    /**
     * May be called from any thread; posting to the UI thread and checking isError there lets only
     * the first error proceed.
     */
    private void reportError(String error) {
        runOnUiThread(() -> {
            if (!this.isError) {
                isError = true;
                disconnectWithErrorMessage(error);
            }
        });
    }

    /**
     * Uses camera2 when the device supports it, otherwise camera1. A null capturer posts an error,
     * and createPeerConnection then gets null.
     */
    private VideoCapturer createVideoCapturer() {
        VideoCapturer videoCapturer = null;
        if (useCamera2()) {
            Logging.d(LOG_TAG, "Creating capturer using camera2 API.");
            videoCapturer = this.createCameraCapturer(new Camera2Enumerator(this));
        } else {
            Logging.d(LOG_TAG, "Creating capturer using camera1 API.");
            videoCapturer = this.createCameraCapturer(new Camera1Enumerator(this.captureToTexture()));
        }
        if (videoCapturer == null) {
            this.reportError("Failed to open camera");
            return null;
        }
        return videoCapturer;
    }

    /**
     * The initiator creates the offer. The other side applies any offer that came with the room
     * join before answering, then adds the ICE candidates that came with it.
     */
    private void onConnectedToRoomInternal(final AppRTCClient.SignalingParameters signalingParameters) {
        this.signalingParameters = signalingParameters;
        // No capturer is created when default parameters turn video off, so the camera is opened
        // only for video calls.
        final VideoCapturer videoCapturer = this.peerConnectionParameters.videoCallEnabled ? createVideoCapturer() : null;
        this.peerConnectionClient.createPeerConnection(this.rootEglBase.getEglBaseContext(), this.binding.localVideoView, this.remoteRenderers, videoCapturer, this.signalingParameters);
        if (this.signalingParameters.initiator) {
            this.peerConnectionClient.createOffer();
        } else {
            if (signalingParameters.offerSdp != null) {
                this.peerConnectionClient.setRemoteDescription(signalingParameters.offerSdp);
                this.peerConnectionClient.createAnswer();
            }
            if (signalingParameters.iceCandidates != null) {
                for (final IceCandidate iceCandidate : signalingParameters.iceCandidates) {
                    this.peerConnectionClient.addRemoteIceCandidate(iceCandidate);
                }
            }
        }
    }

    /**
     * Signaling events come from the client's own thread, so each handler is posted to the UI
     * thread before it touches the peer connection.
     */
    @Override
    public void onConnectedToRoom(final AppRTCClient.SignalingParameters signalingParameters) {
        runOnUiThread(() -> {
            onConnectedToRoomInternal(signalingParameters);
        });
    }

    @Override
    public void onRemoteDescription(final SessionDescription sessionDescription) {
        runOnUiThread(() -> {
            if (this.peerConnectionClient == null) {
                Log.e(LOG_TAG, "Received remote SDP for non-initilized peer connection.");
                return;
            }
            this.peerConnectionClient.setRemoteDescription(sessionDescription);
            // Only the answering side replies; for the initiator this description is the answer to
            // its offer.
            if (!this.signalingParameters.initiator) {
                this.peerConnectionClient.createAnswer();
            }
        });
    }

    @Override
    public void onRemoteIceCandidate(final IceCandidate iceCandidate) {
        runOnUiThread(() -> {
            if (this.peerConnectionClient == null) {
                Log.e(LOG_TAG, "Received ICE candidate for a non-initialized peer connection.");
                return;
            }
            this.peerConnectionClient.addRemoteIceCandidate(iceCandidate);
        });
    }

    @Override
    public void onRemoteIceCandidatesRemoved(final IceCandidate[] candidates) {
        runOnUiThread(() -> {
            if (this.peerConnectionClient == null) {
                Log.e(LOG_TAG, "Received ICE candidate removals for a non-initialized peer connection.");
                return;
            }
            this.peerConnectionClient.removeRemoteIceCandidates(candidates);
        });
    }

    @Override
    public void onChannelClose() {
        runOnUiThread(() -> {
            callDisconnectStartSearching();
        });
    }

    @Override
    public void onChannelError(final String description) {
        reportError(description);
    }

    @Override
    public void onLocalDescription(final SessionDescription sdp) {
        // Computed before posting, so the logged delay excludes time spent waiting on the UI
        // thread.
        final long delta = System.currentTimeMillis() - this.callStartedTimeMs;
        runOnUiThread(() -> {
            if (this.appRtcClient != null) {
                logAndToast("Sending " + sdp.type + ", delay=" + delta + "ms");
                // Sends an offer when this side started the room, an answer otherwise.
                if (this.signalingParameters.initiator) {
                    this.appRtcClient.sendOfferSdp(sdp);
                } else {
                    this.appRtcClient.sendAnswerSdp(sdp);
                }
            }
            // Caps the video bitrate only when the parameters give a value above zero.
            if (this.peerConnectionParameters.videoMaxBitrate > 0) {
                Log.d(LOG_TAG, "Set video maximum bitrate: " + this.peerConnectionParameters.videoMaxBitrate);
                this.peerConnectionClient.setVideoMaxBitrate(this.peerConnectionParameters.videoMaxBitrate);
            }
        });
    }

    @Override
    public void onIceCandidate(IceCandidate candidate) {
        runOnUiThread(() -> {
            // Dropped once disconnect has nulled the signaling client, so nothing is sent after
            // teardown.
            if (this.appRtcClient != null) {
                this.appRtcClient.sendLocalIceCandidate(candidate);
            }
        });
    }

    @Override
    public void onIceCandidatesRemoved(final IceCandidate[] candidates) {
        runOnUiThread(() -> {
            if (this.appRtcClient != null) {
                this.appRtcClient.sendLocalIceCandidateRemovals(candidates);
            }
        });
    }

    @Override
    public void onIceConnected() {
        runOnUiThread(() -> {
            this.iceConnected = true;
            callConnected();
        });
    }

    @Override
    public void onIceDisconnected() {
        // Lost ICE is not waited out: the room nodes are cleared and the search screen opens.
        runOnUiThread(() -> {
            this.iceConnected = false;
            callDisconnectStartSearching();
        });
    }

    @Override
    public void onPeerConnectionClosed() {

    }

    @Override
    public void onPeerConnectionStatsReady(final StatsReport[] reports) {
        runOnUiThread(() -> {

        });
    }

    @Override
    public void onPeerConnectionError(final String description) {
        reportError(description);
    }

    /**
     * Each removal has its own try so one failure does not skip the rest; the message shows as a
     * long toast before MainActivity opens.
     */
    private void callDisconnect(String message) {
        try{
            FirebaseDatabase.getInstance().getReference().child("first_user").child(roomId).removeValue();
        }catch (Exception e){}
        try{
            FirebaseDatabase.getInstance().getReference().child("second_user").child(roomId).removeValue();
        }catch (Exception e){}
        try{
            if (roomId.equals(onlineUserRoomId)) {
                onlineUserDatabaseReference.removeValue();
            }
        }catch (Exception e){}
        Toast.makeText(RealCallActivity.this, message, Toast.LENGTH_LONG).show();
        startActivity(new Intent(RealCallActivity.this, MainActivity.class));
        finish();
    }

    /**
     * Same cleanup as callDisconnect, but with no toast, and it opens RealCallMainActivity so
     * searching starts again.
     */
    private void callDisconnectStartSearching() {
        try{
            FirebaseDatabase.getInstance().getReference().child("first_user").child(roomId).removeValue();
        }catch (Exception e){}
        try{
            FirebaseDatabase.getInstance().getReference().child("second_user").child(roomId).removeValue();
        }catch (Exception e){}
        try{
            if (roomId.equals(onlineUserRoomId)) {
                onlineUserDatabaseReference.removeValue();
            }
        }catch (Exception e){}
        startActivity(new Intent(RealCallActivity.this, RealCallMainActivity.class));
        finish();
    }

    /**
     * With an "id" extra, the profile extras are copied into the fake-call screen and tagged as
     * coming from this screen. Without one, the call is torn down and a toast shown, and no new
     * screen is opened.
     */
    private void callFakeVideoActivity() {
        try{
            FirebaseDatabase.getInstance().getReference().child("first_user").child(roomId).removeValue();
        }catch (Exception e){}
        try{
            FirebaseDatabase.getInstance().getReference().child("second_user").child(roomId).removeValue();
        }catch (Exception e){}
        try{
            if (roomId.equals(onlineUserRoomId)) {
                onlineUserDatabaseReference.removeValue();
            }
        }catch (Exception e){}

        if (getIntent().getStringExtra("id") != null) {
            Intent intent = new Intent(RealCallActivity.this, MainFakeCallActivity.class);
            intent.putExtra("id", getIntent().getStringExtra("id"));
            intent.putExtra("name", getIntent().getStringExtra("name"));
            intent.putExtra("hearts", getIntent().getStringExtra("hearts"));
            intent.putExtra("country", getIntent().getStringExtra("country"));
            intent.putExtra("gender", getIntent().getStringExtra("gender"));
            intent.putExtra("image", getIntent().getStringExtra("image"));
            intent.putExtra("video", getIntent().getStringExtra("video"));
            intent.putExtra("likes", getIntent().getStringExtra("likes"));
            intent.putExtra("activity_name", "MainRealCallActivity");
            // disconnect finishes this activity first; startActivity still launches the fake call
            // afterwards.
            disconnect();
            startActivity(intent);
        } else {

            disconnect();
            Toast.makeText(RealCallActivity.this, "User not found, please try again", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Both reasons run callDisconnect with the same message, and the reason chosen is not passed
     * on; the positive button also tears down the RTC clients at once, while Cancel only closes
     * the dialog.
     */
    private void showDialogAlert() {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        callDisconnect("User reported successfully");
                        disconnect();
                        finish();
                        dialog.dismiss();
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        callDisconnect("User reported successfully");
                        dialog.dismiss();
                        break;
                    case DialogInterface.BUTTON_NEUTRAL:
                        dialog.dismiss();
                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);
        builder.setTitle("Report");
        builder.setMessage("What do you want to report about current user?");
        builder.setPositiveButton("Inappropriate behavior", dialogClickListener)
                .setNegativeButton("Incorrect gender", dialogClickListener)
                .setNeutralButton("Cancel", dialogClickListener).show();

    }
}
