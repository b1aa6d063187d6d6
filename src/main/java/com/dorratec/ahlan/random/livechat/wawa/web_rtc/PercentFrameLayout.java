/*
 * Places every child in the same rectangle, whose position and size are percentages of this
 * layout; setPosition changes them and requests a new layout pass.
 */
package com.dorratec.ahlan.random.livechat.wawa.web_rtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out in one rectangle given in percent of its own size.
 */
public class PercentFrameLayout extends ViewGroup {
    private int xPercent;
    private int yPercent;
    /**
     * These defaults make each child fill the whole layout from the top-left corner.
     */
    private int widthPercent = 100;
    private int heightPercent = 100;

    public PercentFrameLayout(Context context) {
        super(context);
    }

    public PercentFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPosition(int x, int y, int width, int height) {
        xPercent = x;
        yPercent = y;
        widthPercent = width;
        heightPercent = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        // Integer division truncates: a 1080 px width at 30 percent gives 324 px, and at 33
        // percent gives 356 px (356.4 rounded down).
        int childWidth = MeasureSpec.makeMeasureSpec(width * widthPercent / 100, MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(height * heightPercent / 100, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        // The offset uses the laid-out size, not the measure spec; with a 1920 px height and
        // yPercent 70 the child's top sits at 1344.
        int x = width * xPercent / 100;
        int y = height * yPercent / 100;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }
}
