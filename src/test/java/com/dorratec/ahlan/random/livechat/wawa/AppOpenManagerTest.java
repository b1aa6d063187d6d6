/*
 * Checks, under Robolectric, that starting the process loads one app-open ad with the app's ad
 * unit id, and that returning to the foreground after a stop shows it in a dialog without loading
 * again. The ad library's static load is replaced by a shadow that records each requested unit id
 * and keeps the callback, so the test decides when the load succeeds.
 */
package com.dorratec.ahlan.random.livechat.wawa;

import static com.dorratec.ahlan.random.livechat.wawa.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.dorratec.ahlan.random.livechat.wawa.activities.PrivacyAndTermActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.appopen.AppOpenAdView;
import com.google.android.gms.internal.ads.zzrm;
import com.google.android.gms.internal.ads.zzvx;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppOpenManagerTest.ShadowAppOpenAd.class, instrumentedPackages = "com.google.android.gms.ads.appopen")
public class AppOpenManagerTest {

    @Test
    public void processStartFetchesAnAppOpenAdAndTheNextStartShowsIt() {
        Context app = RuntimeEnvironment.getApplication();
        // Starting the lifecycle provider lets process foreground and background events reach
        // observers during the test.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        Intent intent = new Intent(app, PrivacyAndTermActivity.class).putExtra("term_or_privacy", "Term");
        ActivityController<PrivacyAndTermActivity> screen = Robolectric.buildActivity(PrivacyAndTermActivity.class, intent).setup();
        assertEquals(1, ShadowAppOpenAd.loads.size());
        assertEquals(app.getString(R.string.app_open_id), ShadowAppOpenAd.loads.get(0));

        // Completes the recorded load with a LoadedAd before the screen goes to the background.
        ShadowAppOpenAd.callback.onAppOpenAdLoaded(new LoadedAd());
        screen.pause().stop();
        // Gives the process lifecycle time to register the move to the background before the
        // screen starts again.
        idle(1000);
        screen.start().resume();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertTrue(((android.view.ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0) instanceof AppOpenAdView);
        // Still one load: showing the ad on return does not by itself request another.
        assertEquals(1, ShadowAppOpenAd.loads.size());
    }

    @Implements(AppOpenAd.class)
    public static class ShadowAppOpenAd {
        /**
         * Static because the shadowed load is static; the test reads them after the screen is set
         * up.
         */
        static final List<String> loads = new ArrayList<>();
        static AppOpenAd.AppOpenAdLoadCallback callback;

        @Implementation
        protected static void load(Context context, String adUnitId, AdRequest request, int orientation,
                                   AppOpenAd.AppOpenAdLoadCallback loadCallback) {
            loads.add(adUnitId);
            callback = loadCallback;
        }
    }

    /**
     * Overrides the abstract members with empty bodies so an instance can be handed to the
     * callback.
     */
    static class LoadedAd extends AppOpenAd {
        @Override
        protected zzvx zzdr() {
            return null;
        }

        @Override
        protected void zza(zzrm callback) {
        }
    }
}
