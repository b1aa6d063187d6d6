package com.dorratec.ahlan.random.livechat.wawa.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.dorratec.ahlan.random.livechat.wawa.MainActivity;
import com.dorratec.ahlan.random.livechat.wawa.R;
import com.dorratec.ahlan.random.livechat.wawa.Typewriter;
import com.dorratec.ahlan.random.livechat.wawa.call.RealCallActivity;
import com.dorratec.ahlan.random.livechat.wawa.model.FakeVideoCallData;
import com.dorratec.ahlan.random.livechat.wawa.model.OnlineUser;
import com.dorratec.ahlan.random.livechat.wawa.util.Preferences;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;
import com.google.firebase.database.ValueEventListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Matching screen: after a five-second search delay the device either joins the user waiting in
 * "online_users" as the second party, or publishes its own key there and waits as the first party.
 * Either way it hands the room key to RealCallActivity and finishes.
 */
public class RealCallMainActivity extends AppCompatActivity {

    /**
     * True means no waiting user has been seen. The "online_users" listener sets it false and
     * fills value when a key is present; the matching transaction sets both for its branch.
     */
    boolean flag = true;
    /**
     * Cleared on pause, back and destroy so the single delayed matching task does nothing once the
     * screen is left. A task that came due while paused is kept in pausedMatching, and resuming
     * posts it again.
     */
    boolean isActivityLive = true;
    private Runnable pausedMatching;
    /** Removed again in onDestroy; onlineUsersListener stays null without a network. */
    private ValueEventListener onlineUsersListener;
    private ValueEventListener randomIdsListener;
    int REQUEST_MICROPHONE = 67;
    int REQUEST_CAMERA = 66;
    private static final String LOG_TAG = "RealCallMainActivity";
    private static final int CONNECTION_REQUEST = 1;
    ImageView animation;
    private String value;
    private String randomMatchedUser;

    TemplateView templat;
    ColorDrawable background;
    private FakeVideoCallData fakeVideoCallData;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets this screen appear over the lock screen and wake the display.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
        // With readAgain false, defaults from the preferences XML are applied only the first time.
        PreferenceManager.setDefaultValues(this, R.xml.preferences, false);
        setContentView(R.layout.activity_main_real);
        animation = findViewById(R.id.animation);

        Glide.with(this)
                .asGif()
                .load(R.drawable.gif_loading_min)
                .into(animation);
        /*
         *Icon Load GiF

         */
        final Typewriter typewriter = findViewById(R.id.typewriter);
        typewriter.setCharacterDelay(150);
        typewriter.animateText("Searching User...");
        // Starts loading a random profile in the background; connectToRoom uses it only if it has
        // arrived by then.
        fakeVideoData();

