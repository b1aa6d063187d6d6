/*
 * Fills the exit dialog layout, sets its prompt text, requests a banner ad on creation, and wires
 * two buttons to finish or finishAffinity.
 */
package com.dorratec.ahlan.random.livechat.wawa.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dorratec.ahlan.random.livechat.wawa.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Asks whether to exit: yes closes every activity of the task, no closes only this screen.
 */
public class ExitActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exit);
        ((TextView) findViewById(R.id.lblClose)).setText("Do you want to Exit App?");
        ((AdView) findViewById(R.id.adView)).loadAd(new AdRequest.Builder().build());

        findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends only this screen and returns to the activity beneath it in the back stack.
                finish();
            }
        });
        findViewById(R.id.btnDisconnect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAffinity finishes this activity and those below it in the task that share
                // its affinity.
                finishAffinity();
            }
        });
    }
}
