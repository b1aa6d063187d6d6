/*
 * Home tab that runs an image slider and sends the user on to MainActivity, showing an
 * interstitial ad first when one is loaded. onCreateView loads the interstitial, wires the
 * real-call and terms buttons, and starts a Timer that posts slider moves to a main-thread
 * Handler. Closing the interstitial starts MainActivity and requests the next ad, so both paths
 * out of onLolRealRandomCall lead to MainActivity. onDestroyView cancels the timer that
 * onCreateView started.
 */
package com.dorratec.ahlan.random.livechat.wawa;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dorratec.ahlan.random.livechat.wawa.activities.PrivacyAndTermActivity;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Timer;
import java.util.TimerTask;

public class MainHomeFragment extends Fragment {

    ViewPager viewPager;
    int[] images = {R.drawable.view_deleted,R.drawable.screen_recorder};
    /**
     * Static, so the slide index survives recreation of the view and is shared by every instance
     * of this fragment.
     */
    private static int currentPage = 0;
    /**
     * Set from images.length once the adapter is attached.
     */
    private static int NUM_PAGES = 0;
    Timer timer;
    final long DELAY_MS = 500;
    final long PERIOD_MS = 3000;
    SliderAdapter myCustomPagerAdapter;
    TextView terms;

    TemplateView templat;
    ColorDrawable background;
    private InterstitialAd mInterstitialAd;
    private LinearLayout startCall;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main_home, container, false);


        // Each view gets a new interstitial. Its listener below reloads it after each close, so
        // the next tap can show a fresh ad.
        mInterstitialAd = new InterstitialAd(getContext());
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_id));

                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                mInterstitialAd.loadAd(adRequest);
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onAdClosed() {
                        // Closing the ad is what moves on to MainActivity; the next ad is
                        // requested right after.
                        startActivity(new Intent(getContext(), MainActivity.class));
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    }
                    @Override
                    public void onAdFailedToLoad(int i) {
                        // Code to be executed when an ad request fails.
                    }

                    @Override
                    public void onAdClicked() {
                        // Code to be executed when the user clicks on an ad.
                    }

                    @Override
                    public void onAdLeftApplication() {
                        // Code to be executed when the user has left the app.
                    }

                    @Override
                    public void onAdOpened() {
                        // Code to be executed when the ad is displayed.
                    }
                });

        rootView.findViewById(R.id.lolRealCall)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onLolRealRandomCall();
                    }
                });

        terms=rootView.findViewById(R.id.terms);

        terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), PrivacyAndTermActivity.class);
                intent.putExtra("term_or_privacy", "Term");
                startActivity(intent);
            }
        });

        viewPager = rootView.findViewById(R.id.viewPager);
        myCustomPagerAdapter = new SliderAdapter(getActivity(), images);

        viewPager.setAdapter(myCustomPagerAdapter);
        NUM_PAGES = images.length;

        /*After setting the adapter use the timer */
        final Handler handler = new Handler();
        final Runnable update = new Runnable() {
            public void run() {

                // With two images, page 0 is shown and currentPage becomes 1, then page 1 is shown
                // and it becomes 2. The next run finds 2 equal to NUM_PAGES and wraps to 0 before
                // moving.
                if (currentPage == NUM_PAGES) {
                    currentPage = 0;
                }
                viewPager.setCurrentItem(currentPage++, true);
            }
        };

        // The timer runs on a background thread, so it posts to the handler created here on the
        // main thread. The first move comes after one PERIOD_MS and then every PERIOD_MS, until
        // onDestroyView cancels it.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(update);
            }
        }, PERIOD_MS, PERIOD_MS);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Stops the slider timer, so no more moves are posted for a view being torn down.
        timer.cancel();
        super.onDestroyView();
    }

    private void onLolRealRandomCall() {
        // With a loaded ad, a progress dialog shows for 1000 ms before the ad, and MainActivity
        // follows from onAdClosed. Without one, MainActivity opens directly.
        if (mInterstitialAd.isLoaded()) {
            final ProgressDialog progressDialog = new ProgressDialog(getContext());
            progressDialog.setMessage("Loading Ad...");
            progressDialog.show();
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mInterstitialAd.show();
                    // Any exception from dismiss is ignored, so the ad is still shown first.
                    try {
                        progressDialog.dismiss();
                    } catch (Exception ignore) {
                    }
                }
            }, 1000);
        } else {
            startActivity(new Intent(getContext(), MainActivity.class));
        }
    }


    public void loadAd()
    {
    }
}
