// Stand-in for the varunest spark button (not served by any registry): an image with a scale pop.
package com.varunest.sparkbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

public class SparkButton extends ImageView {
    private int activeImage;
    private float speed = 1f;

    public SparkButton(Context context) {
        this(context, null);
    }

    public SparkButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setActiveImage(int resId) {
        activeImage = resId;
    }

    public void setInactiveImage(int resId) {
        setImageResource(resId);
    }

    public void setAnimationSpeed(float speed) {
        this.speed = speed;
    }

    public void playAnimation() {
        // Only a scale pop here, while the library also animates a circle and dot burst.
        setImageResource(activeImage);
        setScaleX(0f);
        setScaleY(0f);
        animate().scaleX(1f).scaleY(1f).setDuration((long) (500 / speed))
                .setInterpolator(new OvershootInterpolator()).start();
    }
}
