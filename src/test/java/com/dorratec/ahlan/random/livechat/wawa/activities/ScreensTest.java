/*
 * Tests navigation across screens: exit confirmation, the dashboard's buttons and exit mode, the
 * terms and policy pages, and the fake call built from a random database profile. Each test
 * empties the database first and drains ad loads after. Intents are checked with assertNext and
 * then opened with open, so each test walks the path screen by screen.
 */
package com.dorratec.ahlan.random.livechat.wawa.activities;

import static com.dorratec.ahlan.random.livechat.wawa.TestSupport.assertNext;
import static com.dorratec.ahlan.random.livechat.wawa.TestSupport.idle;
import static com.dorratec.ahlan.random.livechat.wawa.TestSupport.open;
import static com.dorratec.ahlan.random.livechat.wawa.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.dorratec.ahlan.random.livechat.wawa.MainActivity;
import com.dorratec.ahlan.random.livechat.wawa.R;
import com.dorratec.ahlan.random.livechat.wawa.TestSupport;
import com.dorratec.ahlan.random.livechat.wawa.call.FemalCallActivity;
import com.dorratec.ahlan.random.livechat.wawa.model.FakeVideoCallData;
import com.dorratec.ahlan.random.livechat.wawa.util.Preferences;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void emptyDatabase() {
        FirebaseDatabase.getInstance().getReference().removeValue();
        idle(0);
    }

    @After
    public void drainAds() throws Exception {
        TestSupport.drainAds();
    }

    @Test
    public void startScreenBackAsksToExitAndYesClosesTheAppNoReturns() {
        StartAppActivity start = Robolectric.setupActivity(StartAppActivity.class);
        start.onBackPressed();
        // The same exit intent is opened twice. Cancel finishes only that ExitActivity and leaves
        // the start screen alive, while disconnect finishes its own instance.
        Intent exit = assertNext(start, ExitActivity.class);
        ExitActivity no = open(exit);
        assertEquals("Do you want to Exit App?", text(no, R.id.lblClose));
        no.findViewById(R.id.btnCancel).performClick();
        assertTrue(no.isFinishing());
        assertFalse(start.isFinishing());
        ExitActivity yes = open(exit);
        yes.findViewById(R.id.btnDisconnect).performClick();
        assertTrue(yes.isFinishing());
    }

    @Test
    public void dashboardHostsHomeLeadsToMoreAppsAndFeedbackAndBackOpensExitMode() {
        // With the login flag set, start leads to the dashboard.
        Preferences.setIsLogin(context, true);
        StartAppActivity start = Robolectric.setupActivity(StartAppActivity.class);
        start.onBtnStart(null);
        MainDashboardActivity dash = open(assertNext(start, MainDashboardActivity.class));
        // Each click starts one activity, and assertNext consumes it, so each check sees only its
        // own click's intent.
        dash.findViewById(R.id.btnMoreApps).performClick();
        assertNext(dash, HotAppsActivity.class);
        dash.findViewById(R.id.btnFeedback).performClick();
        assertNext(dash, UserFeedbackActivity.class);
        dash.findViewById(R.id.lolRealCall).performClick();
        assertNext(dash, MainActivity.class);
        // Back opens HotAppsActivity with isAppExit "true" and leaves the dashboard alive.
        dash.onBackPressed();
        assertEquals("true", assertNext(dash, HotAppsActivity.class).getStringExtra("isAppExit"));
        assertFalse(dash.isFinishing());
    }

    @Test
    public void termsLinkShowsTermsAndPrivacyLinkShowsPolicy() {
        MainDashboardActivity dash = Robolectric.setupActivity(MainDashboardActivity.class);
        // The dashboard's terms link shows the terms text. The start screen's policy label shows
        // the privacy text in the same activity.
        dash.findViewById(R.id.terms).performClick();
        PrivacyAndTermActivity terms = open(assertNext(dash, PrivacyAndTermActivity.class));
        assertEquals(context.getString(R.string.terms_and_condition), text(terms, R.id.txt_content));
        StartAppActivity start = Robolectric.setupActivity(StartAppActivity.class);
        start.findViewById(R.id.lblTermss).performClick();
        PrivacyAndTermActivity policy = open(assertNext(start, PrivacyAndTermActivity.class));
        assertEquals(context.getString(R.string.privacy_policy), text(policy, R.id.txt_content));
        policy.onBackPressed();
        assertTrue(policy.isFinishing());
    }

    @Test
    public void fakeCallShowsTheProfilePlaysItsVideoAndSkipsByItsCaller() {
        // With an empty database no profile has loaded. The call toasts that no user was found,
        // returns to MainActivity and finishes.
        MainFakeCallActivity bare = open(fakeCallFromMainActivity());
        assertEquals("User not found, please try again", ShadowToast.getTextOfLatestToast());
        assertNext(bare, MainActivity.class);
        assertTrue(bare.isFinishing());

        FakeVideoCallData eve = new FakeVideoCallData();
        eve.setName("Eve");
        eve.setCountry("Chile");
        eve.setGender("Female");
        eve.setHearts("3");
        eve.setLikes("9");
        eve.setImage("http://127.0.0.1:1/eve.jpg");
        eve.setVideo("http://127.0.0.1:1/eve.mp4");
        // MainActivity picks up the profile stored at userRandom/user7 once user7 is listed under
        // userRandomIds.
        FirebaseDatabase.getInstance().getReference().child("userRandomIds").child("user7").setValue("1");
        FirebaseDatabase.getInstance().getReference().child("userRandom").child("user7").setValue(eve);
        Intent fromMain = fakeCallFromMainActivity();
        MainFakeCallActivity call = open(fromMain);
        assertEquals("Eve", text(call, R.id.contact_name_call));
        assertEquals("Chile", text(call, R.id.txt_found_user_country));
        // Gender, hearts and likes are joined with two spaces, so Female, 3 and 9 give "Female
        // Hearts: 3  Likes: 9".
        assertEquals("Female  Hearts: 3  Likes: 9", text(call, R.id.lbl));
        assertEquals(View.GONE, call.findViewById(R.id.button_call_toggle_mic).getVisibility());
        // After 5000 ms the finding layout is gone, and a VideoView in the remote container holds
        // the profile's video URI.
        idle(5000);
        assertEquals(View.GONE, call.findViewById(R.id.lyt_finding).getVisibility());
        VideoView video = (VideoView) ((ViewGroup) call.findViewById(R.id.lyt_remote_video)).getChildAt(0);
        assertEquals(eve.getVideo(), shadowOf(video).getVideoURIString());
        call.findViewById(R.id.btn_skip).performClick();
        assertNext(call, MainActivity.class);

        // Keeps the extras MainActivity sent but targets FemalCallActivity with id user7, room r1
        // and role first. After 15000 ms it opens MainFakeCallActivity, whose skip then leads to
        // RealCallMainActivity instead of MainActivity.
        Intent fromCall = new Intent(fromMain).setClass(context, FemalCallActivity.class)
                .putExtra("id", "user7").putExtra("org.appspot.apprtc.ROOMID", "r1")
                .putExtra("first_or_second", "first");
        FemalCallActivity female = open(fromCall);
        idle(15000);
        MainFakeCallActivity real = open(assertNext(female, MainFakeCallActivity.class));
        real.findViewById(R.id.btn_skip).performClick();
        assertNext(real, RealCallMainActivity.class);
        // Disconnect returns to MainActivity whichever screen opened the call.
        real.findViewById(R.id.button_call_disconnect).performClick();
        assertNext(real, MainActivity.class);
    }

    // MainActivity's position 2 sends the loaded random profile, or nothing before one has loaded.
    private Intent fakeCallFromMainActivity() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The 200 ms idle lets any stored random profile load before position 2 is chosen.
        idle(200);
        ((ViewGroup) main.findViewById(R.id.segmentedButtonGroup)).getChildAt(2).performClick();
        main.findViewById(R.id.imgSearch).performClick();
        return assertNext(main, MainFakeCallActivity.class);
    }
}
