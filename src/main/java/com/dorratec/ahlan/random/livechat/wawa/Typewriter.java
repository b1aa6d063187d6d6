/*
 * Reveals text one character per step on the main thread. animateText resets the index and posts
 * characterAdder, and each run shows the first mIndex characters, increments the index and reposts
 * while the index has not passed the length.
 */
package com.dorratec.ahlan.random.livechat.wawa;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that types its text out, one more character every delay.
 */
public class Typewriter extends AppCompatTextView {

    private CharSequence mText;
    private int mIndex;
    /**
     * Step delay in milliseconds; the default is 150.
     */
    private long mDelay = 150;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable characterAdder = new Runnable() {
        @Override
        public void run() {
            // For "Hi", the runs show "", then "H", then "Hi"; after the third run mIndex is 3,
            // which is greater than 2, so posting stops.
            setText(mText.subSequence(0, mIndex++));
            if (mIndex <= mText.length()) {
                mHandler.postDelayed(characterAdder, mDelay);
            }
        }
    };

    public Typewriter(Context context) {
        super(context);
    }

    public Typewriter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void animateText(CharSequence text) {
        mText = text;
        mIndex = 0;
        setText("");
        // Removing pending runs first keeps an earlier animation from interleaving with the new
        // one.
        mHandler.removeCallbacks(characterAdder);
        mHandler.postDelayed(characterAdder, mDelay);
    }

    /**
     * Read when each step is posted, so a step already queued keeps its old delay.
     */
    public void setCharacterDelay(long millis) {
        mDelay = millis;
    }
}
