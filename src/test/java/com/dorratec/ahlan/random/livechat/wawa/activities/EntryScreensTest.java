/*
 * Tests the launcher entry screens: GetAllPermissionsActivity's terms dialog and login routing,
 * and StartAppActivity's links, back button and start button. Every screen is launched through
 * launch with a main/launcher intent. Preferences and the list of shown dialogs persist within a
 * test, so a later launch in the same test sees what the earlier one left.
 */
package com.dorratec.ahlan.random.livechat.wawa.activities;

import static com.dorratec.ahlan.random.livechat.wawa.TestSupport.assertNext;
import static com.dorratec.ahlan.random.livechat.wawa.TestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.dorratec.ahlan.random.livechat.wawa.R;
import com.dorratec.ahlan.random.livechat.wawa.util.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EntryScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void firstRunShowsTermsThenSignUpAndLaterRunsGoStraightToDashboard() {
        // On a first run the terms dialog shows. Ticking both boxes and then accept closes it and
        // opens sign-up.
        GetAllPermissionsActivity first = launch(GetAllPermissionsActivity.class);
        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue(terms.isShowing());
        terms.findViewById(R.id.checkbox1).performClick();
        terms.findViewById(R.id.checkbox2).performClick();
        terms.findViewById(R.id.acceptTOU).performClick();
        assertFalse(terms.isShowing());
        assertNext(first, SignUpActivity.class);

        // With the login flag set, a later run shows no new dialog and goes straight to the
        // dashboard, finishing itself. The dialog count stays at the one from the first run.
        Preferences.setIsLogin(context, true);
        GetAllPermissionsActivity later = launch(GetAllPermissionsActivity.class);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertNext(later, MainDashboardActivity.class);
        assertTrue(later.isFinishing());
    }

    @Test
    public void termsComeBackOnTheNextRunUntilAccepted() {
        // Launching twice without accepting shows a second dialog, two in all, and starts nothing.
        launch(GetAllPermissionsActivity.class);
        GetAllPermissionsActivity next = launch(GetAllPermissionsActivity.class);
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(next).getNextStartedActivity());
    }

    @Test
    public void acceptIsIgnoredUntilBothBoxesAreTicked() {
        GetAllPermissionsActivity activity = launch(GetAllPermissionsActivity.class);
        Dialog terms = ShadowDialog.getLatestDialog();
        // Accept is pressed with no box ticked, then with only the first, then after the first is
        // unticked and the second ticked. Because clicks toggle the boxes, both are never ticked
        // at once, so the dialog stays open and nothing starts.
        terms.findViewById(R.id.acceptTOU).performClick();
        terms.findViewById(R.id.checkbox1).performClick();
        terms.findViewById(R.id.acceptTOU).performClick();
        terms.findViewById(R.id.checkbox1).performClick();
        terms.findViewById(R.id.checkbox2).performClick();
        terms.findViewById(R.id.acceptTOU).performClick();
        assertTrue(terms.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void startScreenShowsTermsPolicyExitAndStartLeadsToSignUp() {
        StartAppActivity start = launch(StartAppActivity.class);
        // The terms label opens the terms dialog, and accept closes it.
        start.findViewById(R.id.lblTermsp).performClick();
        Dialog terms = ShadowDialog.getLatestDialog();
        assertEquals(context.getString(R.string.terms_and_condition),
                ((TextView) terms.findViewById(R.id.tou)).getText().toString());
        terms.findViewById(R.id.acceptTOU).performClick();
        assertFalse(terms.isShowing());

        start.findViewById(R.id.lblTermss).performClick();
        // The policy label passes "Policy" in term_or_privacy.
        assertEquals("Policy", assertNext(start, PrivacyAndTermActivity.class).getStringExtra("term_or_privacy"));
        // Back opens ExitActivity but keeps the start screen alive. Only the start button finishes
        // it, after opening sign-up.
        start.onBackPressed();
        assertNext(start, ExitActivity.class);
        assertFalse(start.isFinishing());
        start.onBtnStart(null);
        assertNext(start, SignUpActivity.class);
        assertTrue(start.isFinishing());
    }

    /**
     * Gives each screen a main/launcher intent, as the entry points receive at a real start.
     */
    private <T extends Activity> T launch(Class<T> type) {
        return open(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(context, type));
    }
}
