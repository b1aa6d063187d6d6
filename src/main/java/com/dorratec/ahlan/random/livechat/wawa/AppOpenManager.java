/*
 * Loads and shows an app-open ad each time the process returns to the foreground. The constructor
 * registers for both activity callbacks and the process lifecycle. Activity start, resume and
 * destroy keep currentActivity pointing at the front activity, and the process ON_START event
 * calls showAdIfAvailable. When no ad is ready, an ad is already on screen, or no activity is
 * known, that call starts a load instead. Because appOpenAd starts null, the first ON_START can
 * only start a load. The ad is taken before display, and closing it starts the next load.
 */
package com.dorratec.ahlan.random.livechat.wawa;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.appopen.AppOpenAdPresentationCallback;
import com.google.android.gms.ads.appopen.AppOpenAdView;

/**
 * Shows an app-open ad whenever the app comes to the foreground, over the activity then in front.
 * The process lifecycle reaches onStart through AppOpenManager_LifecycleAdapter.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    private final Application application;
    /**
     * The ready ad, or null when none has loaded or the last one was handed to a view; fetchAd
     * does nothing while it is set.
     */
    private AppOpenAd appOpenAd;
    /**
     * The front activity that hosts the ad dialog; it is cleared when that same activity is
     * destroyed.
     */
    private Activity currentActivity;
    /**
     * Set just before the dialog shows and cleared by the close callback, so a second foreground
     * cannot open a second dialog.
     */
    private boolean isShowingAd;
    /**
     * True from the load request until either load callback runs, which stops overlapping
     * requests.
     */
    private boolean isLoadingAd;

    public AppOpenManager(Application application) {
        this.application = application;
        // Activity callbacks are what feed currentActivity; without them showAdIfAvailable would
        // always fall back to fetchAd.
        application.registerActivityLifecycleCallbacks(this);
        // A process-wide observer gets ON_START when the app as a whole comes to the foreground,
        // not once per activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfAvailable();
    }

    private void fetchAd() {
        // Returns at once while a load is in flight or an ad is waiting, so repeated foregrounds
        // never stack requests.
        if (isLoadingAd || appOpenAd != null) {
            return;
        }
        isLoadingAd = true;
        // Both callbacks clear isLoadingAd; a failure leaves appOpenAd null, so the next
        // foreground tries again.
        AppOpenAd.load(application, application.getString(R.string.app_open_id), new AdRequest.Builder().build(),
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAppOpenAdLoaded(AppOpenAd ad) {
                        isLoadingAd = false;
                        appOpenAd = ad;
                    }

                    @Override
                    public void onAppOpenAdFailedToLoad(int errorCode) {
                        isLoadingAd = false;
                    }
                });
    }

    private void showAdIfAvailable() {
        // Any blocker turns this call into a load request; if an ad is already waiting, fetchAd
        // returns at once.
        if (isShowingAd || appOpenAd == null || currentActivity == null) {
            fetchAd();
            return;
        }
        final Dialog dialog = new Dialog(currentActivity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        AppOpenAdView adView = new AppOpenAdView(currentActivity);
        adView.setAppOpenAd(appOpenAd);
        // On close, the flag is cleared, the dialog dismissed and a new ad requested, which
        // refills appOpenAd for a later foreground.
        adView.setAppOpenAdPresentationCallback(new AppOpenAdPresentationCallback() {
            @Override
            public void onAppOpenAdClosed() {
                isShowingAd = false;
                dialog.dismiss();
                fetchAd();
            }
        });
        // Taking the ad out before showing means it is used only once and leaves fetchAd free to
        // load a replacement.
        appOpenAd = null;
        isShowingAd = true;
        dialog.setContentView(adView);
        dialog.show();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Start and resume both record the activity, so the latest one to come forward is used.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears only when the destroyed activity is the tracked one; the destruction of any other
        // activity leaves the reference alone.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
