/*
 * Runs one side of a random video call: the screen starts in a searching state and switches to the
 * call layout once ICE is connected, with both WebRTC renderers drawing through one shared EglBase
 * context. onCreate sets up the screen, loads a native ad, watches the "online_users" node, posts
 * a 15 s fallback timer and then requires a room id extra, finishing without one. The
 * "first_or_second" extra picks which node under the room id belongs to the peer: the peer's
 * profile is read from it, and likes and hearts are written to it. Each exit path deletes both
 * room nodes, plus "online_users" when its value equals roomId, before it finishes or opens
 * another activity. The lifecycle methods share handlerRun, pausedFallback and activityRunning to
 * decide whether the fallback or an error may act right away.
 */
package com.dorratec.ahlan.random.livechat.wawa.call;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.github.ybq.android.spinkit.sprite.Sprite;
import com.github.ybq.android.spinkit.style.DoubleBounce;
import com.dorratec.ahlan.random.livechat.wawa.R;
import com.dorratec.ahlan.random.livechat.wawa.activities.MainFakeCallActivity;
import com.dorratec.ahlan.random.livechat.wawa.activities.RealCallMainActivity;
import com.dorratec.ahlan.random.livechat.wawa.databinding.ActivityCallFemaleBinding;
import com.dorratec.ahlan.random.livechat.wawa.model.OnlineUser;
import com.dorratec.ahlan.random.livechat.wawa.web_rtc.AppRTCAudioManager;
import com.dorratec.ahlan.random.livechat.wawa.web_rtc.PeerConnectionClient;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.webrtc.Camera1Enumerator;
import org.webrtc.Camera2Enumerator;
import org.webrtc.CameraEnumerator;
import org.webrtc.EglBase;
import org.webrtc.Logging;
import org.webrtc.RendererCommon;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoRenderer;

public class FemalCallActivity extends AppCompatActivity
{

    private static final String LOG_TAG = "CallActivity";
    /**
     * Receives remote video; onCreate adds only remoteVideoView to it.
     */
    private final List<VideoRenderer.Callbacks> remoteRenderers = new ArrayList<>();
    private PeerConnectionClient peerConnectionClient;
    /**
     * True from onResume to onPause; disconnectWithErrorMessage reads it to choose between a plain
     * disconnect and the fake-call fallback.
     */
    private boolean activityRunning;
    private Toast logToast;
    /**
     * Set once by reportError so that later errors are ignored; disconnect also reads it to pick
     * the result code.
     */
    private boolean isError;
    /**
     * Start time for the delay that callConnected logs.
     */
    private long callStartedTimeMs;
    private boolean micEnabled = true;
    private boolean isFront = true;
    /**
     * One GL context shared by both renderers; onDestroy releases it only after disconnect has
     * released the views.
     */
    private EglBase rootEglBase;
    /**
     * Picks the layout in updateVideoView, stops the 15 s fallback from acting, and decides
     * RESULT_OK in disconnect.
     */
    private boolean iceConnected;
    /**
     * From the "org.appspot.apprtc.ROOMID" extra; used as the child key under both first_user and
     * second_user.
     */
    String roomId;

    private ActivityCallFemaleBinding binding;
    /**
     * Peer profile filled by the listener in updateVideoView; it stays null until the first
     * snapshot, so earlier like or heart taps throw and are caught.
     */
    private OnlineUser callingUser;

    /**
     * Allow one like and one heart per activity; once set, later taps of the same kind do nothing.
     */
    private boolean isLikes = false;
    private boolean isHearts = false;
    /**
     * Latest string value of "online_users"; exit paths delete that node only while it equals
     * roomId.
     */
    private String onlineUserRoomId;
    DatabaseReference onlineUserDatabaseReference;
    /** Removed from onlineUserDatabaseReference in onDestroy. */
    private ValueEventListener onlineUserListener;

