/*
 * Tests FemalCallActivity as the "first" side of room r1 against a Firebase tree that is wiped and
 * reseeded before each test. The seed is one first_user record and online_users set to "r1". One
 * case presses report and confirms through the dialog's negative button, then expects a toast, a
 * finishing activity and both nodes gone. The other lets the search wait run out with no "id"
 * extra, which ends in a toast with no next screen.
 */
package com.dorratec.ahlan.random.livechat.wawa.call;

import static com.dorratec.ahlan.random.livechat.wawa.TestSupport.idle;
import static com.dorratec.ahlan.random.livechat.wawa.TestSupport.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import com.dorratec.ahlan.random.livechat.wawa.R;
import com.dorratec.ahlan.random.livechat.wawa.TestSupport;
import com.dorratec.ahlan.random.livechat.wawa.model.OnlineUser;
import com.github.ybq.android.spinkit.style.DoubleBounce;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FemalCallActivityTest {
    private final DatabaseReference db = FirebaseDatabase.getInstance().getReference();

    @Before
    public void room() {
        // Clearing the whole tree first keeps records from an earlier test from reaching this one.
        db.removeValue();
        db.child("first_user").child("r1").setValue(new OnlineUser("", "0", "0", "Ann", "Female"));
        db.child("online_users").setValue("r1");
    }

    @After
    public void drainAds() throws Exception {
        TestSupport.drainAds();
    }

    @Test
    public void searchesThenReportClearsTheRoomAndCloses() {
        FemalCallActivity call = open();
        assertEquals(View.VISIBLE, call.findViewById(R.id.rolSearching).getVisibility());
        assertEquals(View.GONE, call.findViewById(R.id.rolCall).getVisibility());
        // The searching spinner must use the DoubleBounce style.
        assertTrue(((ProgressBar) call.findViewById(R.id.spin_kit)).getIndeterminateDrawable() instanceof DoubleBounce);
        call.findViewById(R.id.report).performClick();
        AlertDialog report = ShadowAlertDialog.getLatestAlertDialog();
        // The report is confirmed by the negative button, which is what leads to the success
        // toast.
        report.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertEquals("User reported successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(call.isFinishing());
        // Reporting removes this room's first_user record and the online_users entry.
        assertNull(read("first_user/r1"));
        assertNull(read("online_users"));
    }

    @Test
    public void withoutAnIdTheFallbackEndsWithTheToast() {
        FemalCallActivity call = open();
        // With 15000 passed to idle, the search gives up. The absence of an "id" extra means no
        // fallback screen follows.
        idle(15000);
        assertEquals("User not found, please try again", ShadowToast.getTextOfLatestToast());
        assertTrue(call.isFinishing());
        assertNull(shadowOf(call).getNextStartedActivity());
    }

    private FemalCallActivity open() {
        // The room id and the side travel as extras, under the same keys RealCallActivityTest
        // uses.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FemalCallActivity.class)
                .putExtra("org.appspot.apprtc.ROOMID", "r1").putExtra("first_or_second", "first");
        FemalCallActivity call = TestSupport.open(intent);
        idle(0);
        return call;
    }
}
