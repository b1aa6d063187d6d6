/*
 * Concrete binding for activity_call_female, built the same way as the activity_call binding but
 * with 18 slots: the root at 0 and 17 ids. The static table gives each id its slot, mapBindings
 * fills the array from the inflated tree, and the private constructor casts the slots into fields.
 * With no variables or observed fields, the flag methods only track one pending pass.
 */
package com.dorratec.ahlan.random.livechat.wawa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorratec.ahlan.random.livechat.wawa.R;

public class ActivityCallFemaleBindingImpl extends ActivityCallFemaleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so the table of includes stays null.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 16 match those in activity_call's table, but rolSearching is slot 17 here
        // instead of 20, so the two tables are not interchangeable.
        sViewsWithIds.put(R.id.rolCall, 1);
        sViewsWithIds.put(R.id.remote_video_layout, 2);
        sViewsWithIds.put(R.id.remote_video_view, 3);
        sViewsWithIds.put(R.id.local_video_layout, 4);
        sViewsWithIds.put(R.id.local_video_view, 5);
        sViewsWithIds.put(R.id.lolUserInfo, 6);
        sViewsWithIds.put(R.id.imgDp, 7);
        sViewsWithIds.put(R.id.lblName, 8);
        sViewsWithIds.put(R.id.lblGender, 9);
        sViewsWithIds.put(R.id.imgLike, 10);
        sViewsWithIds.put(R.id.lblLikesCount, 11);
        sViewsWithIds.put(R.id.imgHeart, 12);
        sViewsWithIds.put(R.id.lblHeartsCount, 13);
        sViewsWithIds.put(R.id.report, 14);
        sViewsWithIds.put(R.id.capture_format_text_call, 15);
        sViewsWithIds.put(R.id.capture_format_slider_call, 16);
        sViewsWithIds.put(R.id.rolSearching, 17);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityCallFemaleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the slot count: the root at 0 plus the 17 ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityCallFemaleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent constructor's parameter order, not slot order; a wrong index
        // would put the wrong view in a field or fail the cast.
        super(bindingComponent, root, 0
            , (android.widget.SeekBar) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (com.dorratec.ahlan.random.livechat.wawa.web_rtc.PercentFrameLayout) bindings[4]
            , (org.webrtc.SurfaceViewRenderer) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (com.dorratec.ahlan.random.livechat.wawa.web_rtc.PercentFrameLayout) bindings[2]
            , (org.webrtc.SurfaceViewRenderer) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[17]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root view so the binding can be found from the
        // view later.
        setRootTag(root);
        // Called last, once every field is set, to schedule the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever used, because the layout has nothing else to track.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True only between invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no layout variables, every id is reported as set and the value is ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so clearing the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, so bindings are pending even before the constructor's
     * invalidateAll narrows the flags to bit 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
