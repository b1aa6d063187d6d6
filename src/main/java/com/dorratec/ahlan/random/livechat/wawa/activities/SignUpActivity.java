/*
 * Walks a new user through sign-up in one activity by swapping which of four panels is visible:
 * name, gender and birthday first, then an optional cropped profile photo, then an optional short
 * text, then camera and microphone permissions. onBtnOk is the single forward button and branches
 * on currentScreen, which each step updates along with the shown panel. Name, gender, birthday,
 * age and the text are written to Preferences as their step passes its check. Once both
 * permissions are granted, or directly below Android 6.0 (API 23), a full-screen rules dialog
 * marks the user logged in and opens the dashboard.
 */
package com.dorratec.ahlan.random.livechat.wawa.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.dorratec.ahlan.random.livechat.wawa.R;
import com.dorratec.ahlan.random.livechat.wawa.databinding.ActivitySignUpBinding;
import com.dorratec.ahlan.random.livechat.wawa.util.Preferences;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.tsongkha.spinnerdatepicker.DatePicker;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SignUpActivity extends AppCompatActivity {

    ActivitySignUpBinding binding;

    /**
     * Set only by updateLabel, so the birthday check passes only after a date was picked in the
     * dialog; the label's initial text does not count.
     */
    private boolean bDFlag = false;
    /**
     * Names the step onBtnOk acts on; readPermission later sets a value that matches no case,
     * after which onBtnOk does nothing.
     */
    private String currentScreen;

    /**
     * These are compile-time constant strings, which is what lets them serve as case labels in
     * onBtnOk and visibleScreens.
     */
    private final String rolOut = "out";
    private final String rolName = "name";
    private final String rolGender = "gender";
    private final String rolBirthday = "birthday";
    private final String rolImage = "image";
    private final String rolSaySome = "saySomething";
    private final String rolPermission = "permissions";

    /**
     * Request code for the gallery pick; onActivityResult uses it to tell that result apart from
     * the cropper's own request code.
     */
    private final int request_code = 25;

    /**
     * Starts at the current moment and afterwards holds the last picked date, so the picker
     * reopens on the previous choice.
     */
    private Calendar myCalendar;
    /**
     * Set only from a successful crop; the photo step refuses to advance while it is null.
     */
    private Uri imageUri;
    /**
     * Shared by all three permission requests, so the result handler walks whatever permissions
     * each request carried instead of branching on the code.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 10;
    private final int HANDLE_MSG_BIND_PB_SERVICE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sign_up);

        MobileAds.initialize(this, getResources().getString(R.string.app_id));

        binding.adView.loadAd(new AdRequest.Builder().build());

        myCalendar = Calendar.getInstance();

        // The first panel holds name, gender and birthday together.
        visibleScreens(rolOut);
        currentScreen = rolOut;

        binding.lblAge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpinnerDatePickerDialogBuilder builder = new SpinnerDatePickerDialogBuilder()
                        .context(SignUpActivity.this)
                        .callback(new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                // The picked date is copied into myCalendar field by field, then
                                // updateLabel renders it and unlocks the birthday check.
                                myCalendar.set(Calendar.YEAR, year);
                                myCalendar.set(Calendar.MONTH, monthOfYear);
                                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                updateLabel();
                            }
                        })
                        .spinnerTheme(R.style.NumberPickerStyle)
                        .showTitle(true)
                        .showDaySpinner(true)
                        .defaultDate(myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH))
                        .maxDate(2003, 0, 1)
                        .minDate(1900, 0, 1);
                builder.build().show();

            }
        });

    }

    public void onRolCamera(View view) {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_ASK_PERMISSIONS);
    }

    public void onRolMicrophone(View view) {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_CODE_ASK_PERMISSIONS);
    }

    public void onBtnOk(View view) {
        switch (currentScreen) {
            case rolOut:
                // Name and gender are saved before the birthday check, so an attempt rejected for
                // a missing birthday still leaves them stored.
                if (binding.txtName.getText().length() <= 0) {
                    Toast.makeText(this, "Please enter your Name.", Toast.LENGTH_SHORT).show();
                    return;
                }
                Preferences.setUserName(this, binding.txtName.getText().toString());
                // Gender is stored as the visible text of the checked radio button, not as its id.
                Preferences.setGender(this, ((RadioButton) findViewById(binding.cradGenderRadioGroup.getCheckedRadioButtonId())).getText().toString());
                if (!bDFlag) {
                    Toast.makeText(this, "Please select birthday", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Age is computed from the label text, which updateLabel writes in the same
                // pattern and locale getAge parses.
                Preferences.setKeyCalculatedAge(this, String.valueOf(getAge(binding.lblAge.getText().toString())));
                Preferences.setBirthday(this, binding.lblAge.getText().toString());
                binding.btnOk.setText("Add PHOTO");
                visibleScreens(rolImage);
                currentScreen = rolImage;
            // The rolOut case has no break, so after advancing to the photo step it falls into
            // this case, which checks and saves the same name again and then leaves the switch.
            case rolName:
                if (binding.txtName.getText().length() <= 0) {
                    Toast.makeText(this, "Please enter your Name.", Toast.LENGTH_SHORT).show();
                    return;
                }
                Preferences.setUserName(this, binding.txtName.getText().toString());
                break;

            case rolBirthday:
                if (!bDFlag) {
                    Toast.makeText(this, "Please select birthday", Toast.LENGTH_SHORT).show();
                    return;
                }
                Preferences.setKeyCalculatedAge(this, String.valueOf(getAge(binding.lblAge.getText().toString())));
                Preferences.setBirthday(this, binding.lblAge.getText().toString());
                binding.btnOk.setText("Add PHOTO");
                break;
            case rolGender:
                Preferences.setGender(this, ((RadioButton) findViewById(binding.cradGenderRadioGroup.getCheckedRadioButtonId())).getText().toString());
                break;
            case rolImage:
                if (imageUri == null) {
                    Toast.makeText(this, "Please select profile image or click Skip.", Toast.LENGTH_SHORT).show();
                    return;
                }
                binding.btnOk.setText("Continue");
                visibleScreens(rolSaySome);
                currentScreen = rolSaySome;
                break;

            case rolSaySome:
                if (binding.txtSaySomething.getText().length() <= 0) {
                    Toast.makeText(this, "Please write something or click Skip.", Toast.LENGTH_SHORT).show();
                    return;
                }
                binding.btnOk.setText("Continue");
                Preferences.setSyaSomething(this, binding.txtSaySomething.getText().toString());
                readPermission();

        }
    }

    /**
     * Moves to the text step without requiring a photo; imageUri keeps whatever value it had.
     */
    public void onBtnSkipImage(View view) {
        binding.btnOk.setText("Continue");
        visibleScreens(rolSaySome);
        currentScreen = rolSaySome;
    }

    public void onBtnSkipSaySome(View view) {
        binding.btnOk.setText("Continue");
        // When the text step is skipped, the field's hint text is stored as the user's text.
        Preferences.setSyaSomething(this, binding.txtSaySomething.getHint().toString());

        readPermission();

    }

    private void updateLabel() {
        String myFormat = "MMM dd, yyyy";
        // A fixed US locale keeps month abbreviations in the form getAge parses back with the same
        // locale.
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        bDFlag = true;
        binding.lblAge.setText(sdf.format(myCalendar.getTime()));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void onRolImageSelect(View view) {
        Intent i = new Intent();
        i.setAction(Intent.ACTION_GET_CONTENT);
        i.setType("image/*");
        startActivityForResult(i, request_code);
    }

    /**
     * Returns whole years from the label date to today: the year difference, less one when this
     * year's birthday is still ahead by month, or by day within the same month. For example, a
     * birth month two places after the current month gives the year difference minus one. A label
     * that fails to parse, or a date in the future, is caught and yields 0.
     */
    private int getAge(String birthday) {
        int age = 0;
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.US);
            Date birthDate = dateFormat.parse(birthday);

            Calendar today = Calendar.getInstance();
            Calendar dob = Calendar.getInstance();
            dob.setTime(birthDate);

            if (dob.after(today)) {
                throw new IllegalArgumentException("Can't be born in the future");
            }

            int year1 = today.get(Calendar.YEAR);
            int year2 = dob.get(Calendar.YEAR);
            age = year1 - year2;

            // now get the month values and month is indexed from 0
            int month1 = today.get(Calendar.MONTH);
            int month2 = dob.get(Calendar.MONTH);

            // if month2 is greater than month1 then
            // the birthday has not come yet this year
            if (month2 > month1) {
                age--;
            }
            // then check for date if the month's are equal
            else if (month1 == month2) {
                int day1 = today.get(Calendar.DAY_OF_MONTH);
                int day2 = dob.get(Calendar.DAY_OF_MONTH);

                // if day2 is greater means date have not yet reached
                if (day2 > day1) {
                    age--;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return age;
    }

    /**
     * Hides all four panels first, then shows the one named; a name with no matching case, as
     * readPermission passes, leaves all of them hidden. The parameter shadows the field, so
     * callers set currentScreen themselves.
     */
    private void visibleScreens(String currentScreen) {
        binding.rolOut.setVisibility(View.INVISIBLE);
        binding.rolImage.setVisibility(View.INVISIBLE);
        binding.rolSaySomething.setVisibility(View.INVISIBLE);
        binding.rolPermissions.setVisibility(View.INVISIBLE);

        switch (currentScreen) {
            case rolOut:
                binding.rolOut.setVisibility(View.VISIBLE);
                break;
            case rolImage:
                binding.rolImage.setVisibility(View.VISIBLE);
                break;
            case rolSaySome:
                binding.rolSaySomething.setVisibility(View.VISIBLE);
                break;
            case rolPermission:
                binding.rolPermissions.setVisibility(View.VISIBLE);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful gallery pick is handed straight to the cropper, fixed to a square with
        // guidelines; its result comes back through the second branch below.
        if (requestCode == request_code) {
            if (resultCode == RESULT_OK) {
                CropImage.activity(data.getData())
                        .setGuidelines(CropImageView.Guidelines.ON)
                        .setAspectRatio(1, 1)
                        .start(SignUpActivity.this);
            }
        }
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                // The URI of the cropped image, not the gallery original, becomes the profile
                // image and replaces the selection prompt.
                imageUri = result.getUri();
                Glide.with(this)
                        .load(imageUri)
                        .into(binding.imgProfile);
                binding.imgProfile.setVisibility(View.VISIBLE);
                binding.rolImageSelect.setVisibility(View.INVISIBLE);

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
            }
        }
    }

    /**
     * Set only from grant results in onRequestPermissionsResult, never from checkSelfPermission,
     * so a permission held before the panel appears counts only once it is requested again through
     * one of the panel buttons.
     */
    private boolean cameraPermission = false;
    private boolean micPermission = false;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_CODE_ASK_PERMISSIONS) {

            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                // grantResults lines up index for index with permissions.
                boolean isGranted = grantResults[i] == PackageManager.PERMISSION_GRANTED;


                if (Manifest.permission.CAMERA.equals(permission) && isGranted) {
                    cameraPermission = true;

                    binding.imgCamera.setImageResource(R.drawable.ic_success);

                }

                if (Manifest.permission.RECORD_AUDIO.equals(permission) && isGranted) {
                    micPermission = true;
                    binding.imgMicro.setImageResource(R.drawable.ic_success);

                }
            }
        }

        // Checked after every result, so the rules dialog opens on whichever response completes
        // the pair.
        if (micPermission && cameraPermission) {
            dialogRules();
        }
    }

    public void readPermission() {
        // Hides the forward button and every panel, and sets currentScreen to a value no case
        // matches, so onBtnOk has no step left to act on.
        binding.btnOk.setVisibility(View.GONE);
        visibleScreens("zxxx");

        currentScreen = "dfdfdf";
        // Below Android 6.0 (API 23) permissions are granted at install time, so the rules come
        // next without any prompt.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            dialogRules();
        } else {
            List<String> permissionNeeds = new ArrayList<>();
            int permissionAudio = ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
            if (permissionAudio != PackageManager.PERMISSION_GRANTED) {
                permissionNeeds.add(Manifest.permission.RECORD_AUDIO);
            }
            int permissionCamera = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            if (permissionCamera != PackageManager.PERMISSION_GRANTED) {
                permissionNeeds.add(Manifest.permission.CAMERA);
            }
            if (permissionNeeds.isEmpty()) {
                // Show App Rules Info
                dialogRules();
            } else {
                // The panel's buttons request what is missing; onRequestPermissionsResult opens
                // the rules once both flags are set.
                visibleScreens(rolPermission);
                currentScreen = rolPermission;
            }
        }
    }

    /**
     * The dialog is non-cancelable and fills the screen, so its button is the only way on; that
     * button records the login flag before starting the dashboard and finishing this activity.
     */
    private void dialogRules() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_start_rules);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(null);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        Button btnNext = dialog.findViewById(R.id.btnUnderstand);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Preferences.setIsLogin(SignUpActivity.this, true);
                startActivity(new Intent(SignUpActivity.this, MainDashboardActivity.class));
                finish();
            }
        });

        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }

    /**
     * Builds len characters, each drawn independently by SecureRandom from the 62 digits and ASCII
     * letters; a len of 0 gives an empty string.
     */
    private String randomString(int len) {
        final String AB = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
        SecureRandom rnd = new SecureRandom();

        StringBuilder sb = new StringBuilder(len);
        for (int i = 0; i < len; i++)
            sb.append(AB.charAt(rnd.nextInt(AB.length())));
        return sb.toString();
    }

    private String getCurrentDateTimeMS() {
        Date date = new Date();
        // A 12-hour hour, and the month and second repeated unpadded at the end. Lint is
        // suppressed because no locale is given.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyMMddhhmmssMs");
        return simpleDateFormat.format(date);
    }

    public void onBtnOkz(View view) {
        // Asks for both permissions in one prompt; below Android 6.0 nothing is requested, and
        // readPermission never shows this panel there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, REQUEST_CODE_ASK_PERMISSIONS);
        }
    }
}
