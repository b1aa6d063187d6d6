package com.dorratec.ahlan.random.livechat.wawa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorratec.ahlan.random.livechat.wawa.R;

/**
 * The layout maps no view ids, so this binding has no view fields. Only getRoot() is available.
 */
public abstract class ActivityMainRtcBinding extends ViewDataBinding {
  protected ActivityMainRtcBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityMainRtcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_main_rtc, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityMainRtcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root. With false, root only supplies
    // layout params.
    return ViewDataBinding.<ActivityMainRtcBinding>inflateInternal(inflater, R.layout.activity_main_rtc, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainRtcBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_main_rtc, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityMainRtcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false attachToRoot give a detached view.
    return ViewDataBinding.<ActivityMainRtcBinding>inflateInternal(inflater, R.layout.activity_main_rtc, null, false, component);
  }

  public static ActivityMainRtcBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityMainRtcBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_main_rtc.
    return (ActivityMainRtcBinding)bind(component, view, R.layout.activity_main_rtc);
  }
}
