/*
 * Gives typed access to the user-feedback layout's two RadioButtons, rbFeedback and rbIssue, and
 * its EditText, txtFeedback. Static factories inflate activity_user_feeedback, optionally under a
 * parent, or bind a view already inflated from it. The overloads without a component pass
 * DataBindingUtil's default to the deprecated ones, which hand the layout id to ViewDataBinding.
 * The implementing subclass passes the three views to the constructor in parameter order.
 */
package com.dorratec.ahlan.random.livechat.wawa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorratec.ahlan.random.livechat.wawa.R;

public abstract class ActivityUserFeeedbackBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton rbFeedback;

  @NonNull
  public final RadioButton rbIssue;

  /**
   * An EditText. Reading or validating its text is left to the code that uses the binding.
   */
  @NonNull
  public final EditText txtFeedback;

  /**
   * The parameter order rbFeedback, rbIssue, txtFeedback matches the slots 1, 2 and 3 that the
   * implementation passes.
   */
  protected ActivityUserFeeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton rbFeedback,
      RadioButton rbIssue,
      EditText txtFeedback) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rbFeedback = rbFeedback;
    this.rbIssue = rbIssue;
    this.txtFeedback = txtFeedback;
  }

  @NonNull
  public static ActivityUserFeeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root. With false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserFeeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserFeeedbackBinding>inflateInternal(inflater, R.layout.activity_user_feeedback, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserFeeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserFeeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attach is false, so the view is returned detached.
    return ViewDataBinding.<ActivityUserFeeedbackBinding>inflateInternal(inflater, R.layout.activity_user_feeedback, null, false, component);
  }

  public static ActivityUserFeeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserFeeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when view is the root of activity_user_feeedback.
    return (ActivityUserFeeedbackBinding)bind(component, view, R.layout.activity_user_feeedback);
  }
}
