/*
 * Exposes the four views of the edit-profile layout as final typed fields, with inflate and bind
 * entry points for R.layout.activity_edit_user_profile. Overloads without a component fetch
 * DataBindingUtil.getDefaultComponent() and pass it to the overloads that take one. Those
 * overloads call ViewDataBinding.inflateInternal or the base bind. The fields are set once by the
 * protected constructor, which a subclass calls with the views it found.
 */
package com.dorratec.ahlan.random.livechat.wawa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorratec.ahlan.random.livechat.wawa.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityEditUserProfileBinding extends ViewDataBinding {
  /**
   * Uses the de.hdodenhof CircleImageView, not the app's own class of that name that the call
   * layout uses.
   */
  @NonNull
  public final CircleImageView imgProfile;

  @NonNull
  public final TextView lblAge;

  @NonNull
  public final RelativeLayout rolEditProfile;

  /**
   * An EditText, so its text can be read back after the user has changed it.
   */
  @NonNull
  public final EditText txtUserName;

  /**
   * Copies the four views into their fields. _localFieldCount goes to ViewDataBinding, and
   * ActivityEditUserProfileBindingImpl passes 0.
   */
  protected ActivityEditUserProfileBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleImageView imgProfile, TextView lblAge,
      RelativeLayout rolEditProfile, EditText txtUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgProfile = imgProfile;
    this.lblAge = lblAge;
    this.rolEditProfile = rolEditProfile;
    this.txtUserName = txtUserName;
  }

  /**
   * Default-component form. With attachToRoot true, the inflated tree is added to root; with
   * false, root only supplies layout parameters.
   */
  @NonNull
  public static ActivityEditUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_edit_user_profile, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityEditUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_edit_user_profile and returns its binding, typed as this class.
    return ViewDataBinding.<ActivityEditUserProfileBinding>inflateInternal(inflater, R.layout.activity_edit_user_profile, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must add binding.getRoot() to a window or view group.
   */
  @NonNull
  public static ActivityEditUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_edit_user_profile, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityEditUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEditUserProfileBinding>inflateInternal(inflater, R.layout.activity_edit_user_profile, null, false, component);
  }

  /**
   * Binds a view already inflated from the edit-profile layout, using the default component.
   */
  public static ActivityEditUserProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityEditUserProfileBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so view must come from R.layout.activity_edit_user_profile.
    return (ActivityEditUserProfileBinding)bind(component, view, R.layout.activity_edit_user_profile);
  }
}
