/*
 * Runs real two-sided calls of RealCallActivity through a RoomServer started for each test, whose
 * URL is written to the room-server preference. A front-facing camera "0" is registered, and the
 * Firebase tree gets first_user and second_user records under a room name unique to the test.
 * Screens are built with ActivityController and kept in screens, so tearDown can destroy them
 * before stopping the server. The server and call clients work on other threads, so await and
 * settle sleep briefly and then drain the main looper until the expected state shows. The cases
 * cover meeting and hanging up, counting likes and hearts, the 15-second fallbacks, and a
 * destroyed screen that stops storing counts.
 */
package com.dorratec.ahlan.random.livechat.wawa.call;

import static com.dorratec.ahlan.random.livechat.wawa.TestSupport.assertNext;
import static com.dorratec.ahlan.random.livechat.wawa.TestSupport.idle;
import static com.dorratec.ahlan.random.livechat.wawa.TestSupport.read;
import static com.dorratec.ahlan.random.livechat.wawa.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.dorratec.ahlan.random.livechat.wawa.MainActivity;
import com.dorratec.ahlan.random.livechat.wawa.R;
import com.dorratec.ahlan.random.livechat.wawa.activities.MainFakeCallActivity;
import com.dorratec.ahlan.random.livechat.wawa.activities.RealCallMainActivity;
import com.dorratec.ahlan.random.livechat.wawa.model.OnlineUser;
import com.dorratec.ahlan.random.livechat.wawa.util.Preferences;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowToast;

import roomserver.RoomServer;

