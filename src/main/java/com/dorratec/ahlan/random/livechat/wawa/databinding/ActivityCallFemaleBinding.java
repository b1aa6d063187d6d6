/*
 * Abstract binding for the activity_call_female layout. Its fields match ActivityCallBinding's
 * except that it has no disconnect, switch-camera or mic-toggle ImageButton. Both classes extend
 * ViewDataBinding directly and are unrelated types, so code written for one cannot take the other.
 * The constructor stores the views its subclass passes in, and every factory delegates to
 * ViewDataBinding with R.layout.activity_call_female.
 */
package com.dorratec.ahlan.random.livechat.wawa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorratec.ahlan.random.livechat.wawa.R;
import com.dorratec.ahlan.random.livechat.wawa.web_rtc.PercentFrameLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import org.webrtc.SurfaceViewRenderer;

public abstract class ActivityCallFemaleBinding extends ViewDataBinding {
  /**
   * Field names are the layout ids in camel case; capture_format_slider_call becomes
   * captureFormatSliderCall.
   */
  @NonNull
  public final SeekBar captureFormatSliderCall;

  @NonNull
  public final TextView captureFormatTextCall;

  /**
   * CircleImageView comes from the circleimageview library and holds the profile picture.
   */
  @NonNull
  public final CircleImageView imgDp;

  @NonNull
  public final ImageView imgHeart;

  @NonNull
  public final ImageView imgLike;

  /**
   * Gender, hearts, likes and name labels show the other user's details.
   */
  @NonNull
  public final TextView lblGender;

  @NonNull
  public final TextView lblHeartsCount;

  @NonNull
  public final TextView lblLikesCount;

  @NonNull
  public final TextView lblName;

  /**
   * Each PercentFrameLayout wraps the SurfaceViewRenderer of the same side, local or remote.
   */
  @NonNull
  public final PercentFrameLayout localVideoLayout;

  /**
   * SurfaceViewRenderer is the WebRTC view that draws video frames.
   */
  @NonNull
  public final SurfaceViewRenderer localVideoView;

  /**
   * Container for the profile picture, labels and like and heart icons.
   */
  @NonNull
  public final LinearLayout lolUserInfo;

  @NonNull
  public final PercentFrameLayout remoteVideoLayout;

  @NonNull
  public final SurfaceViewRenderer remoteVideoView;

  @NonNull
  public final TextView report;

  /**
   * rolCall holds the call views and rolSearching the searching state.
   */
  @NonNull
  public final RelativeLayout rolCall;

  @NonNull
  public final RelativeLayout rolSearching;

  /**
   * Parameters follow field order; _localFieldCount is how many observable fields the binding
   * tracks, and the concrete subclass passes 0.
   */
  protected ActivityCallFemaleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SeekBar captureFormatSliderCall,
      TextView captureFormatTextCall,
      CircleImageView imgDp,
      ImageView imgHeart,
      ImageView imgLike,
      TextView lblGender,
      TextView lblHeartsCount,
      TextView lblLikesCount,
      TextView lblName,
      PercentFrameLayout localVideoLayout,
      SurfaceViewRenderer localVideoView,
      LinearLayout lolUserInfo,
      PercentFrameLayout remoteVideoLayout,
      SurfaceViewRenderer remoteVideoView,
      TextView report,
      RelativeLayout rolCall,
      RelativeLayout rolSearching) {
    super(_bindingComponent, _root, _localFieldCount);
    this.captureFormatSliderCall = captureFormatSliderCall;
    this.captureFormatTextCall = captureFormatTextCall;
    this.imgDp = imgDp;
    this.imgHeart = imgHeart;
    this.imgLike = imgLike;
    this.lblGender = lblGender;
    this.lblHeartsCount = lblHeartsCount;
    this.lblLikesCount = lblLikesCount;
    this.lblName = lblName;
    this.localVideoLayout = localVideoLayout;
    this.localVideoView = localVideoView;
    this.lolUserInfo = lolUserInfo;
    this.remoteVideoLayout = remoteVideoLayout;
    this.remoteVideoView = remoteVideoView;
    this.report = report;
    this.rolCall = rolCall;
    this.rolSearching = rolSearching;
  }

  @NonNull
  public static ActivityCallFemaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component DataBindingUtil currently holds, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCallFemaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_call_female, attaches it to root only when attachToRoot is
    // true, and returns the binding made for it.
    return ViewDataBinding.<ActivityCallFemaleBinding>inflateInternal(inflater, R.layout.activity_call_female, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCallFemaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCallFemaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so the caller must add the root view itself.
    return ViewDataBinding.<ActivityCallFemaleBinding>inflateInternal(inflater, R.layout.activity_call_female, null, false, component);
  }

  public static ActivityCallFemaleBinding bind(@NonNull View view) {
    // Binds an already inflated view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCallFemaleBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding lookup which class to build; the cast assumes that the view
    // came from activity_call_female.
    return (ActivityCallFemaleBinding)bind(component, view, R.layout.activity_call_female);
  }
}
