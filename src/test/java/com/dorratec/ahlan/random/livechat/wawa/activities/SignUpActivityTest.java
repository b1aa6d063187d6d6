/*
 * Drives SignUpActivity in Robolectric through its panels as a user would and checks what it saves
 * and where it goes next. The helpers type into fields, turn the birthday dialog's number pickers
 * and tap buttons by their exact visible text. Each check then reads the Preferences helpers or
 * the raw shared-preferences file. The photo step has two hops: the picker's ACTION_GET_CONTENT
 * request gets a real PNG file uri back, and the crop request is answered with the result of a
 * CropImageActivity built from that request's intent. Toast checks read only the latest toast, so
 * each rejection is asserted right after the tap that causes it.
 */
package com.dorratec.ahlan.random.livechat.wawa.activities;

import static com.dorratec.ahlan.random.livechat.wawa.TestSupport.assertNext;
import static com.dorratec.ahlan.random.livechat.wawa.TestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dorratec.ahlan.random.livechat.wawa.BuildConfig;
import com.dorratec.ahlan.random.livechat.wawa.R;
import com.dorratec.ahlan.random.livechat.wawa.TestSupport;
import com.dorratec.ahlan.random.livechat.wawa.util.Preferences;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest {
    /**
     * The Robolectric application, used to build intents and to read preferences and the cache
     * dir.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The preferences file named after the application id, read directly for the BIRTHDAY,
     * SAY_SOMETHING and CALCULATED_AGE strings these tests assert.
     */
    private final SharedPreferences stored = context.getSharedPreferences(BuildConfig.APPLICATION_ID, Context.MODE_PRIVATE);
    /**
     * The two permissions the last step asks for. The same array is granted on the shadow
     * application and passed back as the request's permissions.
     */
    private final String[] both = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    /**
     * JUnit runs this after every test, including failed ones, so TestSupport.drainAds always gets
     * its turn.
     */
    @After
    public void drainAds() throws Exception {
        TestSupport.drainAds();
    }

    @Test
    public void signUpWithPhotoTextAndPermissionsLogsInAndOpensDashboard() throws Exception {
        SignUpActivity activity = launch();
        type(activity, R.id.txtName, "Ann");
        // Choosing the female radio is what makes the stored gender "Female" later.
        activity.findViewById(R.id.rbFemale).performClick();
        // Calendar months are 0-based, so MARCH is 2, and the stored birthday comes out as "Mar
        // 07, 1990".
        pickBirthday(activity, 1990, Calendar.MARCH, 7);
        tap(activity, "Next");
        activity.findViewById(R.id.rolImageSelect).performClick();
        IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // A real decodable image is needed because the cropper decodes the file and reports an
        // error result when decoding fails.
        File png = new File(context.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The image is 40×20. If the activity asks for a 1:1 ratio, the cropper counts it as
            // wide (40·1 > 20·1) and cuts a 20×20 square starting at x = (40−20)/2 = 10.
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The file uri answers the pick as if the user chose it, and the activity reacts by
        // starting the crop request read next.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        // CropImageActivity crops, sets its result and calls finish inside onCreate, so create()
        // alone leaves the result code and intent ready to read.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).create().get();
        // Returns the cropper's own result code and intent unchanged, so an error code would reach
        // the activity just as RESULT_OK does.
        shadowOf(activity).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imgProfile).getVisibility());
        tap(activity, "Add PHOTO");
        type(activity, R.id.txtSaySomething, "Hello all");
        tap(activity, "Continue");
        assertShown(activity, R.id.rolPermissions);
        tap(activity, "Allow both");
        // The grant must be in place before the callback, so that any permission check the
        // activity makes afterwards sees both as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(both);
        // The request code comes from the last recorded request, so the callback matches what the
        // activity actually asked for.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, both,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // A dialog with btnUnderstand follows the grant, and only clicking it leads to the login
        // state asserted below.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnUnderstand).performClick();

        assertTrue(Preferences.getIsLogin(context));
        assertEquals("Ann", Preferences.getUserName(context));
        assertEquals("Female", Preferences.getGender(context));
        assertEquals("Mar 07, 1990", stored.getString("BIRTHDAY", null));
        assertEquals("Hello all", stored.getString("SAY_SOMETHING", null));
        assertNext(activity, MainDashboardActivity.class);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachMissingStepKeepsItsPanelWithItsToastAndSkipStoresTheHint() {
        // Both permissions are granted before launch. No request result is fed back here, and the
        // test ends once a dialog is showing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(both);
        SignUpActivity activity = launch();
        // Each tap that follows is made with exactly one requirement missing, and each check
        // expects the panel to stay visible with its own toast.
        tap(activity, "Next");
        assertRejected(activity, R.id.rolOut, "Please enter your Name.");
        type(activity, R.id.txtName, "Ann");
        tap(activity, "Next");
        assertRejected(activity, R.id.rolOut, "Please select birthday");
        pickBirthday(activity, 1990, Calendar.MARCH, 7);
        tap(activity, "Next");
        // Add PHOTO with no image chosen is refused, while Skip on the same panel moves on.
        tap(activity, "Add PHOTO");
        assertRejected(activity, R.id.rolImage, "Please select profile image or click Skip.");
        tap(activity, "Skip");
        tap(activity, "Continue");
        assertRejected(activity, R.id.rolSaySomething, "Please write something or click Skip.");
        // Skipping the message step still stores a default greeting in place of the empty text.
        tap(activity, "Skip");
        assertEquals("Hi! Nice to meet you.", stored.getString("SAY_SOMETHING", null));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void ageCountsABirthdayOnlyOnceTodaysMonthAndDayIsReached() {
        // With today in year Y, years is Y − 1992, which is 32 when Y is 2024.
        Calendar today = Calendar.getInstance();
        int years = today.get(Calendar.YEAR) - 1992;
        // A shift of 0 puts the birthday on today's month and day, so the full years count. A
        // shift of 1 or 31 days puts it still ahead this year, so one year less is expected.
        for (int shift : new int[]{0, 1, 31}) {
            // Cloning keeps today unchanged across iterations. Using 1992, a leap year, keeps a 29
            // February today valid.
            Calendar birthday = (Calendar) today.clone();
            birthday.set(Calendar.YEAR, 1992);
            // A shift that rolls into January 1993 still expects years − 1, since Y − 1993 equals
            // it.
            birthday.add(Calendar.DAY_OF_MONTH, shift);
            // Each shift gets a fresh activity, and each Next overwrites the same CALCULATED_AGE
            // entry.
            SignUpActivity activity = launch();
            type(activity, R.id.txtName, "Ann");
            pickBirthday(activity, birthday.get(Calendar.YEAR), birthday.get(Calendar.MONTH),
                    birthday.get(Calendar.DAY_OF_MONTH));
            tap(activity, "Next");
            assertEquals(String.valueOf(shift == 0 ? years : years - 1),
                    stored.getString("CALCULATED_AGE", null));
        }
    }

    private SignUpActivity launch() {
        return open(new Intent(context, SignUpActivity.class));
    }

    // Turns the picker's year, month and day spinners as a user would, then presses OK.
    private static void pickBirthday(Activity activity, int year, int month, int day) {
        // Clicking the age label is what opens the date dialog.
        activity.findViewById(R.id.lblAge).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's custom view holds one container whose children are taken as the year, month
        // and day pickers, in that order.
        ViewGroup picker = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
        NumberPicker months = (NumberPicker) picker.getChildAt(1);
        // Checks that the month picker's labels are short month names. The label index is the
        // value minus minValue, so March (value 2) with minValue 0 shows "Mar".
        assertEquals(new DateFormatSymbols().getShortMonths()[months.getValue()],
                months.getDisplayedValues()[months.getValue() - months.getMinValue()]);
        int[] values = {year, month, day};
        for (int i = 0; i < 3; i++) {
            NumberPicker spinner = (NumberPicker) picker.getChildAt(i);
            spinner.setValue(values[i]);
            // NumberPicker.setValue does not notify the change listener, so the test calls the
            // listener itself, passing 0 as the old value.
            shadowOf(spinner).getOnValueChangeListener().onValueChange(spinner, 0, values[i]);
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs work posted to the main looper after OK, so the chosen date has been handled before
        // the caller carries on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Clicks the shown button whose text is given.
    private static void tap(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT collects only text views whose text contains the given words,
        // ignoring case. So "Skip" can match hidden panels and longer labels too.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            // Exact text plus isShown picks the one button on the visible panel. Otherwise a
            // same-named button on a hidden panel could be clicked.
            if (view.isShown() && text.equals(((TextView) view).getText().toString())) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("no shown " + text);
    }

    /**
     * Sets the text directly, without key events, just as a finished edit would leave the field.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void assertShown(Activity activity, int panel) {
        assertEquals(View.VISIBLE, activity.findViewById(panel).getVisibility());
    }

    /**
     * Only the latest toast is compared, so the tap under test must be the last thing to raise
     * one.
     */
    private static void assertRejected(Activity activity, int panel, String toast) {
        assertShown(activity, panel);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }
}
