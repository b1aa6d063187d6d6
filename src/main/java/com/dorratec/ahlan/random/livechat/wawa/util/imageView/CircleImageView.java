package com.dorratec.ahlan.random.livechat.wawa.util.imageView;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The round image view of the call layouts; the served library's view does the drawing.
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
