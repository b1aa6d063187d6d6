package com.dorratec.ahlan.random.livechat.wawa.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dorratec.ahlan.random.livechat.wawa.MainHomeFragment;
import com.dorratec.ahlan.random.livechat.wawa.R;

/**
 * Hosts the home tab and leads to More apps and Feedback. Back opens More apps in exit mode and
 * keeps this screen beneath it.
 */
public class MainDashboardActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_dashboard);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new MainHomeFragment()).commit();
        }
    }

    public void onBtnMoreApps(View view) {
        startActivity(new Intent(this, HotAppsActivity.class));
    }

    public void onBtnFeedback(View view) {
        startActivity(new Intent(this, UserFeedbackActivity.class));
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, HotAppsActivity.class);
        intent.putExtra("isAppExit", "true");
        startActivity(intent);
    }
}