    /*
    * 5 Second After Matching Users
     */

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isActivityLive) {
                    // The wait ran out while paused (a permission prompt, say): onResume runs it.
                    pausedMatching = this;
                    return;
                }
                // Without a network at start the warning dialog stays up, and only its button
                // leaves this screen.
                if (onlineUsersListener == null) {
                    return;
                }
                // The key is a timestamp string; see getCurrentDateTimeMS.
                final String key = getCurrentDateTimeMS();
                // One transaction on "online_users" (a single key, not a list) either takes the
                // waiting user's key and clears the slot, so later devices read null and publish
                // their own key, or, when nobody waits, publishes this device's key. Two devices
                // that finish their wait together can neither join the same user nor overwrite
                // each other's key.
                FirebaseDatabase.getInstance().getReference().child("online_users").runTransaction(new Transaction.Handler() {
                    @NonNull
                    @Override
                    public Transaction.Result doTransaction(@NonNull MutableData currentData) {
                        value = currentData.getValue(String.class);
                        currentData.setValue(value == null ? key : null);
                        return Transaction.success(currentData);
                    }

                    @Override
                    public void onComplete(DatabaseError error, boolean committed, DataSnapshot currentData) {
                        // The slot holds this device's key only when nobody was waiting.
                        flag = currentData.getValue() != null;
                        if (!flag) {
                            try {
                                // Joining path: value is the waiting user's key, used both as the
                                // second_user child and as the room id.
                                DatabaseReference mRef = FirebaseDatabase.getInstance().getReference().child("second_user").child(value);
                                String imageUrl = Preferences.getImageUrl(RealCallMainActivity.this);
                                String totalHearts = Preferences.getTotalHearts(RealCallMainActivity.this);
                                String totalLikes = Preferences.getTotalLikes(RealCallMainActivity.this);
                                String userName = Preferences.getUserName(RealCallMainActivity.this);
                                String gender = Preferences.getGender(RealCallMainActivity.this);

                                OnlineUser u = new OnlineUser(imageUrl, totalLikes, totalHearts, userName, gender);
                                mRef.setValue(u);

                            } catch (Exception ignored) {
                            }
                            connectToRoom(value, "second");
                        } else {
                            String imageUrl = Preferences.getImageUrl(RealCallMainActivity.this);
                            String totalHearts = Preferences.getTotalHearts(RealCallMainActivity.this);
                            String totalLikes = Preferences.getTotalLikes(RealCallMainActivity.this);
                            String userName = Preferences.getUserName(RealCallMainActivity.this);

                            DatabaseReference mRef = FirebaseDatabase.getInstance().getReference().child("first_user").child(key);
                            OnlineUser u = new OnlineUser(imageUrl, totalLikes, totalHearts, userName, Preferences.getGender(RealCallMainActivity.this));
                            mRef.setValue(u);
                            flag = false;
                            connectToRoom(key, "first");
                        }
                    }
                });
            }
        }, 5000);
        // Camera and audio are asked for in two separate calls with different request codes. The
        // result handler forwards both to EasyPermissions.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
   /*
     Camera Permissions
     */
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_MICROPHONE);
        }

        /*
        * Audio Permission
         */
        if (isNetworkConnected() == false) {
            showNoInternetDialog();


        } else {
            // Attached only when a network is up. Without one, the delayed task does nothing and
            // the dialog's button finishes the activity.
            onlineUsersListener = FirebaseDatabase.getInstance().getReference().child("online_users").addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {

                    // Null means nobody is waiting; otherwise the stored string is the waiting
                    // user's key.
                    if (snapshot.getValue() == null)
                        flag = true;
                    else {
                        flag = false;
                        value = snapshot.getValue(String.class);
                    }

                }

                @Override
                public void onCancelled(DatabaseError error) {

                }
            });
        }
    }


    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MainActivity.class));
        // Cleared before finish so the pending delayed task cannot start a call.
        isActivityLive = false;
        finish();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * firstOrSecond is this device's role in the room, "first" or "second".
     */
    private void connectToRoom(final String roomId, String firstOrSecond) {
        Intent intent = new Intent(this, RealCallActivity.class);

        intent.putExtra("org.appspot.apprtc.ROOMID", roomId);
        // Room id and role are always sent. The profile extras below are added only when both the
        // random id and its record have loaded and the record's video is not "0".
        intent.putExtra("first_or_second", firstOrSecond);
        //Fake Video Call
        if (randomMatchedUser != null && fakeVideoCallData != null && fakeVideoCallData.getVideo() != null)
            if (!fakeVideoCallData.getVideo().equals("0")) {
                intent.putExtra("id", randomMatchedUser);
                intent.putExtra("name", fakeVideoCallData.getName());
                intent.putExtra("hearts", fakeVideoCallData.getHearts());
                intent.putExtra("country", fakeVideoCallData.getCountry());
                intent.putExtra("gender", fakeVideoCallData.getGender());
                intent.putExtra("image", fakeVideoCallData.getImage());
                intent.putExtra("video", fakeVideoCallData.getVideo());
                intent.putExtra("likes", fakeVideoCallData.getLikes());
                intent.putExtra("activity_name", "MainRealCallActivity");
            }
        startActivityForResult(intent, CONNECTION_REQUEST);
        // Finishing drops this screen, so leaving the call does not return to the search.
        finish();

    }

    /**
     * Pattern "yyMMddHHmmssSSS" gives a two-digit year, month, day, 24-hour hour, minutes, seconds
     * and milliseconds, so keys published within one second, or twelve hours apart at the same
     * clock reading, differ.
     */
    public static String getCurrentDateTimeMS() {
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyMMddHHmmssSSS");
        return simpleDateFormat.format(date);
    }

    /**
     * getActiveNetworkInfo returns null when no network is active, hence the check before
     * isConnected.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

    /**
     * The dialog cannot be cancelled; its close button is the only way out and finishes the
     * activity.
     */
    private void showNoInternetDialog() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_warning);
        dialog.setCancelable(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        AppCompatButton dialogButton = dialog.findViewById(R.id.bt_close);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dialog.show();
        // Width and height are applied after show(), on the displayed window.
        dialog.getWindow().setAttributes(lp);

    }

    /**
     * Picks a random key under "userRandomIds". For keys numbered 100 or lower, it loads that
     * key's "userRandom" record into fakeVideoCallData for connectToRoom.
     */
    private void fakeVideoData() {

        final List<String> fakeUserIdsList = new ArrayList<>();

        randomIdsListener = FirebaseDatabase.getInstance().getReference("userRandomIds").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

                if (snapshot.exists()) {
                    // Every change event brings the whole node, so the pool is rebuilt from it.
                    fakeUserIdsList.clear();
                    for (DataSnapshot data : snapshot.getChildren()) {
                        fakeUserIdsList.add(data.getKey());
                    }

                    if (fakeUserIdsList.size() > 0) {
                        Random r = new Random();
                        int randomNumber = r.nextInt(fakeUserIdsList.size());

                        randomMatchedUser = fakeUserIdsList.get(randomNumber);
                        // Each key must contain "r" followed by digits only. For example, "user42"
                        // splits to ["use", "42"], giving 42; a key without "r", or with
                        // non-digits after it, throws here.
                        int number = Integer.parseInt(randomMatchedUser.split("r")[1]);
                        // Keys above 100 leave fakeVideoCallData null, so the call starts without
                        // profile extras.
                        // The record is read once, so no listener stays behind for an earlier pick.
                        if (number <= 100) {
                            FirebaseDatabase.getInstance().getReference().child("userRandom").child(randomMatchedUser).addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot snapshot) {
                                    if (snapshot.exists()) {
                                        try {
                                            // A record that cannot map to FakeVideoCallData is
                                            // ignored, and the field keeps its previous value.
                                            fakeVideoCallData = snapshot.getValue(FakeVideoCallData.class);
                                        } catch (Exception ignored) {
                                        }
                                    }
                                }

                                @Override
                                public void onCancelled(DatabaseError error) {

                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        isActivityLive = false;
        if (onlineUsersListener != null) {
            FirebaseDatabase.getInstance().getReference().child("online_users").removeEventListener(onlineUsersListener);
        }
        FirebaseDatabase.getInstance().getReference("userRandomIds").removeEventListener(randomIdsListener);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        isActivityLive = false;
        super.onPause();
    }

    @Override
    public void onResume() {
        isActivityLive = true;
        super.onResume();
        if (pausedMatching != null) {
            new Handler().post(pausedMatching);
            pausedMatching = null;
        }
    }

}
