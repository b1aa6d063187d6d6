/*
 * Gives typed access to the start-app layout's three TextViews, lblTerms, lblTermsp and lblTermss,
 * and its VideoView. Static factories inflate activity_start_app, optionally under a parent, or
 * bind a view already inflated from it. The overloads without a component fill in
 * DataBindingUtil's default and forward to the deprecated variants. The concrete subclass passes
 * the views to the constructor in the order the parameters are declared.
 */
package com.dorratec.ahlan.random.livechat.wawa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorratec.ahlan.random.livechat.wawa.R;

public abstract class ActivityStartAppBinding extends ViewDataBinding {
  @NonNull
  public final TextView lblTerms;

  @NonNull
  public final TextView lblTermsp;

  @NonNull
  public final TextView lblTermss;

  /**
   * The binding only holds the VideoView. Setting a video source or starting playback happens
   * elsewhere.
   */
  @NonNull
  public final VideoView videoView;

  /**
   * The parameter order is lblTerms, lblTermsp, lblTermss, videoView. ActivityStartAppBindingImpl
   * must cast its slots in exactly this sequence.
   */
  protected ActivityStartAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView lblTerms,
      TextView lblTermsp,
      TextView lblTermss,
      VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lblTerms = lblTerms;
    this.lblTermsp = lblTermsp;
    this.lblTermss = lblTermss;
    this.videoView = videoView;
  }

  @NonNull
  public static ActivityStartAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree joins root. With false, root only provides layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStartAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStartAppBinding>inflateInternal(inflater, R.layout.activity_start_app, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStartAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStartAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, so the result is detached.
    return ViewDataBinding.<ActivityStartAppBinding>inflateInternal(inflater, R.layout.activity_start_app, null, false, component);
  }

  public static ActivityStartAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStartAppBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of activity_start_app for the cast to hold.
    return (ActivityStartAppBinding)bind(component, view, R.layout.activity_start_app);
  }
}
