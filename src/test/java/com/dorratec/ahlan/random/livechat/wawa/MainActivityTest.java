/*
 * Robolectric tests of MainActivity, the chooser where a segmented button picks a mode and the
 * search image starts it. Before each test the database root is emptied and a new activity is set
 * up and idled for 100 ms. After each test pending ad loads are drained. The tests cover the
 * delayed start of the real call from the first two positions, the continue screen with back
 * handling, the reward-ad progress dialog, the database listener after destroy, and the terms
 * dialog, like-us link and badge counter.
 */
package com.dorratec.ahlan.random.livechat.wawa;

import static com.dorratec.ahlan.random.livechat.wawa.TestSupport.assertNext;
import static com.dorratec.ahlan.random.livechat.wawa.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorratec.ahlan.random.livechat.wawa.activities.MainDashboardActivity;
import com.dorratec.ahlan.random.livechat.wawa.activities.RealCallMainActivity;
import com.dorratec.ahlan.random.livechat.wawa.drawable.BadgeDrawable;
import com.google.android.gms.ads.AdRequest;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import co.ceryle.segmentedbutton.SegmentedButton;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity main;

    @Before
    public void open() {
        // The root is cleared before the activity exists, so its listeners never see values an
        // earlier test wrote, such as an online_devices entry.
        FirebaseDatabase.getInstance().getReference().removeValue();
        main = Robolectric.setupActivity(MainActivity.class);
        // Lets work posted during setup run before a test clicks anything.
        idle(100);
    }

    @After
    public void drainAds() throws Exception {
        TestSupport.drainAds();
    }

    @Test
    public void searchOpensTheRealCallAfterTheDelayForBothFirstPositions() {
        // Positions 0 and 1 must behave the same way. Each round consumes the intent it started,
        // so the second round's checks see only its own start.
        for (int position = 0; position < 2; position++) {
            choose(position);
            main.findViewById(R.id.imgSearch).performClick();
            // Nothing starts at the click itself. RealCallMainActivity appears only after the 100
            // ms idle, which shows that the search waits before opening the call.
            assertNull(shadowOf(main).getNextStartedActivity());
            idle(100);
            assertNext(main, RealCallMainActivity.class);
            // Exactly one activity starts per search.
            assertNull(shadowOf(main).getNextStartedActivity());
        }
    }

    @Test
    public void continueScreenWithoutRewardAdAndBackCancelsTheSearchThenLeavesToDashboard() {
        View interested = main.findViewById(R.id.rolInterestedIn);
        View cont = main.findViewById(R.id.rolContinue);
        // Position 2 followed by onBtnContinue swaps the interested-in layout for the continue
        // layout.
        choose(2);
        main.onBtnContinue(null);
        assertEquals(View.VISIBLE, cont.getVisibility());
        assertEquals(View.INVISIBLE, interested.getVisibility());

        // A search from position 0 is cancelled by back inside its delay. Even after 1000 ms, ten
        // times the wait the first test needs, nothing starts and the interested-in layout is
        // back.
        choose(0);
        main.findViewById(R.id.imgSearch).performClick();
        main.onBackPressed();
        idle(1000);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(View.VISIBLE, interested.getVisibility());
        assertEquals(View.INVISIBLE, cont.getVisibility());

        // A second back, with no search pending, goes to the dashboard and finishes the chooser.
        main.onBackPressed();
        assertNext(main, MainDashboardActivity.class);
        assertTrue(main.isFinishing());
    }

    @Test
    public void aFailedAdLoadClosesTheProgressLeftByAnUnfinishedReward() {
        // Calling the closed callback when no reward was earned leaves a progress dialog showing.
        // A failed load with a network error must dismiss it.
        main.onRewardedVideoAdClosed();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        main.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
        assertTrue(!progress.isShowing());
    }

    @Test
    public void aClosedChooserNoLongerTakesDatabaseChanges() {
        // The activity runs through destroy before the write. A listener still attached would set
        // value to "d1", so value must stay null.
        MainActivity closed = Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy().get();
        FirebaseDatabase.getInstance().getReference().child("online_devices").setValue("d1");
        // idle(0) runs the queued database callbacks without moving the clock.
        idle(0);
        assertNull(closed.value);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void termsDialogLikeUsLinkAndBadgeCounter() {
        main.onBtnTermConditions(null);
        Dialog terms = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.terms_and_condition),
                ((TextView) terms.findViewById(R.id.tou)).getText().toString());
        terms.findViewById(R.id.acceptTOU).performClick();
        assertTrue(!terms.isShowing());

        main.onBtnLikeUs(null);
        Intent like = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, like.getAction());
        assertEquals("https", like.getData().getScheme());

        // The left button is clicked twice and the right once, yet the left badge counts 2. So
        // right clicks don't add to it, and the label must still fit on one line.
        SegmentedButton left = main.findViewById(R.id.left_button);
        left.performClick();
        left.performClick();
        main.findViewById(R.id.right_button).performClick();
        assertEquals(2, ((BadgeDrawable) left.getCompoundDrawables()[0]).getCount());
        assertEquals(1, left.getLineCount());
    }

    /**
     * Taps the child at the given index of the segmented group, 0 to 2 in these tests.
     */
    private void choose(int position) {
        ((ViewGroup) main.findViewById(R.id.segmentedButtonGroup)).getChildAt(position).performClick();
    }
}
