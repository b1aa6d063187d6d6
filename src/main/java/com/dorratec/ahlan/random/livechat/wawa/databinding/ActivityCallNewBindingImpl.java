/*
 * Concrete binding for the call layout. It finds the layout's 34 views once, passes them to the
 * parent constructor and keeps a dirty flag for the rebind cycle in ViewDataBinding. sViewsWithIds
 * maps each resource id to a slot in a bindings array. mapBindings fills slots 0 to 33 from root,
 * and the private constructor casts each slot to the type the parent's parameter expects. No
 * variables or observed fields are handled, so a rebind applies nothing to the views.
 * executeBindings only resets mDirtyFlags to 0, and hasPendingBindings then reports false until
 * invalidateAll sets the flag again.
 */
package com.dorratec.ahlan.random.livechat.wawa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorratec.ahlan.random.livechat.wawa.R;

public class ActivityCallNewBindingImpl extends ActivityCallNewBinding {

    /**
     * Null because this binding wires no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view's resource id to its index in the bindings array. Index 0 is absent because it
     * holds the root RelativeLayout. For example, R.id.animation maps to 25, and the private
     * constructor passes bindings[25] as the animation view.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.frmLyt, 1);
        sViewsWithIds.put(R.id.lyt_remote_video, 2);
        sViewsWithIds.put(R.id.lyt_local_video, 3);
        sViewsWithIds.put(R.id.lyt_frm_local_video, 4);
        sViewsWithIds.put(R.id.button_switch_camera, 5);
        sViewsWithIds.put(R.id.local_video_view, 6);
        sViewsWithIds.put(R.id.lyt_controller, 7);
        sViewsWithIds.put(R.id.buttons_call_container, 8);
        sViewsWithIds.put(R.id.lyt_profile, 9);
        sViewsWithIds.put(R.id.img_user_profile, 10);
        sViewsWithIds.put(R.id.contact_name_call, 11);
        sViewsWithIds.put(R.id.img_user_gender, 12);
        sViewsWithIds.put(R.id.txt_user_country, 13);
        sViewsWithIds.put(R.id.button_call_toggle_mic, 14);
        sViewsWithIds.put(R.id.button_call_disable_camera, 15);
        sViewsWithIds.put(R.id.button, 16);
        sViewsWithIds.put(R.id.capture_format_text_call, 17);
        sViewsWithIds.put(R.id.capture_format_slider_call, 18);
        sViewsWithIds.put(R.id.button_call_disconnect, 19);
        sViewsWithIds.put(R.id.lyt_finding, 20);
        sViewsWithIds.put(R.id.lyt_transparent, 21);
        sViewsWithIds.put(R.id.top_bar, 22);
        sViewsWithIds.put(R.id.btn_back, 23);
        sViewsWithIds.put(R.id.txt_title, 24);
        sViewsWithIds.put(R.id.animation, 25);
        sViewsWithIds.put(R.id.lbl, 26);
        sViewsWithIds.put(R.id.lyt_connecting_user, 27);
        sViewsWithIds.put(R.id.img_found_user_image, 28);
        sViewsWithIds.put(R.id.txt_found_user_name, 29);
        sViewsWithIds.put(R.id.img_found_user_gender, 30);
        sViewsWithIds.put(R.id.txt_found_user_country, 31);
        sViewsWithIds.put(R.id.progress_found_user_accept, 32);
        sViewsWithIds.put(R.id.btn_skip, 33);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityCallNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 34 is the array length: slot 0 for the root plus the 33 mapped ids. The views are found
        // once here and the array is forwarded to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private ActivityCallNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count. The views follow the parent's parameter order, not
        // slot order: animation is bindings[25], btnBack is bindings[23], btnSkip is bindings[33],
        // and so on.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[33]
            , (android.widget.ImageButton) bindings[16]
            , (android.widget.ImageButton) bindings[15]
            , (android.widget.ImageButton) bindings[19]
            , (android.widget.ImageButton) bindings[14]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.SeekBar) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[30]
            , (com.dorratec.ahlan.random.livechat.wawa.util.imageView.CircleImageView) bindings[28]
            , (com.dorratec.ahlan.random.livechat.wawa.util.imageView.CircleImageView) bindings[12]
            , (com.dorratec.ahlan.random.livechat.wawa.util.imageView.CircleImageView) bindings[10]
            , (android.widget.TextView) bindings[26]
            , (org.webrtc.SurfaceViewRenderer) bindings[6]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.ProgressBar) bindings[32]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[13]
            );
        // Slot 0 is the root RelativeLayout. It is kept in a private field because the parent
        // declares no field for it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag on the root view. setRootTag on the next line then attaches this binding
        // to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts the binding dirty and requests a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags holds the lock on this, so this set and the clear in
        // executeBindings cannot interleave.
        synchronized(this) {
                // Replaces whatever value the flags hold, including the all-ones start value, with
                // a single set bit. Any nonzero value means a rebind is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Right after construction the flags hold 1, so this returns true until
            // executeBindings resets them to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to apply to the views, so a rebind only clears the pending state.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all 64 bits set. Field initializers run after the super call and before the
     * constructor body, whose invalidateAll then lowers the value to 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