    /**
     * Gates the one-shot 15 s fallback. Cleared in onPause and onDestroy, set again in onResume.
     * If the timer fires while paused, the fallback is kept in pausedFallback and onResume posts
     * it again.
     */
    private boolean handlerRun = true;
    private Runnable pausedFallback;

    /**
     * Native ad view, made visible only when an ad has loaded.
     */
    TemplateView templat;
    ColorDrawable background;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Lets the call screen wake the device and show above the lock screen.
        this.getWindow()
                .addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        // Immersive sticky mode hides the status and navigation bars; a swipe shows them only for
        // a moment.
        this.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_call_female);
        // Start in the searching state: no peer info, no call layout, only the spinner.
        binding.lolUserInfo.setVisibility(View.GONE);
        findViewById(R.id.imgSpark).setVisibility(View.GONE);
        binding.rolSearching.setVisibility(View.VISIBLE);
        binding.rolCall.setVisibility(View.GONE);

        ProgressBar progressBar = findViewById(R.id.spin_kit);
        Sprite doubleBounce = new DoubleBounce();
        progressBar.setIndeterminateDrawable(doubleBounce);

        // Initializes Mobile Ads with the app id before the ad request below.
        MobileAds.initialize(FemalCallActivity.this, getResources().getString(R.string.app_id));

        templat = findViewById(R.id.my_templat);
        AdLoader adLoader = new AdLoader.Builder(FemalCallActivity.this, getResources().getString(R.string.admob_unit_native_id))
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener()
                {
                    @Override
                    public void onUnifiedNativeAdLoaded(@NonNull UnifiedNativeAd unifiedNativeAd)
                    {
                        // The style takes its main background from the background field.
                        NativeTemplateStyle styles = new
                                NativeTemplateStyle.Builder().withMainBackgroundColor(background).build();
                        templat.setVisibility(View.VISIBLE);
                        templat.setStyles(styles);
                        templat.setNativeAd(unifiedNativeAd);
                    }
                })
                .build();

        // Loads in the background; the listener above runs only when an ad arrives.
        adLoader.loadAd(new AdRequest.Builder().build());

        binding.report.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                showDialogAlert();
            }
        });
        binding.imgHeart.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Swallows failures such as a null callingUser, a missing "first_or_second" extra
                // or a count that is not a number.
                try
                {
                    addLikesOrHeart("hearts");
                }
                catch (Exception ex)
                {

                }
            }
        });
        binding.imgLike.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                try
                {
                    addLikesOrHeart("likes");
                }
                catch (Exception ex)
                {

                }
            }
        });


        onlineUserDatabaseReference = FirebaseDatabase.getInstance().getReference()
                .child("online_users");
        // The listener stays attached until onDestroy; every change replaces onlineUserRoomId, and
        // the node's value is read as a plain string.
        onlineUserListener = onlineUserDatabaseReference.addValueEventListener(new ValueEventListener()
        {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot)
            {
                if (snapshot.exists())
                {
                    onlineUserRoomId = snapshot.getValue(String.class);

                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error)
            {

            }
        });
        // Fall back to the fake call if no peer connected within 15 seconds.
        new Handler().postDelayed(new Runnable()
        {
            // Runs on the main thread. It checks handlerRun first, so a paused or destroyed
            // activity doesn't fall back now; a paused one does when it resumes.
            public void run()
            {
                if (handlerRun)
                {
                    if (!iceConnected)
                    {
                        callFakeVideoActivity();

                    }
                }
                else
                {
                    pausedFallback = this;
                }
            }
        }, 15000);


        // The list is the remote sink that a peer connection would draw into.
        remoteRenderers.add(binding.remoteVideoView);

        // Create video renderers.
        rootEglBase = EglBase.create();
        // Both views share rootEglBase's context; null means no renderer event listener.
        binding.localVideoView.init(rootEglBase.getEglBaseContext(), null);
        binding.remoteVideoView.init(rootEglBase.getEglBaseContext(), null);
        // Puts the local SurfaceView above the remote one so the preview can overlap it.
        binding.localVideoView.setZOrderMediaOverlay(true);
        binding.localVideoView.setEnableHardwareScaler(true);
        binding.remoteVideoView.setEnableHardwareScaler(true);
        // iceConnected is still false here, so this lays out the fullscreen local preview.
        updateVideoView();

        // Get Intent parameters.
        roomId = getIntent().getStringExtra("org.appspot.apprtc.ROOMID");
        Log.d(LOG_TAG, "Room ID: " + roomId);

        // This check comes after the listener and the fallback timer are set up, so on this path
        // onDestroy still removes the listener and clears handlerRun.
        if (roomId == null || roomId.length() == 0)
        {
            logAndToast(getString(R.string.missing_url));
            Log.e(LOG_TAG, "Incorrect room ID in intent!");
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
    }

    /**
     * Adds one like or heart to the peer: a side marked "first" writes under second_user and any
     * other value writes under first_user. The new value is the peer's stored count plus one, kept
     * as a string: likes "4" becomes "5", while a null or empty count writes "1". Integer.valueOf
     * throws on a count that isn't a number, which leaves the flag unset, and the click handler
     * catches it.
     */
    private void addLikesOrHeart(String heartOrlike)
    {

        DatabaseReference databaseReference;
        if (getIntent().getStringExtra("first_or_second").equals("first"))
        {
            databaseReference =
                    FirebaseDatabase.getInstance().getReference().child("second_user").child(roomId);
        }
        else
        {
            databaseReference =
                    FirebaseDatabase.getInstance().getReference().child("first_user").child(roomId);

        }


        // The else-if form means one call acts on at most one kind, and only while that kind's
        // flag is still false.
        if (!isLikes && heartOrlike.equals("likes"))
        {
            if (callingUser.getLikes() != null && !callingUser.getLikes().equals(""))
            {
                int likes = Integer.valueOf(callingUser.getLikes());
                databaseReference.child("likes").setValue(String.valueOf(likes + 1));

            }
            else
            {
                databaseReference.child("likes").setValue(String.valueOf(1));

            }
            // Set once the like is written, so a tap before the peer's profile has loaded, which
            // throws above, leaves the like for a later tap.
            isLikes = true;
            binding.imgLike.setImageDrawable(getResources().getDrawable(R.drawable.ic_like_filled));
        }
        else if (!isHearts && heartOrlike.equals("hearts"))
        {
            if (callingUser.getHearts() != null && !callingUser.getHearts().equals(""))
            {
                int hearts = Integer.valueOf(callingUser.getHearts());
                databaseReference.child("hearts").setValue(String.valueOf(hearts + 1));

            }
            else
            {
                databaseReference.child("hearts").setValue(String.valueOf(1));

            }
            isHearts = true;
            binding.imgHeart.setImageDrawable(getResources().getDrawable(R.drawable.ic_favorite_red));

        }

    }

    /**
     * Same room cleanup as the other exit paths. Each removal sits in its own try, so a failure
     * such as a null roomId, where roomId.equals throws, doesn't skip the steps after it.
     */
    @Override
    public void onBackPressed()
    {
        try
        {
            FirebaseDatabase.getInstance().getReference().child("first_user").child(roomId).removeValue();

        }
        catch (Exception ex)
        {

        }

        try
        {
            FirebaseDatabase.getInstance().getReference().child("second_user").child(roomId).removeValue();

        }
        catch (Exception ex)
        {

        }
        try
        {
            // The whole "online_users" node is deleted only when its value still names this room,
            // so another room's entry stays.
            if (roomId.equals(onlineUserRoomId))
            {
                onlineUserDatabaseReference.removeValue();

            }

        }
        catch (Exception ex)
        {

        }
        // finish leads to onDestroy, which removes the listener and releases the video resources.
        finish();
    }

    // Activity interfaces
    @Override
    public void onActivityResult(
            int requestCode, int resultCode, Intent data)
    {

        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Uses the Camera2 API whenever the device supports it, otherwise Camera1.
     */
    private boolean useCamera2()
    {
        return Camera2Enumerator.isSupported(this);

    }

    /**
     * With Camera1, frames are captured to a texture rather than to byte buffers.
     */
    private boolean captureToTexture()
    {
        return true;
    }

    /**
     * Tries every front camera first and then every other one, and returns the first capturer that
     * isn't null; a device with only a back camera gets a back capturer, and null comes back only
     * when none can be made.
     */
    private VideoCapturer createCameraCapturer(CameraEnumerator enumerator)
    {
        final String[] deviceNames = enumerator.getDeviceNames();

        // First, try to find front facing camera
        Logging.d(LOG_TAG, "Looking for front facing cameras.");
        for (String deviceName : deviceNames)
        {
            if (enumerator.isFrontFacing(deviceName))
            {
                Logging.d(LOG_TAG, "Creating front facing camera capturer.");
                VideoCapturer videoCapturer = enumerator.createCapturer(deviceName, null);

                if (videoCapturer != null)
                {
                    return videoCapturer;
                }
            }
        }

        // Front facing camera not found, try something else
        Logging.d(LOG_TAG, "Looking for other cameras.");
        for (String deviceName : deviceNames)
        {
            if (!enumerator.isFrontFacing(deviceName))
            {
                Logging.d(LOG_TAG, "Creating other camera capturer.");
                VideoCapturer videoCapturer = enumerator.createCapturer(deviceName, null);

                if (videoCapturer != null)
                {
                    return videoCapturer;
                }
            }
        }

        return null;
    }

    /**
     * Blocks the fallback from acting and stops local capture while the screen isn't visible.
     */
    public void onPause()
    {
        super.onPause();

        activityRunning = false;
        handlerRun = false;

        if (peerConnectionClient != null)
        {
            peerConnectionClient.stopVideoSource();
        }
    }

    public void onResume()
    {
        super.onResume();

        activityRunning = true;
        // Re-arms the flag, and reruns a fallback that fired during the pause.
        handlerRun = true;
        if (pausedFallback != null)
        {
            // Posted rather than run inline so that it runs after onResume returns; clearing
            // pausedFallback makes it run only once.
            new Handler().post(pausedFallback);
            pausedFallback = null;
        }


        if (peerConnectionClient != null)
        {
            peerConnectionClient.startVideoSource();
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();

        // The capture format controls stay hidden every time the screen starts.
        binding.captureFormatTextCall.setVisibility(View.GONE);
        binding.captureFormatSliderCall.setVisibility(View.GONE);
    }


    @Override
    protected void onDestroy()
    {
        // Cleared first so a timer still pending only stores itself in pausedFallback; with no
        // onResume to follow, it never runs.
        handlerRun = false;
        // Detaches the "online_users" listener that was added in onCreate.
        onlineUserDatabaseReference.removeEventListener(onlineUserListener);
        disconnect();
        if (logToast != null)
        {
            logToast.cancel();
        }
        activityRunning = false;
        // Released last, after disconnect has released both renderers that use this context.
        rootEglBase.release();
        super.onDestroy();
    }

    @Override
    public void finish()
    {
        super.finish();
    }

    /**
     * The remote view always fills the layout without mirroring. While searching, the local
     * preview fills the screen; once connected it moves to a 25-by-25 inset at 72, 72, and the
     * peer's profile starts to load.
     */
    private void updateVideoView()
    {
        binding.remoteVideoLayout.setPosition(0, 0, 100, 100);
        binding.remoteVideoView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
        binding.remoteVideoView.setMirror(false);

        if (iceConnected)
        {
            binding.rolCall.setVisibility(View.VISIBLE);
            binding.rolSearching.setVisibility(View.GONE);

            // Listens on the peer's node, the opposite of this side, and refreshes the name,
            // gender, photo and counts on every change of it.
            if (getIntent().getStringExtra("first_or_second").equals("first"))
            {
                FirebaseDatabase.getInstance().getReference().child("second_user").child(roomId).addValueEventListener(new ValueEventListener()
                {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot)
                    {
                        // While the node is missing, callingUser and the shown info keep their
                        // last values.
                        if (snapshot.exists())
                        {
                            callingUser = snapshot.getValue(OnlineUser.class);
                            binding.lolUserInfo.setVisibility(View.VISIBLE);

                            try
                            {

                                binding.lblName.setText(callingUser.getName());
                                binding.lblGender.setText(callingUser.getGender());
                            }
                            catch (Exception ex)
                            {

                            }
                            try
                            {
                                // Glide is called only for a non-empty image URL; on failure the
                                // photo is left as it was.
                                if (callingUser.getImageUrl() != null && !callingUser.getImageUrl().equals(""))
                                {
                                    Glide.with(FemalCallActivity.this).load(callingUser.getImageUrl()).into(binding.imgDp);
                                }
                            }
                            catch (Exception ex)
                            {
                                Log.d("", "");
                            }


                            // Counts are shown as the stored strings; a null or empty count shows
                            // "0".
                            if (callingUser.getHearts() != null && !callingUser.getHearts().equals(""))
                            {
                                binding.lblHeartsCount.setText(callingUser.getHearts());

                            }
                            else
                            {
                                binding.lblHeartsCount.setText("0");

                            }
                            if (callingUser.getLikes() != null && !callingUser.getLikes().equals(""))
                            {
                                binding.lblLikesCount.setText(callingUser.getLikes());

                            }
                            else
                            {
                                binding.lblLikesCount.setText("0");

                            }


                        }

                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error)
                    {

                    }
                });

            }
            else
            {

                // Same handling as the branch above, reading first_user because this side isn't
                // "first".
                FirebaseDatabase.getInstance().getReference().child("first_user").child(roomId).addValueEventListener(new ValueEventListener()
                {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot)
                    {
                        if (snapshot.exists())
                        {
                            callingUser = snapshot.getValue(OnlineUser.class);
                            binding.lolUserInfo.setVisibility(View.VISIBLE);

                            try
                            {

                                binding.lblName.setText(callingUser.getName());
                                binding.lblGender.setText(callingUser.getGender());
                            }
                            catch (Exception ex)
                            {

                            }
                            try
                            {
                                if (callingUser.getImageUrl() != null && !callingUser.getImageUrl().equals(""))
                                {
                                    Glide.with(FemalCallActivity.this).load(callingUser.getImageUrl()).into(binding.imgDp);
                                }
                            }
                            catch (Exception ex)
                            {
                                Log.d("", "");
                            }


                            if (callingUser.getHearts() != null && !callingUser.getHearts().equals(""))
                            {
                                binding.lblHeartsCount.setText(callingUser.getHearts());

                            }
                            else
                            {
                                binding.lblHeartsCount.setText("0");

                            }
                            if (callingUser.getLikes() != null && !callingUser.getLikes().equals(""))
                            {
                                binding.lblLikesCount.setText(callingUser.getLikes());

                            }
                            else
                            {
                                binding.lblLikesCount.setText("0");

                            }


                        }

                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error)
                    {

                    }
                });
            }
            // Local preview on top of the main view.
            binding.localVideoLayout.setPosition(72, 72, 25, 25);
            binding.localVideoView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
        }
        else
        {
            // Local preview in fullscreen mode.
            binding.localVideoLayout.setPosition(0, 0, 100, 100);
            binding.localVideoView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
        }
        // The local preview is mirrored like a selfie view, unlike the remote view.
        binding.localVideoView.setMirror(true);
        // Request layout update as we add video track to the renderer.
        binding.localVideoView.requestLayout();
        binding.remoteVideoView.requestLayout();

    }

    /**
     * Logs the delay since callStartedTimeMs, and does nothing more when there is no client or an
     * error was reported. Otherwise it moves to the connected layout and turns on stats events
     * every 1000 ms.
     */
    private void callConnected()
    {
        final long delta = System.currentTimeMillis() - callStartedTimeMs;
        Log.i(LOG_TAG, "Call connected: delay=" + delta + "ms");
        if (peerConnectionClient == null || isError)
        {
            Log.w(LOG_TAG, "Call is connected in closed or error state");
            return;
        }
        // Enable statistics callback.
        updateVideoView();
        peerConnectionClient.enableStatsEvents(true, 1000);
    }


    /**
     * Only logs the selected and available audio devices.
     */
    private void onAudioManagerDevicesChanged(
            final AppRTCAudioManager.AudioDevice device, final Set<AppRTCAudioManager.AudioDevice> availableDevices)
    {
        Log.d(LOG_TAG, "onAudioManagerDevicesChanged: " + availableDevices + ", "
                + "selected: " + device);
    }

    // Disconnect from remote resources, dispose of local resources, and exit.
    private void disconnect()
    {

        // Order matters: the client is closed before the renderers it draws into are released. The
        // result is then RESULT_OK only for a call that reached ICE without an error, and the
        // activity finishes.
        activityRunning = false;
        if (peerConnectionClient != null)
        {
            peerConnectionClient.close();
            peerConnectionClient = null;
        }
        binding.localVideoView.release();
        binding.remoteVideoView.release();

        if (iceConnected && !isError)
        {
            setResult(RESULT_OK);
        }
        else
        {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /**
     * A screen that isn't running is torn down right away; a running one goes to
     * callFakeVideoActivity, which also ends in disconnect.
     */
    private void disconnectWithErrorMessage(final String errorMessage)
    {
        if (!activityRunning)
        {
            Log.e(LOG_TAG, "Critical error: " + errorMessage);
            disconnect();
        }
        else
        {
            callFakeVideoActivity();

        }

    }

    /**
     * Writes msg to the log and cancels any toast held in logToast.
     */
    private void logAndToast(String msg)
    {
        Log.d(LOG_TAG, msg);
        if (logToast != null)
        {
            logToast.cancel();
        }

    }

    private void reportError(final String errorMessage)
    {
        // Runs on the UI thread, and only the first error acts; isError makes every later call a
        // no-op.
        runOnUiThread(() ->
        {
            if (!isError)
            {
                isError = true;
                disconnectWithErrorMessage(errorMessage);
            }
        });
    }

    /**
     * Builds a capturer with whichever camera API useCamera2 picks; when no camera opens, it
     * reports an error and returns null.
     */
    private VideoCapturer createVideoCapturer()
    {
        final VideoCapturer videoCapturer;

        if (useCamera2())
        {
            Logging.d(LOG_TAG, "Creating capturer using camera2 API.");
            videoCapturer = createCameraCapturer(new Camera2Enumerator(this));
        }
        else
        {
            Logging.d(LOG_TAG, "Creating capturer using camera1 API.");
            videoCapturer = createCameraCapturer(new Camera1Enumerator(captureToTexture()));
        }

        if (videoCapturer == null)
        {
            reportError("Failed to open camera");
            return null;
        }
        return videoCapturer;
    }

    /**
     * Same cleanup as the back button, then shows message and finishes.
     */
    private void callDisconnect(String message)
    {
        try
        {
            FirebaseDatabase.getInstance().getReference().child("first_user").child(roomId).removeValue();

        }
        catch (Exception ex)
        {

        }

        try
        {
            FirebaseDatabase.getInstance().getReference().child("second_user").child(roomId).removeValue();

        }
        catch (Exception ex)
        {

        }
        try
        {
            if (roomId.equals(onlineUserRoomId))
            {
                onlineUserDatabaseReference.removeValue();

            }

        }
        catch (Exception ex)
        {

        }
        // The toast shows the caller's message just before the activity finishes.
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        finish();
    }

    /**
     * Runs the same room cleanup and then opens RealCallMainActivity so the user can search again.
     */
    private void callDisconnectStartSearching()
    {

        try
        {
            FirebaseDatabase.getInstance().getReference().child("first_user").child(roomId).removeValue();

        }
        catch (Exception ex)
        {

        }

        try
        {
            FirebaseDatabase.getInstance().getReference().child("second_user").child(roomId).removeValue();

        }
        catch (Exception ex)
        {

        }
        try
        {
            if (roomId.equals(onlineUserRoomId))
            {
                onlineUserDatabaseReference.removeValue();

            }

        }
        catch (Exception ex)
        {

        }
        startActivity(new Intent(FemalCallActivity.this, RealCallMainActivity.class));
        finish();
    }

    /**
     * Runs the same room cleanup, then either hands the profile extras from this intent on to
     * MainFakeCallActivity or shows a "not found" toast. In both cases disconnect runs before
     * anything else happens, closing the client, releasing the renderers and finishing this
     * activity.
     */
    private void callFakeVideoActivity()
    {
        try
        {
            DatabaseReference mydb = FirebaseDatabase.getInstance().getReference()
                    .child("first_user").child(roomId);
            Toast.makeText(this, "dalta hazi de", Toast.LENGTH_SHORT).show();
            mydb.removeValue();

        }
        catch (Exception ex)
        {

        }

        try
        {
            FirebaseDatabase.getInstance().getReference().child("second_user").child(roomId).removeValue();

        }
        catch (Exception ex)
        {

        }
        try
        {
            if (roomId.equals(onlineUserRoomId))
            {
                onlineUserDatabaseReference.removeValue();

            }

        }
        catch (Exception ex)
        {

        }

        // The "id" extra decides whether there is a profile to pass on.
        if (getIntent().getStringExtra("id") != null)
        {
            Intent intent = new Intent(FemalCallActivity.this, MainFakeCallActivity.class);

            intent.putExtra("id", getIntent().getStringExtra("id"));
            intent.putExtra("name", getIntent().getStringExtra("name"));
            intent.putExtra("hearts", getIntent().getStringExtra("hearts"));
            intent.putExtra("country", getIntent().getStringExtra("country"));
            intent.putExtra("gender", getIntent().getStringExtra("gender"));
            intent.putExtra("image", getIntent().getStringExtra("image"));
            intent.putExtra("video", getIntent().getStringExtra("video"));
            intent.putExtra("likes", getIntent().getStringExtra("likes"));
            // A fixed activity_name extra goes along with the copied profile extras.
            intent.putExtra("activity_name", "MainRealCallActivity");

            disconnect();

            startActivity(intent);

        }
        else
        {
            disconnect();

            Toast.makeText(this, "User not found, please try again", Toast.LENGTH_SHORT).show();

        }

    }


    /**
     * Both report choices run callDisconnect with the same toast text, and the positive choice
     * also calls disconnect and finish; Cancel only closes the dialog.
     */
    private void showDialogAlert()
    {

        // crea el Listener del botón del alertdialog
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener()
        {

            public void onClick(DialogInterface dialog, int which)
            {
                switch (which)
                {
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

                    default:
                        break;

                }
            }
        };

        // construye el objeto alertdialog y dispone su visualización
        AlertDialog.Builder builder =
                new AlertDialog.Builder(this, R.style.AlertDialog);

        // The dialog uses the app's R.style.AlertDialog theme and three buttons that share one
        // listener.
        builder.setTitle("Report");

        builder.setMessage("What do you want to report about current user?");

        builder.setPositiveButton
                ("Inappropriate behavior", dialogClickListener);

        builder.setNegativeButton("Incorrect gender", dialogClickListener);

        builder.setNeutralButton("Cancel", dialogClickListener);

        builder.show();
    }

}
