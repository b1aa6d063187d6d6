/*
 * Runs as a JUnit test under native graphics, so the screenshots hold real pixels. Each activity
 * the package manager resolves for the launcher intent is set up and the main looper idled. Then
 * its visible texts are printed and its screen drawn to a PNG, with any showing dialog drawn
 * centred on top.
 */
package com.dorratec.ahlan.random.livechat.wawa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Not a test: the app's start in its host (see README). Like the OS at a process start it runs the
 * manifest's providers, then launches each launcher activity, prints the texts its first screen
 * shows and saves a screenshot of it as target/start-ActivityName.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Installs ProcessLifecycleOwner before any activity is created, so its lifecycle follows
        // the activities launched below.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(launcher, 0)) {
            String name = info.activityInfo.name;
            // Each launch gets its own copy of the launcher intent with the class name set, so
            // getIntent looks like a real launcher start. asSubclass fails at once if the resolved
            // name isn't an Activity.
            Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class),
                    new Intent(launcher).setClassName(context, name)).setup().get();
            // Runs work posted during setup, such as a dialog shown at start-up, before the screen
            // is read.
            shadowOf(Looper.getMainLooper()).idle();
            View screen = activity.getWindow().getDecorView();
            // getLatestDialog may return a dialog from an earlier activity in the loop. Only a
            // showing one is drawn, and every drawn dialog is dismissed afterwards.
            Dialog dialog = ShadowDialog.getLatestDialog();
            View dialogView = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
            System.out.println("== " + name);
            printTexts(screen);
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            screen.draw(canvas);
            if (dialogView != null) {
                printTexts(dialogView);
                // Centres the dialog on the bitmap. For example, a 1080x1920 screen with a 900x600
                // dialog translates by (90, 660) before drawing.
                canvas.translate((screen.getWidth() - dialogView.getWidth()) / 2f,
                        (screen.getHeight() - dialogView.getHeight()) / 2f);
                dialogView.draw(canvas);
                dialog.dismiss();
            }
            // The path is relative to the working directory, so the target folder must exist there
            // for the stream to open.
            File png = new File("target/start-" + activity.getClass().getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   screenshot: " + png.getAbsolutePath());
        }
    }

    /**
     * Walks depth-first and prints the non-empty text of each shown TextView, with newlines turned
     * into spaces. isShown checks ancestors too, so a hidden view skips its whole subtree. A
     * 200-character text prints as its first 160 characters followed by "...".
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String text = ((TextView) view).getText().toString().replace('\n', ' ');
            System.out.println("   " + (text.length() > 160 ? text.substring(0, 160) + "..." : text));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
