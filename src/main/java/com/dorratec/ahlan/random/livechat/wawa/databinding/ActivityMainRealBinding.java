/*
 * Exposes six views of the main layout as final typed fields, and inflates or binds
 * R.layout.activity_main_real. Overloads without a component fetch
 * DataBindingUtil.getDefaultComponent() and delegate to the overloads that take one, which call
 * ViewDataBinding.inflateInternal or the base bind. The fields are set once by the protected
 * constructor, which a subclass fills with the views it has found.
 */
package com.dorratec.ahlan.random.livechat.wawa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorratec.ahlan.random.livechat.wawa.R;
import com.dorratec.ahlan.random.livechat.wawa.Typewriter;

/**
 * Abstract: ActivityMainRealBindingImpl finds the views and supplies them through the constructor.
 */
public abstract class ActivityMainRealBinding extends ViewDataBinding {
  @NonNull
  public final ImageView animation;

  /**
   * The Impl fills this field from slot 0, the layout's root, so lytFinding and getRoot() refer to
   * the same view.
   */
  @NonNull
  public final RelativeLayout lytFinding;

  @NonNull
  public final RelativeLayout lytTransparent;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final TextView txtTitle;

  /**
   * Holds the app's Typewriter view; this binding only keeps the reference and calls nothing on
   * it.
   */
  @NonNull
  public final Typewriter typewriter;

  /**
   * Stores the six views. _localFieldCount goes to ViewDataBinding, and the subclass in this
   * package passes 0.
   */
  protected ActivityMainRealBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView animation, RelativeLayout lytFinding, RelativeLayout lytTransparent,
      RelativeLayout topBar, TextView txtTitle, Typewriter typewriter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animation = animation;
    this.lytFinding = lytFinding;
    this.lytTransparent = lytTransparent;
    this.topBar = topBar;
    this.txtTitle = txtTitle;
    this.typewriter = typewriter;
  }

  /**
   * Default-component form. attachToRoot decides whether LayoutInflater adds the tree to root or
   * only takes layout parameters from it.
   */
  @NonNull
  public static ActivityMainRealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_main_real, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityMainRealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_main_real and returns its binding, typed as this class.
    return ViewDataBinding.<ActivityMainRealBinding>inflateInternal(inflater, R.layout.activity_main_real, root, attachToRoot, component);
  }

  /**
   * No parent and no attachment, so the caller adds binding.getRoot() itself.
   */
  @NonNull
  public static ActivityMainRealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_main_real, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityMainRealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the parented overload, with root set to null and attachToRoot set to false.
    return ViewDataBinding.<ActivityMainRealBinding>inflateInternal(inflater, R.layout.activity_main_real, null, false, component);
  }

  /**
   * Binds an already inflated main layout using the default component.
   */
  public static ActivityMainRealBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityMainRealBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires that view came from R.layout.activity_main_real.
    return (ActivityMainRealBinding)bind(component, view, R.layout.activity_main_real);
  }
}
