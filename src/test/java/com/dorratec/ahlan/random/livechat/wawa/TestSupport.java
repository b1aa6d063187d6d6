/*
 * Static helpers shared by the Robolectric tests: advancing the paused main looper's clock,
 * reading a database path synchronously, checking and launching the next started activity, and
 * reading view text. All of them run on the test thread and depend on main-looper idling to
 * deliver posted work and database callbacks.
 */
package com.dorratec.ahlan.random.livechat.wawa;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.time.Duration;

import org.robolectric.Robolectric;

/** Helpers shared by the Robolectric tests. */
public final class TestSupport {
    /**
     * Moves the main looper's clock forward by ms and runs every task due by then. idle(0) runs
     * only what is already due.
     */
    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    // Ends pending ad loads so later tests in this JVM still get their ad callbacks.
    public static void drainAds() throws InterruptedException {
        // The real-time sleep comes first, so callbacks posted from background threads are queued
        // before the clock jumps 61 seconds.
        Thread.sleep(1000);
        idle(61000);
    }

    /**
     * Attaches a listener, idles once and returns the last value it saw, or null if nothing
     * arrived. The listener stays attached afterwards.
     */
    public static Object read(String path) {
        Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference(path).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle(0);
        return value[0];
    }

    public static Intent assertNext(Activity from, Class<?> expected) {
        // Consumes the next started intent, so repeated calls see later starts in order. If
        // nothing was started, intent is null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Builds the activity class named by the intent's component and runs it to resumed and visible
     * with that intent. A missing class becomes an assertion failure.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
