/*
 * Shows a three-column grid of other apps whose entries come from the "more_apps" node of Firebase
 * Realtime Database, and can also act as an exit screen. onCreate shows a progress dialog and
 * registers a listener that fills four index-aligned lists of image, name, rating and link. It
 * hands those same list objects to HotAppsAdapter, which reads them by position, and onDestroy
 * removes the listener. When the intent extra "isAppExit" is "true", the exit dialog is built up
 * front and Back shows it instead of closing the screen.
 */
package com.dorratec.ahlan.random.livechat.wawa.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorratec.ahlan.random.livechat.wawa.R;
import com.dorratec.ahlan.random.livechat.wawa.model.AppsModel;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

public class HotAppsActivity extends AppCompatActivity {

    /**
     * Parallel lists: index i in each one belongs to the same app, in the order the database
     * returned the children. The adapter holds these exact objects, so they are refilled in place
     * rather than replaced.
     */
    ArrayList<String> appsImage;
    ArrayList<String> appsName;
    ArrayList<Float> appsRating;
    ArrayList<String> appsLink;
    ArrayList<AppsModel> appsModelArrayList;
    RecyclerView recyclerView;
    private HotAppsAdapter adapter;
    private Dialog dialog;
    /**
     * Only the exact string "true" turns on exit mode. Null or any other value keeps the normal
     * Back behaviour.
     */
    private String isAppExit;
    private AdView mAdView;
    private ValueEventListener moreAppsListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_apps);

        // Cancelable, so the user can close it with Back before the data arrives. Every branch of
        // the listener also dismisses it.
        final ProgressDialog progress = new ProgressDialog(HotAppsActivity.this);
        progress.setTitle("Please wait");
        progress.setMessage("Loading...");
        progress.setCancelable(true);
        progress.show();

        isAppExit = getIntent().getStringExtra("isAppExit");
        if (isAppExit != null && isAppExit.equals("true")) {
            exitDialog();
        }

        appsImage = new ArrayList<>();
        appsName = new ArrayList<>();
        appsRating = new ArrayList<>();
        appsLink = new ArrayList<>();
        appsModelArrayList = new ArrayList<>();

        // addValueEventListener fires again on every change to "more_apps" until onDestroy removes
        // it, and each delivery rebuilds the lists from scratch.
        moreAppsListener = FirebaseDatabase.getInstance().getReference().child("more_apps").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    // Clearing all five lists before refilling keeps a second delivery from
                    // appending a duplicate of every app.
                    if (appsModelArrayList.size() != 0) {
                        appsImage.clear();
                        appsLink.clear();
                        appsName.clear();
                        appsRating.clear();
                        appsModelArrayList.clear();
                    }
                    for (DataSnapshot app : dataSnapshot.getChildren()) {
                        AppsModel appsModel = app.getValue(AppsModel.class);
                        appsModelArrayList.add(appsModel);
                    }
                    // Copies each model's fields into the parallel lists, keeping their indexes
                    // aligned with appsModelArrayList.
                    for (int i = 0; i < appsModelArrayList.size(); i++) {
                        appsImage.add(appsModelArrayList.get(i).getImage());
                        appsName.add(appsModelArrayList.get(i).getName());
                        appsRating.add(Float.valueOf(appsModelArrayList.get(i).getRating()));
                        appsLink.add(appsModelArrayList.get(i).getLink());
                    }
                    // The adapter shares these lists, so a single notify redraws the grid with the
                    // new contents.
                    adapter.notifyDataSetChanged();
                    progress.dismiss();
                } else {
                    progress.dismiss();
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                progress.dismiss();
            }
        });

        recyclerView = findViewById(R.id.hotApps);
        // Passes the same list objects the listener fills, and the layout manager below places
        // them three per row.
        adapter = new HotAppsAdapter(HotAppsActivity.this, appsImage, appsName, appsRating, appsLink);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        // Removing the listener stops later deliveries from touching this activity's lists and
        // progress dialog once it is gone.
        FirebaseDatabase.getInstance().getReference().child("more_apps").removeEventListener(moreAppsListener);
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Builds the exit dialog without showing it, and onBackPressed shows it. It is not cancelable,
     * so it stays open until one of its buttons is pressed.
     */
    private void exitDialog() {
        dialog = new Dialog(this);
        // Android requires the no-title feature to be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_exit);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(null);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        Button cancel = dialog.findViewById(R.id.btnCancel);
        Button disconnect = dialog.findViewById(R.id.btnDisconnect);
        TextView lblClose = dialog.findViewById(R.id.lblClose);
        lblClose.setText("Exit.");

        mAdView = dialog.findViewById(R.id.adView);
        final AdRequest adRequest = new AdRequest.Builder().build();
        // The banner ad starts loading when the dialog is built, before the dialog is ever shown.
        mAdView.loadAd(adRequest);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes only this screen.
                finish();
            }
        });
        disconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAffinity closes this activity together with the activities beneath it in
                // the task that share its affinity.
                ActivityCompat.finishAffinity(HotAppsActivity.this);
                finish();
            }
        });
        dialog.getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onBackPressed() {
        // In exit mode Back only opens the dialog. The null check covers the case where the dialog
        // was never built.
        if (isAppExit != null && isAppExit.equals("true")) {
            if (dialog != null) {
                dialog.show();
            }
        } else {
            finish();
        }
    }
}
