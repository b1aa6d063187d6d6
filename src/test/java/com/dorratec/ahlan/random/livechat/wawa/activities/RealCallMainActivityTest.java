/*
 * Tests RealCallMainActivity, which matches the user through the database after a wait. If
 * online_users holds a key, it joins that room as second, writes its profile under second_user/key
 * and clears online_users. Otherwise it publishes its own key there, writes first_user/key and
 * enters as first. Each test starts from an empty database, the name Ana, the gender Female, and
 * camera and audio granted. idle(5000) drives the wait, and the room id and role reach
 * RealCallActivity as intent extras.
 */
package com.dorratec.ahlan.random.livechat.wawa.activities;

import static com.dorratec.ahlan.random.livechat.wawa.TestSupport.assertNext;
import static com.dorratec.ahlan.random.livechat.wawa.TestSupport.idle;
import static com.dorratec.ahlan.random.livechat.wawa.TestSupport.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.dorratec.ahlan.random.livechat.wawa.MainActivity;
import com.dorratec.ahlan.random.livechat.wawa.R;
import com.dorratec.ahlan.random.livechat.wawa.call.RealCallActivity;
import com.dorratec.ahlan.random.livechat.wawa.util.Preferences;
import com.google.firebase.database.FirebaseDatabase;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RealCallMainActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void profile() {
        FirebaseDatabase.getInstance().getReference().removeValue();
        Preferences.setUserName(context, "Ana");
        Preferences.setGender(context, "Female");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
        idle(0);
    }

    @Test
    public void joinsTheWaitingUserAsSecondAndClearsTheSlot() {
        FirebaseDatabase.getInstance().getReference().child("online_users").setValue("k1");
        RealCallMainActivity search = Robolectric.setupActivity(RealCallMainActivity.class);
        idle(5000);
        Intent call = assertNext(search, RealCallActivity.class);
        assertEquals("k1", call.getStringExtra("org.appspot.apprtc.ROOMID"));
        assertEquals("second", call.getStringExtra("first_or_second"));
        // The joiner's profile has the stored name, and likes start at "0".
        Map<?, ?> me = (Map<?, ?>) read("second_user/k1");
        assertEquals("Ana", me.get("name"));
        assertEquals("0", me.get("likes"));
        // The waiting key was removed once taken, so the slot reads null.
        assertNull(read("online_users"));
        assertTrue(search.isFinishing());
    }

    @Test
    public void withNobodyWaitingPublishesItsOwnKeyAsFirst() {
        RealCallMainActivity search = Robolectric.setupActivity(RealCallMainActivity.class);
        idle(5000);
        Intent call = assertNext(search, RealCallActivity.class);
        // The room id is the activity's own key. online_users holds the same key, and first_user
        // under it stores the gender.
        String key = call.getStringExtra("org.appspot.apprtc.ROOMID");
        assertEquals("first", call.getStringExtra("first_or_second"));
        assertEquals(key, read("online_users"));
        assertEquals("Female", ((Map<?, ?>) read("first_user/" + key)).get("gender"));
    }

    @Test
    public void twoDevicesEndingTheirWaitTogetherNeitherShareTheWaitingUserNorOverwriteKeys() {
        // With one waiting key k1 and two searches, one must join k1 as second and the other
        // publish its own key as first. online_users must end holding that key, so the joiner's
        // clear cannot wipe the publisher's write.
        FirebaseDatabase.getInstance().getReference().child("online_users").setValue("k1");
        // Both are created before either is shown, so their waits end at the same moment.
        ActivityController<RealCallMainActivity> first = Robolectric.buildActivity(RealCallMainActivity.class).create();
        ActivityController<RealCallMainActivity> second = Robolectric.buildActivity(RealCallMainActivity.class).create();
        RealCallMainActivity one = first.start().resume().visible().get();
        RealCallMainActivity two = second.start().resume().visible().get();
        idle(5000);
        Intent a = assertNext(one, RealCallActivity.class), b = assertNext(two, RealCallActivity.class);
        // Which device joins is not fixed, so the roles are told apart by the first_or_second
        // extra.
        Intent joined = "second".equals(a.getStringExtra("first_or_second")) ? a : b;
        Intent published = joined == a ? b : a;
        assertEquals("k1", joined.getStringExtra("org.appspot.apprtc.ROOMID"));
        assertEquals("second", joined.getStringExtra("first_or_second"));
        assertEquals("first", published.getStringExtra("first_or_second"));
        assertEquals(published.getStringExtra("org.appspot.apprtc.ROOMID"), read("online_users"));
    }

    @Test
    public void aWaitEndingWhilePausedSearchesOnResume() {
        ActivityController<RealCallMainActivity> search = Robolectric.buildActivity(RealCallMainActivity.class).setup();
        // Pausing before the 5000 ms ends means no call starts while paused. After resume, idle(0)
        // alone must be enough for the search to run, and with an empty database it enters as
        // first.
        search.pause();
        idle(5000);
        assertNull(shadowOf(search.get()).getNextStartedActivity());
        search.resume();
        idle(0);
        assertEquals("first", assertNext(search.get(), RealCallActivity.class).getStringExtra("first_or_second"));
    }

    @Test
    public void backReturnsToTheChooserAndCancelsTheSearch() {
        ActivityController<RealCallMainActivity> controller = Robolectric.buildActivity(RealCallMainActivity.class).setup();
        RealCallMainActivity search = controller.get();
        // Back returns to MainActivity and cancels the pending wait. After 5000 ms nothing more
        // starts and online_users stays empty.
        search.onBackPressed();
        assertNext(search, MainActivity.class);
        idle(5000);
        assertNull(shadowOf(search).getNextStartedActivity());
        assertNull(read("online_users"));
        // After destroy a write to online_users is delivered, and flag must then be true.
        controller.pause().stop().destroy();
        FirebaseDatabase.getInstance().getReference().child("online_users").setValue("k2");
        idle(0);
        assertTrue(search.flag);
    }

    @Test
    public void withoutNetworkWarnsAndItsButtonCloses() {
        // With no active network, setup shows a warning dialog, and its close button finishes the
        // activity.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        RealCallMainActivity search = Robolectric.setupActivity(RealCallMainActivity.class);
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        warning.findViewById(R.id.bt_close).performClick();
        assertTrue(search.isFinishing());
    }
}
