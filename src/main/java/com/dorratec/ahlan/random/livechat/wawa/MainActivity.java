/*
 * Hosts the search screen for a random video call: the user picks a segment, taps the search
 * image, and is sent either to RealCallMainActivity after a short delay or, at position 2, to
 * MainFakeCallActivity with a profile loaded from Firebase. Two layouts, an interested screen and
 * a continue screen, are swapped by showScreen. Back returns from the continue screen to the
 * interested screen and otherwise goes to the dashboard. At position 2 the continue step can
 * require a rewarded video: onBtnContinue opens a dialog, onRewarded sets isRewardCompleted, and
 * onRewardedVideoAdClosed reads it. Two Firebase listeners attached during onCreate stay on until
 * onDestroy, and a native ad fills a template view when it loads.
 */
package com.dorratec.ahlan.random.livechat.wawa;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import co.ceryle.segmentedbutton.SegmentedButton;
import co.ceryle.segmentedbutton.SegmentedButtonGroup;

import com.bumptech.glide.Glide;
import com.dorratec.ahlan.random.livechat.wawa.activities.MainDashboardActivity;
import com.dorratec.ahlan.random.livechat.wawa.activities.MainFakeCallActivity;
import com.dorratec.ahlan.random.livechat.wawa.activities.RealCallMainActivity;
import com.dorratec.ahlan.random.livechat.wawa.drawable.BadgeDrawable;
import com.dorratec.ahlan.random.livechat.wawa.model.FakeVideoCallData;
import com.dorratec.ahlan.random.livechat.wawa.util.Preferences;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class MainActivity extends AppCompatActivity implements RewardedVideoAdListener {
    /**
     * Delay in milliseconds before a search tap starts RealCallMainActivity. It is static, so
     * every instance of this activity shares it.
     */
    private static int time = 100;
    private static final int CONNECTION_REQUEST = 1;

    /**
     * Keys understood by showScreen. Any other string shows the interested screen.
     */
    private final String CONTINUE_SCREEN = "continue-screen";
    private final String INTERESTED_SCREEN = "interested-screen";

    ImageView imgSearch;
    private RelativeLayout rolInterested, rolContinue;
    Button acceptTOU;
    TextView termsofuse;

    private int random;
    private String preferredGender;
    private ProgressDialog progressDialog;
    /**
     * Set by onRewarded, then read and cleared by onRewardedVideoAdClosed, so it carries the
     * result of one ad view from the first callback to the second.
     */
    private boolean isRewardCompleted;

    private RewardedVideoAd mAd;
    private boolean cBox1 = false;
    private boolean cBox2 = false;
    TemplateView templat;
    ColorDrawable background;
    private AdView mAdView;
    private SegmentedButtonGroup segmentedButtonGroup;
    public static final String LOAD_METHOD_ID = "load_method_id";
    public static final int LOAD_METHOD_CODE = 92840;
    String value;
    boolean flag = false;

    private String randomMatchedUser;

    private String adzCloseNewTask;
    private String closedAdsNextTask;

    /**
     * Stays null until the profile read in fakeVideoData succeeds, and is replaced by each later
     * successful read.
     */
    private FakeVideoCallData fakeVideoCallData;
    /** Both stay attached until onDestroy removes them. */
    private ValueEventListener onlineDevicesListener;
    private ValueEventListener randomIdsListener;

    /**
     * Runs the delayed start of RealCallMainActivity. onBackPressed removes a pending post, so
     * leaving the continue screen cancels the jump.
     */
    private Handler firstHandler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Intent intent = new Intent(MainActivity.this, RealCallMainActivity.class);
            startActivity(intent);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The rewarded ad and its listener are set up before loadAd runs, because loadAd reads mAd
        // and its load callbacks must reach this activity.
        mAd = MobileAds.getRewardedVideoAdInstance(this);
        mAd.setRewardedVideoAdListener(this);
        loadAd();

        rolContinue=findViewById(R.id.rolContinue);
        rolInterested=findViewById(R.id.rolInterestedIn);
        MobileAds.initialize(this, getResources().getString(R.string.app_id));
        templat=findViewById(R.id.my_templat);
        // The template view is made visible only once a native ad arrives, and is then styled and
        // filled with that ad.
        AdLoader adLoader = new AdLoader.Builder(this, getResources().getString(R.string.admob_unit_native_id)).forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {                @Override
        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
            NativeTemplateStyle styles =
                    new NativeTemplateStyle.Builder().withMainBackgroundColor(background)
                            .build();
            templat.setVisibility(View.VISIBLE);
            templat.setStyles(styles);

            templat.setNativeAd(unifiedNativeAd);
        }
            })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
        imgSearch = findViewById(R.id.imgSearch);
        // Starts the Firebase read early, so a profile may already be there when the user taps
        // search at position 2.
        fakeVideoData();
        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Positions 0 and 1 both schedule RealCallMainActivity after time ms. Position 2
                // opens the fake call screen at once and finishes this activity.
                if (segmentedButtonGroup.getPosition() == 0){

                    firstHandler.postDelayed(runnable, time);
                }

                if (segmentedButtonGroup.getPosition() == 1){
                    firstHandler.postDelayed(runnable, time);
                }

                else if (segmentedButtonGroup.getPosition() == 2) {
                    Intent intent = new Intent(MainActivity.this, MainFakeCallActivity.class);
                    // the call data is filled in asynchronously from Firebase and may not be there yet
                    if (fakeVideoCallData != null && fakeVideoCallData.getVideo() != null && !fakeVideoCallData.getVideo().equals("0")) {
                        intent.putExtra("name", fakeVideoCallData.getName());
                        intent.putExtra("hearts", fakeVideoCallData.getHearts());
                        intent.putExtra("country", fakeVideoCallData.getCountry());
                        intent.putExtra("gender", fakeVideoCallData.getGender());
                        intent.putExtra("image", fakeVideoCallData.getImage());
                        intent.putExtra("video", fakeVideoCallData.getVideo());
                        intent.putExtra("likes", fakeVideoCallData.getLikes());
                        intent.putExtra("activity_name", "FakeCallMainActivity");
                    }
                    // Without loaded data the fake call screen is still started, just with no
                    // extras.
                    startActivity(intent);
                    finish();
                }
            }
        });

        ImageView imgAnimation = findViewById(R.id.imgAnimation);

        // Opens on the interested screen. The continue screen comes later, from onBtnContinue or
        // after a reward.
        showScreen(INTERESTED_SCREEN);

        Glide.with(this).asGif()
                .load(R.drawable.searching)
                .into(imgSearch);

        Glide.with(this).asGif()
                .load(R.drawable.gif_loading_min)
                .into(imgAnimation);

        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setTitle("Loading...");
        progressDialog.setMessage("Please wait...");

        Random rand = new Random();
        // nextInt(9001) returns 0 to 9000, so random falls between 1000 and 10000 inclusive; for
        // example, a draw of 4321 gives 5321.
        random = rand.nextInt(9001) + 1000;

        segmentedButtonGroup = findViewById(R.id.segmentedButtonGroup);
        // Applied once for the starting position here, and again on every click through the
        // listener.
        updateButton(segmentedButtonGroup.getPosition());
        segmentedButtonGroup.setOnClickedButtonListener(new SegmentedButtonGroup.OnClickedButtonListener() {
            @Override
            public void onClickedButton(int position) {
                updateButton(position);
            }
        });
        // Taps on the group are ignored for the first 100 ms after creation, until the posted
        // runnable enables it again.
        segmentedButtonGroup.setEnabled(false);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                segmentedButtonGroup.setEnabled(true);
            }
        }, 100);
        setupDynamicDrawables();
        // A stored gender of Male, in any case, maps to "0"; any other stored value maps to "1".
        if (Preferences.getGender(this).equalsIgnoreCase("Male")) {
            preferredGender = "0";
        } else {
            preferredGender = "1";
        }

        TextView tvTermsCondition = findViewById(R.id.tvTermsCondition);
        tvTermsCondition.setText("By using this video chat you agree with our rules. Rules violators will be banned. Try to keep your face visible in camera frame.");

        // flag is true while the online_devices node is empty. Otherwise value holds the node read
        // as a String, updated on every change.
        onlineDevicesListener = FirebaseDatabase.getInstance().getReference().child("online_devices").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if (snapshot.getValue() == null) {
                    flag = true;
                } else {
                    flag = false;
                    value = snapshot.getValue(String.class);
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        });
    }

    /**
     * Puts a badge on the left button and adds one to its count for each click on position 0 of
     * the second group.
     */
    private void setupDynamicDrawables() {
        final BadgeDrawable drawable = new BadgeDrawable(Color.RED, 80, 50, 3, 3);
        final SegmentedButton leftButton = findViewById(R.id.left_button);
        leftButton.setDrawable(drawable);

        final SegmentedButton rightButton = findViewById(R.id.right_button);

        SegmentedButtonGroup dynamicDrawableGroup =
                findViewById(R.id.dynamic_drawable_group);
        dynamicDrawableGroup.setOnClickedButtonListener(new SegmentedButtonGroup.OnClickedButtonListener() {
            @Override
            public void onClickedButton(int position) {
                if (position == 0) {
                    drawable.setCount(drawable.getCount() + 1);
                    // requestLayout makes the button measure and draw again, so the new count
                    // shows.
                    leftButton.requestLayout();

                }
            }
        });
    }

    /**
     * Called from the layout. At position 2 with a loaded rewarded ad, the ad must be watched
     * first; with no ad loaded, or at any other position, the continue screen opens directly.
     */
    public void onBtnContinue(View view)
    {
        if (segmentedButtonGroup.getPosition() == 2){
            if (mAd.isLoaded()) {
                rewardVideoDialog();
            } else showScreen(CONTINUE_SCREEN);
        }
        else {
            showScreen(CONTINUE_SCREEN);
        }
    }
    private void updateButton(int position) {
    }

    public static String getCurrentDateTimeMS() {
        SimpleDateFormat sdf;
        Date c = new Date();
        sdf = new SimpleDateFormat("yyMMddhhmmssMs");
        return sdf.format(c);
    }

    /**
     * True only when an active network exists and reports itself connected; with no active network
     * the first check short-circuits.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

    @Override
    public void onBackPressed() {
        // From the continue screen, back returns to the interested screen and drops any pending
        // search jump. From the interested screen it opens the dashboard and finishes this
        // activity.
        if (rolContinue.getVisibility() ==View.VISIBLE)
        {
            showScreen(INTERESTED_SCREEN);
            firstHandler.removeCallbacks(runnable);
        }
        else {

            Intent intent = new Intent(MainActivity.this, MainDashboardActivity.class);
            startActivity(intent);
            finish();

    }}

    private void likeUsOnFB() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("fb://page/000000000000000"));
        PackageManager packageManager = getPackageManager();
        // fall back to the web page when no app can open the fb:// link
        if (packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() == 0) {
            intent.setData(Uri.parse("https://www.facebook.com/ExamplePage"));
        }
        startActivity(intent);
    }

    /**
     * Makes the search image ignore taps.
     */
    private void showLoader() {
        imgSearch.setClickable(false);
    }

    /**
     * The dialog is not cancelable, so the user must pick one of its buttons. Cancel only
     * dismisses it; Disconnect finishes every activity in this task's affinity and then this one.
     */
    private void exitDialog() {
        final Dialog d = new Dialog(this);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(R.layout.dialog_disconnect);
        d.setCancelable(false);
        // The window attributes are copied, widened to full width and applied just before show, so
        // the dialog spans the screen with its height fitted to the content.
        final WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
        wlp.copyFrom(d.getWindow().getAttributes());
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        Button cancel = d.findViewById(R.id.btnCancel);
        Button disconnect = d.findViewById(R.id.btnDisconnect);
        TextView lblClose = d.findViewById(R.id.lblClose);
        lblClose.setText("Do you want to Exit App?");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
        disconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityCompat.finishAffinity(MainActivity.this);
                finish();
            }
        });
        d.getWindow().setAttributes(wlp);
        d.show();
    }

    /**
     * Cancelable prompt for the rewarded ad. Watch dismisses it and shows mAd, and the outcome
     * then arrives through onRewarded and onRewardedVideoAdClosed. Close dismisses both this
     * dialog and the progress dialog.
     */
    private void rewardVideoDialog() {

        final Dialog d = new Dialog(this);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(R.layout.dialog_reward_video);
        d.setCancelable(true);
        final WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
        wlp.copyFrom(d.getWindow().getAttributes());
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        Button reward = d.findViewById(R.id.btnWatchVideo);
        Button close = d.findViewById(R.id.btnClose);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
                progressDialog.dismiss();
            }
        });
        TextView textView = d.findViewById(R.id.lblInterestedIn);
        // This dialog is reached only from onBtnContinue at position 2, so the female text is the
        // one set. Position 1 would give the male text and any other position an empty string.
        String conn_Msg = (segmentedButtonGroup.getPosition() == 1) ? "You are interested with Male call."
                : segmentedButtonGroup.getPosition() == 2 ? "You are interested with Female call." : "";
        textView.setText(conn_Msg);
        reward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
                mAd.show();
            }
        });
        d.getWindow().setAttributes(wlp);
        d.show();
    }

    /**
     * Picks a random entry from userRandomIds and loads its profile into fakeVideoCallData for the
     * fake call. The ids listener stays attached, so later changes pick again; each pick's profile
     * is read once.
     */
    private void fakeVideoData() {
        // Created once per call and captured by the listener; each update refills it.
        List<String> fakeUserIdsList = new ArrayList<String>();
        randomIdsListener = FirebaseDatabase.getInstance().getReference("userRandomIds").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    // Every update brings the whole node, so the list is rebuilt from it.
                    fakeUserIdsList.clear();
                    for (DataSnapshot ds : snapshot.getChildren()) {
                        fakeUserIdsList.add(ds.getKey());
                    }

                    if(fakeUserIdsList.size()>0)
                    {
                        Random rand = new Random();
                        int randomIndex = rand.nextInt(fakeUserIdsList.size());
                        randomMatchedUser =fakeUserIdsList.get(randomIndex);
                        // The key must hold an r followed by digits, and the part after the first
                        // r is parsed; for example, "user42" splits into "use" and "42" and gives
                        // 42. A key without an r, or with non-digits after it, throws inside this
                        // callback.
                        int matchedUser=Integer.parseInt(randomMatchedUser.split("r")[1]);

                        // Only ids numbered 100 or less have their profile read. A larger pick
                        // leaves fakeVideoCallData as it was.
                        if(matchedUser<=100)
                        {
                            FirebaseDatabase.getInstance().getReference().child("userRandom").child(randomMatchedUser).addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot snapshot) {
                                    if (snapshot.exists())
                                    {

                                        // A profile that can't be mapped to FakeVideoCallData is
                                        // ignored, and the previous value stays in place.
                                        try{
                                            fakeVideoCallData = snapshot.getValue(FakeVideoCallData.class);
                                        }
                                        catch (Exception e)
                                        {

                                        }


                                    }
                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError error) {

                                }
                            });
                        }

                    }
                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        try {
            // Hides the progress dialog left up after an unfinished reward, once a new ad is
            // ready. Any exception from dismiss is ignored.
            progressDialog.dismiss();
        } catch (Exception ignore) {

        }
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {

    }

    /**
     * The continue screen opens only if onRewarded set the flag before closing. Otherwise the
     * progress dialog stays up until the next ad loads or fails to. A new ad is requested either
     * way, because the shown one is used up.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        if (isRewardCompleted) {
            isRewardCompleted = false;
            showScreen(CONTINUE_SCREEN);
        } else {
            Toast.makeText(this, "your task not complete.", Toast.LENGTH_SHORT).show();

            progressDialog.show();
        }
        loadAd();
    }

    private void loadAd() {
        
        // Requests an ad only when none is loaded, so a loaded ad is kept rather than requested
        // again.
        if (!mAd.isLoaded()){
            mAd.loadAd(getResources().getString(R.string.admob_reward_video), new AdRequest.Builder().build());
        }

    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Marks the reward as earned. onRewardedVideoAdClosed reads the flag and clears it.
        isRewardCompleted = true;
    }



    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    /**
     * Closes the progress dialog left up after an unfinished reward, so a failed load doesn't
     * block the screen. A new request is started right away on every failure, with no delay or
     * limit.
     */
    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        try {
            progressDialog.dismiss();
        } catch (Exception ignore) {

        }
        loadAd();
    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    /**
     * INVISIBLE rather than GONE keeps the hidden layout's space in the parent.
     */
    private void showScreen(String screenName) {
        if (screenName.equals(CONTINUE_SCREEN)) {
            rolInterested.setVisibility(View.INVISIBLE);
            rolContinue.setVisibility(View.VISIBLE);
        } else {
            rolInterested.setVisibility(View.VISIBLE);
            rolContinue.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // Removes both long-lived listeners from the same paths they were added on. The one-time
        // profile reads detach on their own after delivering.
        FirebaseDatabase.getInstance().getReference().child("online_devices").removeEventListener(onlineDevicesListener);
        FirebaseDatabase.getInstance().getReference("userRandomIds").removeEventListener(randomIdsListener);
        super.onDestroy();
    }

    public void onBtnTermConditions(View view) {
        termsDialog();
    }

    public void onBtnLikeUs(View view) {
        likeUsOnFB();
    }

    private void termsDialog() {
        // The dialog is not cancelable, so only the accept button closes it. Its text comes from a
        // string resource.
        final Dialog dialogTOU = new Dialog(this);
        dialogTOU.setContentView(R.layout.term_dialog);
        dialogTOU.setCancelable(false);
        WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
        wlp.copyFrom(dialogTOU.getWindow().getAttributes());
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        TextView tou = dialogTOU.findViewById(R.id.tou);

        tou.setText(R.string.terms_and_condition);

        acceptTOU = dialogTOU.findViewById(R.id.acceptTOU);
        acceptTOU.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogTOU.dismiss();
            }
        });
        dialogTOU.getWindow().setAttributes(wlp);
        dialogTOU.show();
    }
}
