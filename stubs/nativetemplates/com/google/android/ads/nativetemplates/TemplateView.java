// Stand-in for the Google native ads templates (not served by any registry): shows the ad's headline.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class TemplateView extends FrameLayout {
    private final TextView headline;

    public TemplateView(Context context) {
        this(context, null);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headline = new TextView(context);
        addView(headline);
    }

    public void setStyles(NativeTemplateStyle styles) {
        setBackground(styles.mainBackground);
    }

    public void setNativeAd(UnifiedNativeAd nativeAd) {
        // Only the headline is set, while the real template also shows icon, body and call to
        // action.
        headline.setText(nativeAd.getHeadline());
    }
}
