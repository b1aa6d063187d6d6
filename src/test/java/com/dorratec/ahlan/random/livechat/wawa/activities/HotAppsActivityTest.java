/*
 * Tests HotAppsActivity, which shows the database's more_apps node in a grid. Each test empties
 * the database first and drains ad loads after. Entries are built by app as maps with image, name,
 * rating and link. The tests cover the three-column layout and install link, the chooser fallback,
 * the listener after destroy, rebuilding on a new delivery, and the exit-mode back dialog.
 */
package com.dorratec.ahlan.random.livechat.wawa.activities;

import static com.dorratec.ahlan.random.livechat.wawa.TestSupport.idle;
import static com.dorratec.ahlan.random.livechat.wawa.TestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorratec.ahlan.random.livechat.wawa.R;
import com.dorratec.ahlan.random.livechat.wawa.TestSupport;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HotAppsActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Writes to this reference, whether made before or after the activity opens, reach its
     * listener once the looper idles.
     */
    private final DatabaseReference moreApps = FirebaseDatabase.getInstance().getReference().child("more_apps");

    @Before
    public void resetDatabase() {
        FirebaseDatabase.getInstance().getReference().removeValue();
        idle(0);
    }

    @After
    public void drainAds() throws Exception {
        TestSupport.drainAds();
    }

    @Test
    public void gridShowsMoreAppsInThreeColumnsAndInstallOpensTheLink() {
        // Map.of has no fixed order. The fourth child still reads "App 4", so the grid follows the
        // keys a1 to a4.
        moreApps.setValue(Map.of("a1", app("a1", "App 1", "1"), "a2", app("a2", "App 2", "2"),
                "a3", app("a3", "App 3", "3"), "a4", app("a4", "App 4", "4.5")));
        HotAppsActivity activity = open(new Intent(context, HotAppsActivity.class));
        idle(100);
        RecyclerView grid = activity.findViewById(R.id.hotApps);
        assertEquals(4, grid.getChildCount());
        View first = grid.getChildAt(0), fourth = grid.getChildAt(3);
        // The first and third children share a top edge, and the fourth sits below the first at
        // the same left edge. Together these prove a row of three.
        assertEquals(first.getTop(), grid.getChildAt(2).getTop());
        assertEquals(first.getLeft(), fourth.getLeft());
        assertTrue(fourth.getTop() >= first.getBottom());
        assertEquals("App 4", ((TextView) fourth.findViewById(R.id.appName)).getText().toString());
        // The string "4.5" must come through as a rating of 4.5.
        assertEquals(4.5f, ((RatingBar) fourth.findViewById(R.id.appRating)).getRating(), 0f);

        // Install on the second child opens its link with a view intent.
        grid.getChildAt(1).findViewById(R.id.appInstall).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://127.0.0.1/a2", view.getDataString());
    }

    @Test
    public void installForALinkNoAppOpensFallsBackToTheChooser() {
        moreApps.setValue(Map.of("a1", app("a1", "App 1", "1")));
        HotAppsActivity activity = open(new Intent(context, HotAppsActivity.class));
        idle(100);
        // Only a chooser is registered and activity checking is turned on, so the plain view
        // intent for the link resolves to nothing. The install button must then start a chooser
        // that carries the view intent as EXTRA_INTENT.
        ResolveInfo chooser = new ResolveInfo();
        chooser.activityInfo = new ActivityInfo();
        chooser.activityInfo.packageName = "android";
        chooser.activityInfo.name = "ChooserActivity";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_CHOOSER), chooser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ((RecyclerView) activity.findViewById(R.id.hotApps)).getChildAt(0).findViewById(R.id.appInstall).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, started.getAction());
        assertEquals("http://127.0.0.1/a1", ((Intent) started.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
    }

    @Test
    public void aClosedScreenNoLongerTakesChanges() {
        // The activity is destroyed before the write, so appsName must stay empty.
        HotAppsActivity activity = Robolectric.buildActivity(HotAppsActivity.class).setup().pause().stop().destroy().get();
        moreApps.setValue(Map.of("a1", app("a1", "App 1", "1")));
        idle(100);
        assertTrue(activity.appsName.isEmpty());
    }

    @Test
    public void secondDeliveryRebuildsTheGridInsteadOfAppending() {
        moreApps.setValue(Map.of("a1", app("a1", "Old", "2"), "a2", app("a2", "Old", "2")));
        HotAppsActivity activity = open(new Intent(context, HotAppsActivity.class));
        idle(100);
        moreApps.setValue(Map.of("b1", app("b1", "New", "3")));
        idle(100);
        RecyclerView grid = activity.findViewById(R.id.hotApps);
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals("New", ((TextView) grid.getChildAt(0).findViewById(R.id.appName)).getText().toString());
    }

    @Test
    public void exitModeBackShowsTheDialogWhoseButtonsCloseOrExit() {
        // Exit mode is the string "true" in isAppExit. Cancel and disconnect each finish the
        // activity, so each is tested on its own fresh instance.
        Intent exitMode = new Intent(context, HotAppsActivity.class).putExtra("isAppExit", "true");
        HotAppsActivity cancelled = open(exitMode);
        idle(100);
        cancelled.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Exit.", ((TextView) dialog.findViewById(R.id.lblClose)).getText().toString());
        dialog.findViewById(R.id.btnCancel).performClick();
        assertTrue(cancelled.isFinishing());

        HotAppsActivity exited = open(exitMode);
        idle(100);
        exited.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDisconnect).performClick();
        assertTrue(exited.isFinishing());
    }

    /**
     * Builds one entry. The rating is a string, for example "4.5", and the image and link are the
     * base address followed by the key.
     */
    private static Map<String, String> app(String key, String name, String rating) {
        return Map.of("image", "http://127.0.0.1/" + key + ".png", "name", name, "rating", rating,
                "link", "http://127.0.0.1/" + key);
    }
}
