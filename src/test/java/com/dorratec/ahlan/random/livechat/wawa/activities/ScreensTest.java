package com.dorratec.ahlan.random.livechat.wawa.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.dorratec.ahlan.random.livechat.wawa.MainActivity;
import com.dorratec.ahlan.random.livechat.wawa.R;
import com.dorratec.ahlan.random.livechat.wawa.call.FemalCallActivity;
import com.dorratec.ahlan.random.livechat.wawa.model.FakeVideoCallData;
import com.dorratec.ahlan.random.livechat.wawa.util.Preferences;
import com.google.firebase.database.FirebaseDatabase;

import java.time.Duration;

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

    // Ends pending ad loads so later tests in this JVM still get their ad callbacks.
    @After
    public void drainAds() throws Exception {
        Thread.sleep(1000);
        idle(61000);
    }

    @Test
    public void startScreenBackAsksToExitAndYesClosesTheAppNoReturns() {
        StartAppActivity start = Robolectric.setupActivity(StartAppActivity.class);
        start.onBackPressed();
        Intent exit = next(start, ExitActivity.class);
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
        Preferences.setIsLogin(context, true);
        StartAppActivity start = Robolectric.setupActivity(StartAppActivity.class);
        start.onBtnStart(null);
        MainDashboardActivity dash = open(next(start, MainDashboardActivity.class));
        dash.findViewById(R.id.btnMoreApps).performClick();
        next(dash, HotAppsActivity.class);
        dash.findViewById(R.id.btnFeedback).performClick();
        next(dash, UserFeedbackActivity.class);
        dash.findViewById(R.id.lolRealCall).performClick();
        next(dash, MainActivity.class);
        dash.onBackPressed();
        assertEquals("true", next(dash, HotAppsActivity.class).getStringExtra("isAppExit"));
        assertFalse(dash.isFinishing());
    }

    @Test
    public void termsLinkShowsTermsAndPrivacyLinkShowsPolicy() {
        MainDashboardActivity dash = Robolectric.setupActivity(MainDashboardActivity.class);
        dash.findViewById(R.id.terms).performClick();
        PrivacyAndTermActivity terms = open(next(dash, PrivacyAndTermActivity.class));
        assertEquals(context.getString(R.string.terms_and_condition), text(terms, R.id.txt_content));
        StartAppActivity start = Robolectric.setupActivity(StartAppActivity.class);
        start.findViewById(R.id.lblTermss).performClick();
        PrivacyAndTermActivity policy = open(next(start, PrivacyAndTermActivity.class));
        assertEquals(context.getString(R.string.privacy_policy), text(policy, R.id.txt_content));
        policy.onBackPressed();
        assertTrue(policy.isFinishing());
    }

    @Test
    public void fakeCallShowsTheProfilePlaysItsVideoAndSkipsByItsCaller() {
        MainFakeCallActivity bare = open(fakeCallFromMainActivity());
        assertEquals("User not found, please try again", ShadowToast.getTextOfLatestToast());
        next(bare, MainActivity.class);
        assertTrue(bare.isFinishing());

        FakeVideoCallData eve = new FakeVideoCallData();
        eve.setName("Eve");
        eve.setCountry("Chile");
        eve.setGender("Female");
        eve.setHearts("3");
        eve.setLikes("9");
        eve.setImage("http://127.0.0.1:1/eve.jpg");
        eve.setVideo("http://127.0.0.1:1/eve.mp4");
        FirebaseDatabase.getInstance().getReference().child("userRandomIds").child("user7").setValue("1");
        FirebaseDatabase.getInstance().getReference().child("userRandom").child("user7").setValue(eve);
        Intent fromMain = fakeCallFromMainActivity();
        MainFakeCallActivity call = open(fromMain);
        assertEquals("Eve", text(call, R.id.contact_name_call));
        assertEquals("Chile", text(call, R.id.txt_found_user_country));
        assertEquals("Female  Hearts: 3  Likes: 9", text(call, R.id.lbl));
        idle(5000);
        assertEquals(View.GONE, call.findViewById(R.id.lyt_finding).getVisibility());
        VideoView video = (VideoView) ((ViewGroup) call.findViewById(R.id.lyt_remote_video)).getChildAt(0);
        assertEquals(eve.getVideo(), shadowOf(video).getVideoURIString());
        call.findViewById(R.id.btn_skip).performClick();
        next(call, MainActivity.class);

        Intent fromCall = new Intent(fromMain).setClass(context, FemalCallActivity.class)
                .putExtra("id", "user7").putExtra("org.appspot.apprtc.ROOMID", "r1")
                .putExtra("first_or_second", "first");
        FemalCallActivity female = open(fromCall);
        idle(15000);
        MainFakeCallActivity real = open(next(female, MainFakeCallActivity.class));
        real.findViewById(R.id.btn_skip).performClick();
        next(real, RealCallMainActivity.class);
        real.findViewById(R.id.button_call_disconnect).performClick();
        next(real, MainActivity.class);
    }

    // MainActivity's position 2 sends the loaded random profile, or nothing before one has loaded.
    private Intent fakeCallFromMainActivity() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        idle(200);
        ((ViewGroup) main.findViewById(R.id.segmentedButtonGroup)).getChildAt(2).performClick();
        main.findViewById(R.id.imgSearch).performClick();
        return next(main, MainFakeCallActivity.class);
    }

    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static Intent next(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
