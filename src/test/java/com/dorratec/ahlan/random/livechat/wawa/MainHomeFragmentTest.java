/*
 * Checks that destroying the dashboard cancels the home fragment's slider timer. The fragment is
 * the first one in the dashboard's fragment manager, and the activity is run to destroy.
 * Scheduling a no-op task then must throw IllegalStateException, which java.util.Timer does only
 * once it is cancelled.
 */
package com.dorratec.ahlan.random.livechat.wawa;

import static org.junit.Assert.assertThrows;

import com.dorratec.ahlan.random.livechat.wawa.activities.MainDashboardActivity;

import java.util.TimerTask;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainHomeFragmentTest {
    @After
    public void drainAds() throws Exception {
        TestSupport.drainAds();
    }

    @Test
    public void closingTheDashboardStopsTheSliderTimer() {
        ActivityController<MainDashboardActivity> dash = Robolectric.buildActivity(MainDashboardActivity.class).setup();
        MainHomeFragment home = (MainHomeFragment) dash.get().getSupportFragmentManager().getFragments().get(0);
        dash.pause().stop().destroy();
        assertThrows(IllegalStateException.class, () -> home.timer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 0));
    }
}
