/*
 * Binds the sign-up layout: a RelativeLayout root plus fourteen views located by id, with no
 * variables or expressions. A static table maps each id to a slot, and mapBindings fills a
 * fifteen-slot array from the tree. The private constructor hands the slots to the base class in
 * its parameter order. After that it tags the root and marks the binding dirty. executeBindings
 * only clears the dirty flag.
 */
package com.dorratec.ahlan.random.livechat.wawa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorratec.ahlan.random.livechat.wawa.R;

public class ActivitySignUpBindingImpl extends ActivitySignUpBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots run 1 to 14 in this table's order, with 0 reserved for the root. That is why 15 is
        // passed to mapBindings below.
        sViewsWithIds.put(R.id.adView, 1);
        sViewsWithIds.put(R.id.rolOut, 2);
        sViewsWithIds.put(R.id.txtName, 3);
        sViewsWithIds.put(R.id.cradGenderRadioGroup, 4);
        sViewsWithIds.put(R.id.lblAge, 5);
        sViewsWithIds.put(R.id.rolImage, 6);
        sViewsWithIds.put(R.id.imgProfile, 7);
        sViewsWithIds.put(R.id.rolImageSelect, 8);
        sViewsWithIds.put(R.id.rolSaySomething, 9);
        sViewsWithIds.put(R.id.txtSaySomething, 10);
        sViewsWithIds.put(R.id.rolPermissions, 11);
        sViewsWithIds.put(R.id.imgCamera, 12);
        sViewsWithIds.put(R.id.imgMicro, 13);
        sViewsWithIds.put(R.id.btnOk, 14);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivitySignUpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns a 15-element array indexed by the slot numbers set in the static
        // block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivitySignUpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class's alphabetical parameter order, so the slot numbers jump
        // around. For example, btnOk is slot 14 but the second argument, and txtName is slot 3 but
        // the thirteenth argument. A cast naming the wrong slot throws ClassCastException or wires
        // in the wrong view of the same type.
        super(bindingComponent, root, 0
            , (com.google.android.gms.ads.AdView) bindings[1]
            , (android.widget.Button) bindings[14]
            , (android.widget.RadioGroup) bindings[4]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[10]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Removes the layout's tag from the root before setRootTag stores this binding there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single flag bit. requestRebind schedules the pass that calls
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // The layout has no variables, so every id is accepted and ignored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Begins with all bits set, then becomes 0x1 in the constructor and 0 after executeBindings.
     * hasPendingBindings returns true until that reset.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
