// Stand-in for the ybq SpinKit DoubleBounce (not served by any registry): two circles pulsing in turn.
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Color;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class DoubleBounce extends Sprite {
    public DoubleBounce() {
        paint.setColor(Color.WHITE);
    }

    @Override
    public void draw(Canvas canvas) {
        float r = Math.min(getBounds().width(), getBounds().height()) / 2f;
        float s = (float) (1 - Math.cos(2 * Math.PI * getLevel() / 10000)) / 2;
        int alpha = paint.getAlpha();
        paint.setAlpha(alpha / 2);
        canvas.drawCircle(getBounds().exactCenterX(), getBounds().exactCenterY(), r * s, paint);
        canvas.drawCircle(getBounds().exactCenterX(), getBounds().exactCenterY(), r * (1 - s), paint);
        paint.setAlpha(alpha);
    }
}
