/*
 * Decides on launch whether the user must first accept the terms of use, then sends them on to the
 * main dashboard or to sign-up. onCreate reads a stored screen value through Preferences. When
 * that value is "1" it builds the terms dialog, and any other value goes straight to newActivity.
 * The dialog's two checkboxes write into the shared cBox1 and cBox2 fields, and the accept button
 * reads both of them. Only when both are true does the button store "2", close the dialog and call
 * newActivity, which finishes this activity in both of its branches.
 */
package com.dorratec.ahlan.random.livechat.wawa.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.dorratec.ahlan.random.livechat.wawa.AppApplication;
import com.dorratec.ahlan.random.livechat.wawa.R;
import com.dorratec.ahlan.random.livechat.wawa.util.Preferences;

public class GetAllPermissionsActivity extends AppCompatActivity {

    private AppApplication appApplication;
    /**
     * Mirrors whether the first checkbox is ticked, as cBox2 does for the second. Both start
     * false, so the accept button does nothing until the user has ticked both boxes in this
     * dialog.
     */
    private boolean cBox1 = false;
    private boolean cBox2 = false;
    /**
     * Kept as a field because both checkbox listeners change its background after termsDialog has
     * returned.
     */
    Button acceptTOU;
    /**
     * Starts true and is set false only in onDestroy. onCreate reads it while it is still true, so
     * the branch there turns on the stored value alone.
     */
    private boolean isActivityRunning = true;
    Animation animation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_all_permissions);
        appApplication = AppApplication.getmInstance();
        // Read once here, and this value alone picks between showing the dialog and routing at
        // once.
        String per = Preferences.getPermissionScreenValue(GetAllPermissionsActivity.this);

        ImageView imgLogo = findViewById(R.id.imgSplash);
        // Glide loads the drawable as an animated GIF into the splash image view, so it plays
        // while this screen is visible.
        Glide.with(this).asGif().load(R.drawable.gif_loading_min).into(imgLogo);

        // The stored value becomes "2" only when the user accepts, so the dialog appears on every
        // launch until then, even if the user leaves without accepting.
        if (per.equals("1") && isActivityRunning) {
            // Only an exact "1" reaches here, and from this point only the dialog's accept button
            // moves the user on.
            termsDialog();
        } else {
            // Any other stored value, such as the "2" saved on acceptance, skips the terms and
            // routes at once.
            newActivity();
        }
    }

    /**
     * Routes by the stored login flag: a logged-in user goes to the dashboard and anyone else to
     * sign-up. Both branches finish this activity, so Back from the next screen does not come back
     * here.
     */
    private void newActivity() {
        if (Preferences.getIsLogin(GetAllPermissionsActivity.this)) {
            startActivity(new Intent(this, MainDashboardActivity.class));
            finish();
        } else {
            startActivity(new Intent(this, SignUpActivity.class));
            finish();
        }
    }

    /**
     * Builds and shows the terms dialog. It is not cancelable, so Back and taps outside leave it
     * open, and accepting is the only way onward. The layout parameters are taken from the dialog
     * window and widened to full width, then applied just before show.
     */
    private void termsDialog() {
        final Dialog dialogTOU = new Dialog(this);
        dialogTOU.setContentView(R.layout.terms_of_use_dialog);
        dialogTOU.setCancelable(false);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Copying first keeps every other attribute of the window as it was, and only the width
        // and height change below.
        layoutParams.copyFrom(dialogTOU.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        TextView tou = dialogTOU.findViewById(R.id.tou);
        // The text is fixed in code and converted from basic HTML (bold, line breaks and list
        // items) into styled text for the TextView.
        tou.setText(Html.fromHtml("Terms of Use<br/><br/>" +
                "<b>Here there’s no place for:</b><br/><br/>" +
                "<b>Harassment:</b>   <br/>" +
                "Don't publish or send messages, videos or photos with damaging, threatening, " +
                "misleading, defamatory, rancorous, aggressive, racist, vulgar, denigrating, " +
                "indecent, insulting, violent, obscene or pornographic content. <br/><br/>" +
                "<b>Spam</b> <br/>Don't spam, don't try to recruit votes, don't send unsolicited " +
                "commercials or chain letters and don't flood or write excessively long texts. <br/><br/>" +
                "<b>Illegal activities</b>Don't share content for which you don't hold the necessary " +
                "ownership rights. You are solely responsible for the content you publish and share. " +
                "This app cannot be held liable if you share content for which you don't hold the rights. <br/>" +
                "<li type=\"square\">\tDon't post racist, sexist or hateful remarks, videos or photos. " +
                "We feel bad for you if you feel the need to do this in your life and this app is " +
                "definitely not the place to do it. <br/></li>" +
                "<li type=\"square\">\tDon't try to hack someone else's account. By committing such " +
                "offences, you risk a prison sentence and/or monetary fine. <br/></li>" +
                "<li type=\"square\">\tDon't offer prostitution or escort services. <br/></li>" +
                "<li type=\"square\">\tDo not engage in child pornography. Don’t do this anywhere else either. <br/></li>" +
                "Failure to follow these guidelines will result either in a warning or blocking from the platform. " +
                "Please be aware that we are not obliged to warn you before we do this. In case of serious " +
                "breaches or if we notice you're under the age of 18, we will immediately block you from the " +
                "site without leaving you an option to get your account back. " +
                "<br/><br/>These guidelines are meant to keep this platform safe place for everyone. " +
                "If you don't agree with them, please join another platform. And maybe do some soul-searching. " +
                "<br/><br/><b>1. Please respect other users. While using our app, It is forbidden to:</b>  <br/><br/>" +
                "<li type=\"square\">\tUse profanity of any kind, behave in an inappropriate manner, and " +
                "offend other users through either actions or words; </li>" +
                "<li type=\"square\">\tThreaten other users in any way </li>" +
                "<li type=\"square\">\tNo flirting </li>" +
                "<li type=\"square\">\tNo pushing to send picture or contact details </li>" +
                "<li type=\"square\">\tNo racism, bullying or violence</li>" +
                "<li type=\"square\">\tNo sexual/abusive behavior </li>" +
                "<li type=\"square\">\tNo spam</li>" +
                "<br/><b>2. Vulgar or adult behavior in chat is unacceptable.</b> <br/><br/>" +
                "<li type=\"square\">\tUsers may not Display themselves in chat while naked or wearing " +
                "underwear only; </li>" +
                "<li type=\"square\">\tUsers may not Show their naked torso without also displaying " +
                "their face; </li>" +
                "<li type=\"square\">\tUsers may not Move their webcam below their chest area; </li>" +
                "<li type=\"square\">\tUsers may not Display or flash their genitals or other intimate " +
                "parts of their body; </li>" +
                "<li type=\"square\">\tUsers may not Touch their genitals in sexual manner, even though their clothes</li>" +
                "<li type=\"square\">\tUsers may not Suggest or ask other users for virtual- or cyber-sex; </li>" +
                "<li type=\"square\">\tUsers may not Use words or phrases that may have obscene, vulgar, " +
                "or sexual context; </li>" +
                "<li type=\"square\">\tUsers may not Make gestures or take any actions that might be " +
                "considered obscene. </li>" +
                "<br/><b>3. Users of this app would like to see who they are talking to. Using irrelevant " +
                "images or pre-recorded videos instead of showing yourself is forbidden:</b> <br/><br/>" +
                "<li type=\"square\">\tDo not turn your webcam to face the screen of your computer, " +
                "mobile phone, tablet, or television; </li>" +
                "<li type=\"square\">\tDo not face your webcam towards still pictures or any " +
                "irrelevant images; </li>" +
                "<li type=\"square\">\tDo not face your webcam towards any text messages, books, or other " +
                "forms of written text; </li>" +
                "<li type=\"square\">\tDo not use any webcam emulator or other software which helps you " +
                "to broadcast irrelevant images and/or video instead of yourself. </li>" +
                "<br/><b>4. All forms of spam are forbidden from the chat. You may not, at any time:</b> <br/><br/>" +
                "<li type=\"square\">\tBroadcast or display advertising images or messages; </li>" +
                "<li type=\"square\">\tRequest other users to take part in perform any actions on app " +
                "outside Video Chat app. </li>" +
                "<br/><b>5. Should another user violate the Chat Rules in your presence, you may:</b> <br/><br/>" +
                "<li type=\"square\">\tComplain about the actions of another user along with an image " +
                "and message. Based on the evidence, our moderators will make a decision on whether " +
                "or not to ban the offesnder. Moderators are available to consider and react to " +
                "complaints 24 hours a day, 7 days a week, including weekends and holidays; </li>" +
                "<li type=\"square\">\tShould a user receive numerous complaints about the violations of " +
                "Chat Rules, system bans are in place to automatically ban offenders. System bans take " +
                "into account numerous factors to avoids unfair bans or banning users by mistake; </li>" +
                "<li type=\"square\">\tIt is essential that if another user violates the Chat Rules or " +
                "offends you any way the issue is resolved by official complaint only. Do not attempt to " +
                "resolve the issue by offending the other user in response or violating the Chat Rules " +
                "yourself. If you do, you become violator also and are eligible to get banned. </li>" +
                "Please Note: We are continually working hard and putting a high focus on preventing any " +
                "violation of our Chat Rules and punish users who continue to breach them. However, we " +
                "cannot be held responsible for the actions of all users and cannot guarantee that all " +
                "violators will be banned. When you complain and report against violators, you are " +
                "helping us make this app safer chat environment and helping us to find and remove all " +
                "violators. <br/><br/>By using our chat service, you accept and agree to the Chat Rules " +
                "mentioned above. We reserve the right to change or amend these rules from time to time. " +
                "We will attempt to notify users of such changes; however, it is the responsibility of " +
                "all users on This App to track these changes themselves. "));
        // The button is never disabled. Its background only signals state, and the click handler
        // itself ignores clicks until both boxes are ticked.
        acceptTOU = dialogTOU.findViewById(R.id.acceptTOU);
        acceptTOU.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags must be true. For example, with only the first box ticked the click
                // is dropped and the dialog stays open. On success "2" is saved before leaving, so
                // the next launch skips the dialog.
                if (cBox1 && cBox2) {
                    Preferences.setPermissionScreenValue(GetAllPermissionsActivity.this, "2");
                    // Dismissing before newActivity finishes the activity closes the dialog window
                    // while the activity still owns it.
                    dialogTOU.dismiss();
                    newActivity();
                }
            }
        });

        // Each checkbox gets a click listener that updates its own flag and then restyles the
        // accept button from both flags.
        final CheckBox checkBox1 = dialogTOU.findViewById(R.id.checkbox1);
        checkBox1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is taken from isChecked after the click, so ticking and unticking both
                // keep it in step with the box.
                if (checkBox1.isChecked()) {
                    cBox1 = true;
                } else {
                    cBox1 = false;
                }
                // Sets the accept button's background to match whether both boxes are now ticked.
                // The second checkbox's listener runs the same check.
                if (cBox1 && cBox2) {
                    acceptTOU.setBackgroundResource(R.drawable.btn_bg);
                } else {
                    acceptTOU.setBackgroundResource(R.drawable.btn_bg_disable);
                }
            }
        });
        final CheckBox checkBox2 = dialogTOU.findViewById(R.id.checkbox2);
        checkBox2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same handling as the first checkbox, but for the second flag.
                if (checkBox2.isChecked()) {
                    cBox2 = true;
                } else {
                    cBox2 = false;
                }
                if (cBox1 && cBox2) {
                    acceptTOU.setBackgroundResource(R.drawable.btn_bg);
                } else {
                    acceptTOU.setBackgroundResource(R.drawable.btn_bg_disable);
                }
            }
        });

        // Applied after every view is wired and right before show, so the dialog opens at full
        // width and at the height of its content.
        dialogTOU.getWindow().setAttributes(layoutParams);
        dialogTOU.show();
    }

    @Override
    protected void onDestroy() {
        // Cleared before the superclass call. Only onCreate reads this flag.
        isActivityRunning = false;
        super.onDestroy();

    }
}
