/*
 * Holds typed references to the views of the call screen layout, so callers can reach them without
 * looking each one up by id. The inflate overloads build R.layout.activity_call_new through
 * ViewDataBinding.inflateInternal. The bind overloads attach to a view tree that is already
 * inflated. Each overload without a component argument fetches
 * DataBindingUtil.getDefaultComponent() and hands it to the matching overload that takes one.
 * Every view field is final and set once, in the protected constructor, by a subclass that has
 * already found each view in the tree.
 */
package com.dorratec.ahlan.random.livechat.wawa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorratec.ahlan.random.livechat.wawa.R;
import com.dorratec.ahlan.random.livechat.wawa.util.imageView.CircleImageView;

import org.webrtc.SurfaceViewRenderer;

/**
 * Abstract: it only exposes the views, and ActivityCallNewBindingImpl in this package finds them
 * and runs the rebind cycle.
 */
public abstract class ActivityCallNewBinding extends ViewDataBinding {
  /**
   * Each view field is non-null and final, and is filled in the constructor with the view the
   * subclass found for its id.
   */
  @NonNull
  public final ImageView animation;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnSkip;

  @NonNull
  public final ImageButton button;

  @NonNull
  public final ImageButton buttonCallDisableCamera;

  @NonNull
  public final ImageButton buttonCallDisconnect;

  @NonNull
  public final ImageButton buttonCallToggleMic;

  @NonNull
  public final ImageButton buttonSwitchCamera;

  @NonNull
  public final RelativeLayout buttonsCallContainer;

  @NonNull
  public final SeekBar captureFormatSliderCall;

  @NonNull
  public final TextView captureFormatTextCall;

  @NonNull
  public final TextView contactNameCall;

  @NonNull
  public final RelativeLayout frmLyt;

  @NonNull
  public final ImageView imgFoundUserGender;

  /**
   * The app's own CircleImageView from its util package, not the de.hdodenhof class that the
   * edit-profile binding uses.
   */
  @NonNull
  public final CircleImageView imgFoundUserImage;

  @NonNull
  public final CircleImageView imgUserGender;

  @NonNull
  public final CircleImageView imgUserProfile;

  @NonNull
  public final TextView lbl;

  /**
   * A WebRTC SurfaceViewRenderer, the one view in this layout of a type that video frames can be
   * drawn into.
   */
  @NonNull
  public final SurfaceViewRenderer localVideoView;

  @NonNull
  public final RelativeLayout lytConnectingUser;

  @NonNull
  public final LinearLayout lytController;

  @NonNull
  public final RelativeLayout lytFinding;

  @NonNull
  public final FrameLayout lytFrmLocalVideo;

  @NonNull
  public final RelativeLayout lytLocalVideo;

  @NonNull
  public final LinearLayout lytProfile;

  @NonNull
  public final LinearLayout lytRemoteVideo;

  @NonNull
  public final RelativeLayout lytTransparent;

  @NonNull
  public final ProgressBar progressFoundUserAccept;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final TextView txtFoundUserCountry;

  @NonNull
  public final TextView txtFoundUserName;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtUserCountry;

  /**
   * Stores each view argument in the field of the same name. _localFieldCount goes unchanged to
   * ViewDataBinding, and the subclass in this package passes 0.
   */
  protected ActivityCallNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView animation, ImageView btnBack, TextView btnSkip, ImageButton button,
      ImageButton buttonCallDisableCamera, ImageButton buttonCallDisconnect,
      ImageButton buttonCallToggleMic, ImageButton buttonSwitchCamera,
      RelativeLayout buttonsCallContainer, SeekBar captureFormatSliderCall,
      TextView captureFormatTextCall, TextView contactNameCall, RelativeLayout frmLyt,
      ImageView imgFoundUserGender, CircleImageView imgFoundUserImage,
      CircleImageView imgUserGender, CircleImageView imgUserProfile, TextView lbl,
      SurfaceViewRenderer localVideoView, RelativeLayout lytConnectingUser,
      LinearLayout lytController, RelativeLayout lytFinding, FrameLayout lytFrmLocalVideo,
      RelativeLayout lytLocalVideo, LinearLayout lytProfile, LinearLayout lytRemoteVideo,
      RelativeLayout lytTransparent, ProgressBar progressFoundUserAccept, RelativeLayout topBar,
      TextView txtFoundUserCountry, TextView txtFoundUserName, TextView txtTitle,
      TextView txtUserCountry) {
    // ViewDataBinding must receive the component and root before any field here is assigned,
    // because Java runs the super call first.
    super(_bindingComponent, _root, _localFieldCount);
    this.animation = animation;
    this.btnBack = btnBack;
    this.btnSkip = btnSkip;
    this.button = button;
    this.buttonCallDisableCamera = buttonCallDisableCamera;
    this.buttonCallDisconnect = buttonCallDisconnect;
    this.buttonCallToggleMic = buttonCallToggleMic;
    this.buttonSwitchCamera = buttonSwitchCamera;
    this.buttonsCallContainer = buttonsCallContainer;
    this.captureFormatSliderCall = captureFormatSliderCall;
    this.captureFormatTextCall = captureFormatTextCall;
    this.contactNameCall = contactNameCall;
    this.frmLyt = frmLyt;
    this.imgFoundUserGender = imgFoundUserGender;
    this.imgFoundUserImage = imgFoundUserImage;
    this.imgUserGender = imgUserGender;
    this.imgUserProfile = imgUserProfile;
    this.lbl = lbl;
    this.localVideoView = localVideoView;
    this.lytConnectingUser = lytConnectingUser;
    this.lytController = lytController;
    this.lytFinding = lytFinding;
    this.lytFrmLocalVideo = lytFrmLocalVideo;
    this.lytLocalVideo = lytLocalVideo;
    this.lytProfile = lytProfile;
    this.lytRemoteVideo = lytRemoteVideo;
    this.lytTransparent = lytTransparent;
    this.progressFoundUserAccept = progressFoundUserAccept;
    this.topBar = topBar;
    this.txtFoundUserCountry = txtFoundUserCountry;
    this.txtFoundUserName = txtFoundUserName;
    this.txtTitle = txtTitle;
    this.txtUserCountry = txtUserCountry;
  }

  /**
   * Uses the default component. When attachToRoot is true, LayoutInflater adds the inflated tree
   * to root. When it is false, root only supplies layout parameters and the caller must add the
   * returned root view itself.
   */
  @NonNull
  public static ActivityCallNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_call_new, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityCallNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_call_new and returns the binding created for that
    // layout, which the type argument types as this class.
    return ViewDataBinding.<ActivityCallNewBinding>inflateInternal(inflater, R.layout.activity_call_new, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent at all. The overload below passes null and false, so the tree is
   * attached nowhere until the caller adds binding.getRoot(), for example through setContentView.
   */
  @NonNull
  public static ActivityCallNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_call_new, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityCallNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path as the parented overload, with root fixed to null and attachToRoot fixed to false.
    return ViewDataBinding.<ActivityCallNewBinding>inflateInternal(inflater, R.layout.activity_call_new, null, false, component);
  }

  /**
   * For a view tree already inflated from the call layout; uses the default component, like the
   * parameterless inflate.
   */
  public static ActivityCallNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityCallNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind gets the layout id, and its result is cast to this type, so view must come
    // from R.layout.activity_call_new for the cast to hold.
    return (ActivityCallNewBinding)bind(component, view, R.layout.activity_call_new);
  }
}