@RunWith(RobolectricTestRunner.class)
public class RealCallActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final DatabaseReference db = FirebaseDatabase.getInstance().getReference();
    private final List<ActivityController<RealCallActivity>> screens = new ArrayList<>();
    /**
     * JUnit makes a new instance per test, so each test gets its own room name and its database
     * nodes.
     */
    private final String room = "room" + System.nanoTime();
    private RoomServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 is handed to the server, and its getUrl is what the preference stores.
        server = new RoomServer(0);
        server.start();
        // commit writes at once, so the URL is in place before an activity reads the preference.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(context.getString(R.string.pref_room_server_url_key), server.getUrl()).commit();
        // A front-facing camera "0" is registered with the shadow CameraManager.
        CameraCharacteristics front = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(front).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT);
        shadowOf(context.getSystemService(CameraManager.class)).addCamera("0", front);
        db.child("first_user").child(room).setValue(new OnlineUser("", "0", "0", "Ann", "Female"));
        // Bob's record carries the "4" that call[0] shows as its like count.
        db.child("second_user").child(room).setValue(new OnlineUser("", "4", "4", "Bob", "Male"));
        // Both own totals start at "4", so a single counted like or heart makes them "5".
        Preferences.setTotalLikes(context, "4");
        Preferences.setTotalHearts(context, "4");
    }

    @After
    public void tearDown() throws Exception {
        for (ActivityController<RealCallActivity> screen : screens) {
            screen.pause().stop().destroy();
        }
        server.stop();
    }

    @Test
    public void twoScreensMeetThroughTheRoomServerAndAHangUpSendsThePeerBackToSearching() throws Exception {
        RealCallActivity[] call = connect();
        for (RealCallActivity screen : call) {
            assertEquals(View.VISIBLE, screen.findViewById(R.id.rolCall).getVisibility());
            assertEquals(View.GONE, screen.findViewById(R.id.rolSearching).getVisibility());
        }
        // Each screen shows its peer's profile: the first shows Bob's gender and count, the second
        // Ann's gender.
        assertEquals("Male", text(call[0], R.id.lblGender));
        assertEquals("4", text(call[0], R.id.lblLikesCount));
        assertEquals("Female", text(call[1], R.id.lblGender));

        // Hanging up sends the first screen to MainActivity and deletes both room records. The
        // second screen learns of it through the server, so it is awaited before its next screen
        // is checked.
        call[0].findViewById(R.id.button_call_disconnect).performClick();
        assertNext(call[0], MainActivity.class);
        assertNull(read("first_user/" + room));
        assertNull(read("second_user/" + room));
        await(call[1]::isFinishing);
        assertNext(call[1], RealCallMainActivity.class);
    }

    @Test
    public void likeAndHeartCountOnceAndOnlyAPlusOneOnTheOwnNodeIsStored() throws Exception {
        RealCallActivity[] call = connect();
        // Two rounds of taps still raise each count only once, from "4" to "5".
        for (int i = 0; i < 2; i++) {
            call[0].findViewById(R.id.imgLike).performClick();
            call[0].findViewById(R.id.imgHeart).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("5", read("second_user/" + room + "/likes"));
        assertEquals("5", read("second_user/" + room + "/hearts"));
        // Both screens share one process and one Preferences, so this "5" is the second screen
        // storing its own node's new count.
        assertEquals("5", Preferences.getTotalLikes(context));
        assertEquals("5", Preferences.getTotalHearts(context));
        assertEquals(View.VISIBLE, call[1].findViewById(R.id.imgSpark).getVisibility());

        // A jump from 5 to 7 is not a +1 step, so the stored total stays "5".
        db.child("second_user").child(room).child("likes").setValue("7");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("5", Preferences.getTotalLikes(context));
    }

    @Test
    public void withoutAPeerAfter15SecondsTheFakeCallOpensWithTheExtras() throws Exception {
        // Only the first side starts, with an id, so no peer ever joins.
        RealCallActivity screen = start("first", "u7");
        settle();
        idle(15000);
        // The fake call receives the id, name and video extras given to start, plus the fixed
        // activity_name "MainRealCallActivity".
        Intent next = assertNext(screen, MainFakeCallActivity.class);
        assertEquals("u7", next.getStringExtra("id"));
        assertEquals("Eve", next.getStringExtra("name"));
        assertEquals("file:///eve.mp4", next.getStringExtra("video"));
        assertEquals("MainRealCallActivity", next.getStringExtra("activity_name"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withoutAPeerOrAnIdAfter15SecondsTheCallEndsWithAToast() throws Exception {
        // The second side starts with no id, so the wait ends in a toast, no next screen and the
        // room's first_user record removed.
        RealCallActivity screen = start("second", null);
        settle();
        idle(15000);
        assertEquals("User not found, please try again", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertNull(read("first_user/" + room));
    }

    @Test
    public void aClosedScreenNoLongerStoresItsOwnNodesCounts() throws Exception {
        start("first", null);
        settle();
        // Removing the screen from the list stops tearDown from destroying it a second time.
        screens.remove(0).pause().stop().destroy();
        // "5" is a +1 on the seeded "4", which a live screen would store. The unchanged "4" shows
        // the destroyed screen no longer listens.
        db.child("first_user").child(room).child("likes").setValue("5");
        settle();
        assertEquals("4", Preferences.getTotalLikes(context));
    }

    /**
     * setup() takes the activity through create, start and resume. The id, name and video extras
     * are added only when an id is given.
     */
    private RealCallActivity start(String side, String id) {
        Intent intent = new Intent(context, RealCallActivity.class)
                .putExtra("org.appspot.apprtc.ROOMID", room).putExtra("first_or_second", side);
        if (id != null) {
            intent.putExtra("id", id).putExtra("name", "Eve").putExtra("video", "file:///eve.mp4");
        }
        ActivityController<RealCallActivity> screen = Robolectric.buildActivity(RealCallActivity.class, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    // Both screens show the other's profile only once ICE has connected.
    private RealCallActivity[] connect() throws InterruptedException {
        RealCallActivity first = start("first", null);
        RealCallActivity second = start("second", null);
        // Each screen has shown the other's name only once both sides have joined through the
        // server.
        await(() -> text(first, R.id.lblName).equals("Bob") && text(second, R.id.lblName).equals("Ann"));
        return new RealCallActivity[]{first, second};
    }

    // The room server and the call clients run on real threads; their events reach the main looper.
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 25 ms sleep, about 5 s, before the final check fails.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            settle();
        }
        // The condition is evaluated once more, so a timeout ends in an assertion failure rather
        // than passing silently.
        assertTrue(condition.getAsBoolean());
    }

    private static void settle() throws InterruptedException {
        // The sleep gives the server and client threads time to post their events, and idle then
        // runs them on the main looper.
        Thread.sleep(25);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
