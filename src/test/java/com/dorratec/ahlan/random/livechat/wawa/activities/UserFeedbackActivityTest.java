/*
 * Exercises UserFeedbackActivity by filling txtFeedback and pressing Submit, then checks the
 * started chooser. The chooser wraps an ACTION_SEND intent whose subject is the app name plus the
 * chosen kind, and whose body is the text followed by device details. A second case checks that
 * the two radios exclude each other and that text below ten characters gives a toast and starts
 * nothing.
 */
package com.dorratec.ahlan.random.livechat.wawa.activities;

import static com.dorratec.ahlan.random.livechat.wawa.TestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.dorratec.ahlan.random.livechat.wawa.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserFeedbackActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The app name is read from resources, so the expected subject and body follow whatever
     * R.string.app_name holds.
     */
    private final String app = context.getString(R.string.app_name);

    @Test
    public void submitOpensAnEmailChooserWithSubjectAndDeviceDetails() {
        UserFeedbackActivity activity = open(new Intent(context, UserFeedbackActivity.class));
        ((EditText) activity.findViewById(R.id.txtFeedback)).setText("Great app!");
        submit(activity);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(app + " (Feedback)", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The body is the typed text, two blank lines, then an information block built from
        // Build.MODEL, Build.VERSION.RELEASE and a version string expected as "15.0".
        assertEquals("Great app!\n\n\n -- Information --\nApp name : " + app + "\nPhone Model : " + Build.MODEL
                + "\nAndroid OS : " + Build.VERSION.RELEASE + "\nApp Version : 15.0", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void radiosStayExclusiveAndNineCharactersAreRejected() {
        UserFeedbackActivity activity = open(new Intent(context, UserFeedbackActivity.class));
        RadioButton feedback = activity.findViewById(R.id.rbFeedback);
        RadioButton issue = activity.findViewById(R.id.rbIssue);
        // Clicking one radio must uncheck the other, checked in both directions. The issue radio
        // stays selected for the submit below.
        issue.performClick();
        assertTrue(issue.isChecked());
        assertFalse(feedback.isChecked());
        feedback.performClick();
        assertFalse(issue.isChecked());
        issue.performClick();

        EditText text = activity.findViewById(R.id.txtFeedback);
        // Nine characters are refused, despite the toast's wording about words. The single "0"
        // appended next makes ten and is accepted.
        text.setText("123456789");
        submit(activity);
        assertEquals("Please write comment minimum 10 words.", ShadowToast.getTextOfLatestToast());
        // No chooser may start after a refusal.
        assertNull(shadowOf(activity).getNextStartedActivity());
        text.append("0");
        submit(activity);
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The subject kind follows the checked radio, so it is "(Issue)" here.
        assertEquals(app + " (Issue)", send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    /**
     * Clicks the first view whose text contains "Submit", ignoring case. This relies on the submit
     * button being the first such match.
     */
    private static void submit(UserFeedbackActivity activity) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, "Submit", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }
}
