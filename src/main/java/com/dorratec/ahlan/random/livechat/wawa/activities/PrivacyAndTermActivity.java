/*
 * Inflates the privacy-and-term layout through data binding and fills its one text view with a
 * string resource chosen from the launching intent.
 */
package com.dorratec.ahlan.random.livechat.wawa.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.dorratec.ahlan.random.livechat.wawa.R;
import com.dorratec.ahlan.random.livechat.wawa.databinding.ActivityPrivacyAndTermBinding;

/**
 * Shows the terms of use for extra term_or_privacy "Term", else the privacy policy.
 */
public class PrivacyAndTermActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityPrivacyAndTermBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_privacy_and_term);
        // Calling equals on the literal handles a missing extra, which shows the privacy policy;
        // the match is case-sensitive, so "term" also shows the privacy policy.
        if ("Term".equals(getIntent().getStringExtra("term_or_privacy"))) {
            binding.txtContent.setText(R.string.terms_and_condition);
        } else {
            binding.txtContent.setText(R.string.privacy_policy);
        }
    }
}
