/*
 * Runs the launch screen: a bundled video plays on a loop behind two link-styled labels and a
 * start button. onCreate wires the video and the labels. The terms label opens an in-app dialog
 * and the policy label opens a separate screen. The start handler reads the stored login flag to
 * pick the dashboard or the sign-up screen, then finishes this activity so it leaves the back
 * stack. Back press opens the exit screen instead of closing this one.
 */
package com.dorratec.ahlan.random.livechat.wawa.activities;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.dorratec.ahlan.random.livechat.wawa.R;
import com.dorratec.ahlan.random.livechat.wawa.util.Preferences;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class StartAppActivity extends AppCompatActivity {
    Button acceptTOU;
    TextView lblTerms, lblTermsp, lblTermss;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;

    private boolean cBox1 = false, cBox2 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_app);

        // Builds an android.resource URI from the package name and the raw resource id so
        // VideoView can play the clip packaged with the app.
        String uriPath = "android.resource://" + getPackageName() + "/" + R.raw.video;
        VideoView videoView = findViewById(R.id.videoView);
        videoView.setVideoURI(Uri.parse(uriPath));

        lblTerms = findViewById(R.id.lblTerms);
        lblTermsp = findViewById(R.id.lblTermsp);
        lblTermss = findViewById(R.id.lblTermss);

        // Html.fromHtml only styles the anchor markup as link text; no movement method is set, so
        // taps reach the click listeners below rather than the href.
        lblTermsp.setText(Html.fromHtml("<a href='https://policy.example/privacy-policy.html'> &nbsp;term of use </a>"));
        lblTermss.setText(Html.fromHtml("<a href='https://policy.example/privacy-policy.html'> &nbsp;privacy policy&nbsp; </a>"));

        // Loop the background video once it is ready
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Looping has to be set on the MediaPlayer passed to onPrepared, and starting here
                // means playback begins only once the source is ready.
                mp.setLooping(true);
                videoView.start();
            }
        });

        lblTermsp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The terms-of-use label shows an in-app dialog instead of opening another screen.
                termsDialog();
            }
        });

        lblTermss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StartAppActivity.this, PrivacyAndTermActivity.class);
                // The receiving activity must read this same "term_or_privacy" key to get the
                // value "Policy".
                intent.putExtra("term_or_privacy", "Policy");
                startActivity(intent);
            }
        });
    }

    /**
     * It is public, returns void and takes a View, which is the signature a layout onClick
     * attribute requires.
     */
    public void onBtnStart(View view) {

            newActivity();
    }

    private void newActivity() {
        // Both branches call finish, so pressing back on the next screen does not return here.
        if (Preferences.getIsLogin(this)) {
            startActivity(new Intent(StartAppActivity.this, MainDashboardActivity.class));
            finish();
        } else {
            startActivity(new Intent(StartAppActivity.this, SignUpActivity.class));
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so this activity stays open underneath ExitActivity.
        startActivity(new Intent(this, ExitActivity.class));
    }

    /**
     * Reuses the disconnect layout with exit text for a full-width confirmation that cannot be
     * cancelled by touching outside it, and loads a banner ad inside it. Cancel only dismisses the
     * dialog, while Disconnect finishes this task's activities through finishAffinity.
     */
    private void exitDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_disconnect);
        dialog.setCancelable(false);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Copying the current window attributes keeps the dialog's other settings. Only width and
        // height are overridden, and they take effect when setAttributes is called before show.
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        Button btnDisconnect = dialog.findViewById(R.id.btnDisconnect);
        TextView lblClose = dialog.findViewById(R.id.lblClose);
        lblClose.setText("Do you want to Exit App?");

        mAdView = dialog.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnDisconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityCompat.finishAffinity(StartAppActivity.this);
                finish();
            }
        });
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
    }

    /**
     * The dialog cannot be cancelled by back press or an outside touch, so the accept button's
     * dismiss is the only way to close it.
     */
    private void termsDialog() {
        final Dialog dialogTOU = new Dialog(this);
        dialogTOU.setContentView(R.layout.term_dialog);
        dialogTOU.setCancelable(false);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialogTOU.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        TextView tou = dialogTOU.findViewById(R.id.tou);
        tou.setText(R.string.terms_and_condition);

        acceptTOU = dialogTOU.findViewById(R.id.acceptTOU);
        acceptTOU.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogTOU.dismiss();
            }
        });
        dialogTOU.getWindow().setAttributes(layoutParams);
        dialogTOU.show();
    }
}
