/*
 * Gives typed access to the privacy-and-terms layout's txtContent TextView and offers static ways
 * to obtain it. It can inflate the layout from a LayoutInflater, optionally under a parent, or
 * bind a view that is already inflated. The shorter overloads pass DataBindingUtil's default
 * component to the deprecated ones. Those hand R.layout.activity_privacy_and_term to
 * ViewDataBinding, which does the inflating or the lookup.
 */
package com.dorratec.ahlan.random.livechat.wawa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorratec.ahlan.random.livechat.wawa.R;

public abstract class ActivityPrivacyAndTermBinding extends ViewDataBinding {
  @NonNull
  public final TextView txtContent;

  protected ActivityPrivacyAndTermBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView txtContent) {
    super(_bindingComponent, _root, _localFieldCount);
    // Non-null once constructed. The subclass supplies it from its mapped view slots.
    this.txtContent = txtContent;
  }

  @NonNull
  public static ActivityPrivacyAndTermBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root. With false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrivacyAndTermBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPrivacyAndTermBinding>inflateInternal(inflater, R.layout.activity_privacy_and_term, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPrivacyAndTermBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrivacyAndTermBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view comes back detached and without parent-derived
    // layout parameters.
    return ViewDataBinding.<ActivityPrivacyAndTermBinding>inflateInternal(inflater, R.layout.activity_privacy_and_term, null, false, component);
  }

  public static ActivityPrivacyAndTermBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrivacyAndTermBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of the activity_privacy_and_term layout for the cast to succeed.
    return (ActivityPrivacyAndTermBinding)bind(component, view, R.layout.activity_privacy_and_term);
  }
}
