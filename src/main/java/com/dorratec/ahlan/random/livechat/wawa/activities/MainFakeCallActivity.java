/*
 * Reads a profile from intent extras, fills the call screen with name, country, stats and image,
 * and shows the finding and connecting layouts. A delayed runnable on handler later hides the
 * finding layout, adds a looping VideoView that plays the video extra into the remote video
 * container, and sets AppConfig.isOnCall. Disconnect, skip and a missing video all leave through
 * open, which starts the next screen and finishes this one. onDestroy cancels a runnable that is
 * still pending and clears isOnCall.
 */
package com.dorratec.ahlan.random.livechat.wawa.activities;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.dorratec.ahlan.random.livechat.wawa.AppConfig;
import com.dorratec.ahlan.random.livechat.wawa.MainActivity;
import com.dorratec.ahlan.random.livechat.wawa.R;
import com.dorratec.ahlan.random.livechat.wawa.databinding.ActivityCallNewBinding;

/**
 * Shows the profile from the extras as a found user, accepts after RANDOM_CALL_AUTO_ACCEPT_TIME
 * seconds and then plays its video as the remote video.
 */
public class MainFakeCallActivity extends AppCompatActivity {

    ActivityCallNewBinding binding;
    /**
     * A no-argument Handler uses the creating thread's looper, here the main thread, so the
     * runnable may touch views.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_call_new);
        Intent in = getIntent();
        final String video = in.getStringExtra("video");
        // Without a video extra there is nothing to play, so the user is told and sent to
        // MainActivity; returning here means the runnable and click listeners are never set up.
        if (video == null) {
            Toast.makeText(this, "User not found, please try again", Toast.LENGTH_SHORT).show();
            open(MainActivity.class);
            return;
        }
        binding.contactNameCall.setText(in.getStringExtra("name"));
        binding.txtFoundUserName.setText(in.getStringExtra("name"));
        binding.txtUserCountry.setText(in.getStringExtra("country"));
        binding.txtFoundUserCountry.setText(in.getStringExtra("country"));
        // Gender "Female", hearts "12" and likes "30" give "Female  Hearts: 12  Likes: 30"; a
        // missing extra appears as the text "null".
        binding.lbl.setText(in.getStringExtra("gender") + "  Hearts: " + in.getStringExtra("hearts")
                + "  Likes: " + in.getStringExtra("likes"));
        // The same image extra is loaded into both the header avatar and the found-user image.
        Glide.with(this).load(in.getStringExtra("image")).into(binding.imgUserProfile);
        Glide.with(this).load(in.getStringExtra("image")).into(binding.imgFoundUserImage);
        binding.lytFinding.setVisibility(View.VISIBLE);
        binding.lytConnectingUser.setVisibility(View.VISIBLE);

        // Runs once after the configured seconds times 1000 milliseconds, so a value of 5 waits
        // 5000 ms; onDestroy removes it if the activity ends first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.lytFinding.setVisibility(View.GONE);
                final VideoView videoView = new VideoView(MainFakeCallActivity.this);
                // A new VideoView is created on each run and sized to fill the remote container.
                binding.lytRemoteVideo.addView(videoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // Looping is set once the player is prepared, so the clip restarts when it
                        // ends; start waits for that preparation.
                        mp.setLooping(true);
                        videoView.start();
                    }
                });
                // Setting the URI begins preparation, which later calls onPrepared.
                videoView.setVideoURI(Uri.parse(video));
                AppConfig.isOnCall = true;
            }
        }, AppConfig.RANDOM_CALL_AUTO_ACCEPT_TIME * 1000);

        binding.buttonCallDisconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(MainActivity.class);
            }
        });
        binding.btnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes to RealCallMainActivity only when the extra activity_name is exactly
                // "MainRealCallActivity"; any other value, or none, goes to MainActivity.
                open("MainRealCallActivity".equals(getIntent().getStringExtra("activity_name"))
                        ? RealCallMainActivity.class : MainActivity.class);
            }
        });
    }

    /**
     * Starts next and then finishes this one, so the call screen does not stay in the back stack.
     */
    private void open(Class<?> next) {
        startActivity(new Intent(this, next));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback and message, which cancels the delayed
        // accept.
        handler.removeCallbacksAndMessages(null);
        // Resetting here covers every way out, including exits made before the accept ran.
        AppConfig.isOnCall = false;
        super.onDestroy();
    }
}
