/*
 * Collects a feedback or issue report, appends device and app details, and hands the result to an
 * email send intent. onCreate binds the layout, tries to raise the keyboard on the text field, and
 * couples the two radio buttons so that exactly one stays checked. onBtnSubmit checks the text
 * length, builds the subject and body, and launches a chooser.
 */
package com.dorratec.ahlan.random.livechat.wawa.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.dorratec.ahlan.random.livechat.wawa.R;
import com.dorratec.ahlan.random.livechat.wawa.databinding.ActivityUserFeeedbackBinding;
import com.google.android.gms.ads.AdView;

public class UserFeedbackActivity extends AppCompatActivity {

    ActivityUserFeeedbackBinding binding;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_feeedback);

        // Any failure while focusing the field or showing the soft keyboard is swallowed, so the
        // screen still loads.
        try {
            binding.txtFeedback.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(binding.txtFeedback, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception ignored) {
        }

        // Keep the two radio buttons mutually exclusive
        binding.rbFeedback.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // setChecked notifies listeners only on a real change, so the echo stops after one
                // round. Checking rbFeedback clears rbIssue, whose listener sets rbFeedback to
                // true, and since it is already true nothing fires.
                if (isChecked) {
                    binding.rbIssue.setChecked(false);
                } else {
                    binding.rbIssue.setChecked(true);
                }
            }
        });

        binding.rbIssue.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    binding.rbFeedback.setChecked(false);
                } else {
                    binding.rbFeedback.setChecked(true);
                }
            }
        });
    }

    /**
     * Closes the screen without sending anything.
     */
    public void onBtnBackPressed(View view) {
        finish();
    }

    public void onBtnSubmit(View view) {
        // The length is counted in characters, so a 9-character text is rejected and a
        // 10-character text passes.
        if (binding.txtFeedback.getText().toString().length() <= 9) {
            Toast.makeText(this, "Please write comment minimum 10 words.", Toast.LENGTH_LONG).show();
            return;
        }

        String deviceModel = Build.MODEL;
        // The value stays 0.0 if the package lookup fails. The int versionCode is widened to
        // float, so a version of 12 appears as "12.0" in the body.
        float versionCode = 0.0F;
        try {
            versionCode = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;
        } catch (Exception ignored) {
        }
        String androidOS = Build.VERSION.RELEASE;

        String message = binding.txtFeedback.getText().toString() +
                "\n\n\n -- Information --" +
                "\nApp name : " + this.getString(R.string.app_name) +
                "\nPhone Model : " + deviceModel +
                "\nAndroid OS : " + androidOS +
                "\nApp Version : " + versionCode;

        String subject;
        // The radio coupling keeps one button checked, so any state other than Feedback yields the
        // Issue subject.
        if (binding.rbFeedback.isChecked())
            subject = this.getString(R.string.app_name) + " (Feedback)";
        else
            subject = this.getString(R.string.app_name) + " (Issue)";

        Intent send = new Intent(Intent.ACTION_SEND);
        // setPackage restricts the intent to that single app, so the chooser lists only that app's
        // matching activities.
        send.setPackage("com.google.android.gm");
        send.setType("text/email");

        send.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@feedback.example"});
        send.putExtra(Intent.EXTRA_SUBJECT, subject);
        send.putExtra(Intent.EXTRA_TEXT, message);

        // createChooser wraps the send intent and shows the given title above the list of targets.
        startActivity(Intent.createChooser(send, "Send Feedback:"));
    }
}
