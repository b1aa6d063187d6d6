/*
 * Draws a fixed-size rounded rectangle in the given colour at the top-left corner of its bounds,
 * with the current count centred in white text. The text size is 60% of the height. setCount
 * stores a new number and calls invalidateSelf so that the host redraws. The intrinsic width and
 * height report the constructor's sizes, and alpha and colour filter apply to the badge fill
 * alone.
 */
package com.dorratec.ahlan.random.livechat.wawa.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A rounded badge of the given colour and size with its count written in the middle.
 */
public class BadgeDrawable extends Drawable {

    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int width;
    private final int height;
    private final int radiusX;
    private final int radiusY;
    private int count;

    public BadgeDrawable(int color, int width, int height, int radiusX, int radiusY) {
        this.width = width;
        this.height = height;
        this.radiusX = radiusX;
        this.radiusY = radiusY;
        badgePaint.setColor(color);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The text size scales with the badge. For example, a height of 40 gives 24.
        textPaint.setTextSize(height * 0.6f);
    }

    public int getCount() {
        return count;
    }

    /**
     * Any int is accepted, including 0 and negatives. Each one is drawn as its decimal text.
     */
    public void setCount(int count) {
        this.count = count;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // Only the bounds' left and top are used, so the rectangle stays width by height even if
        // the bounds are larger or smaller.
        RectF rect = new RectF(getBounds().left, getBounds().top, getBounds().left + width, getBounds().top + height);
        canvas.drawRoundRect(rect, radiusX, radiusY, badgePaint);
        // Ascent is negative and descent positive. With ascent -22 and descent 6, the baseline
        // lands at centerY + 8, which puts the glyphs' middle at the centre.
        float baseline = rect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        // The text size never shrinks to fit, so a long number can run past the badge's sides.
        canvas.drawText(String.valueOf(count), rect.centerX(), baseline, textPaint);
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void setAlpha(int alpha) {
        // The text paint is left untouched, so the count stays fully opaque white.
        badgePaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        badgePaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the rounded corners leave transparent pixels.
        return PixelFormat.TRANSLUCENT;
    }
}
