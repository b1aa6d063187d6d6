/*
 * Gives typed, non-null access to fourteen views of the sign-up layout. These are an AdView, a
 * Button, a RadioGroup, three ImageViews including a CircleImageView, a TextView, five
 * RelativeLayouts and two EditTexts. Static factories either inflate activity_sign_up or bind an
 * existing view, with the short overloads forwarding the default component to the deprecated ones.
 * The constructor takes the views as parameters in the same alphabetical order as the fields.
 * ActivitySignUpBindingImpl fills those parameters from the slots that mapBindings produces, so
 * the two classes must change together.
 */
package com.dorratec.ahlan.random.livechat.wawa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorratec.ahlan.random.livechat.wawa.R;
import com.google.android.gms.ads.AdView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivitySignUpBinding extends ViewDataBinding {
  @NonNull
  public final AdView adView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final RadioGroup cradGenderRadioGroup;

  @NonNull
  public final ImageView imgCamera;

  @NonNull
  public final ImageView imgMicro;

  /**
   * CircleImageView comes from the de.hdodenhof library, so this field ties the binding to that
   * dependency.
   */
  @NonNull
  public final CircleImageView imgProfile;

  @NonNull
  public final TextView lblAge;

  @NonNull
  public final RelativeLayout rolImage;

  @NonNull
  public final RelativeLayout rolImageSelect;

  @NonNull
  public final RelativeLayout rolOut;

  @NonNull
  public final RelativeLayout rolPermissions;

  @NonNull
  public final RelativeLayout rolSaySomething;

  /**
   * An EditText. Reading its text is left to code outside the binding.
   */
  @NonNull
  public final EditText txtName;

  @NonNull
  public final EditText txtSaySomething;

  /**
   * Parameters run alphabetically, matching the field order. Adding, removing or renaming a view
   * in the layout changes this list, and with it the implementation's casts.
   */
  protected ActivitySignUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView,
      Button btnOk,
      RadioGroup cradGenderRadioGroup,
      ImageView imgCamera,
      ImageView imgMicro,
      CircleImageView imgProfile,
      TextView lblAge,
      RelativeLayout rolImage,
      RelativeLayout rolImageSelect,
      RelativeLayout rolOut,
      RelativeLayout rolPermissions,
      RelativeLayout rolSaySomething,
      EditText txtName,
      EditText txtSaySomething) {
    // The base class keeps the root and the component before the fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.btnOk = btnOk;
    this.cradGenderRadioGroup = cradGenderRadioGroup;
    this.imgCamera = imgCamera;
    this.imgMicro = imgMicro;
    this.imgProfile = imgProfile;
    this.lblAge = lblAge;
    this.rolImage = rolImage;
    this.rolImageSelect = rolImageSelect;
    this.rolOut = rolOut;
    this.rolPermissions = rolPermissions;
    this.rolSaySomething = rolSaySomething;
    this.txtName = txtName;
    this.txtSaySomething = txtSaySomething;
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root. With false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ActivitySignUpBinding>inflateInternal(inflater, R.layout.activity_sign_up, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, returning a detached tree.
    return ViewDataBinding.<ActivitySignUpBinding>inflateInternal(inflater, R.layout.activity_sign_up, null, false, component);
  }

  public static ActivitySignUpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySignUpBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds if view is the root of activity_sign_up.
    return (ActivitySignUpBinding)bind(component, view, R.layout.activity_sign_up);
  }
}
