/*
 * Exposes the 13 activity_trial_new views that have ids as final typed fields. These include
 * flRoot, the root FrameLayout itself, and buttonFreeTrial, which is typed as a TextView rather
 * than a Button. The layout's implementation class passes the views into the constructor in a
 * fixed order. Static inflate and bind overloads create instances through ViewDataBinding, using
 * DataBindingUtil's default component when none is passed. No variables are declared.
 */
package com.belvirex.bluechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.github.armcha.autolink.AutoLinkTextView;

/**
 * Binding for activity_trial_new. It declares no variables and only exposes the views that have ids.
 */
public abstract class ActivityTrialNewBinding extends ViewDataBinding {
  /**
   * Typed as TextView even though its name suggests a button, so only TextView members are
   * reachable through this field.
   */
  @NonNull
  public final TextView buttonFreeTrial;

  @NonNull
  public final Button buttonSubscribe;

  @NonNull
  public final FrameLayout flProgressBar;

  /**
   * The layout's root view. The implementation fills it from slot 0, so it is also the view
   * returned by getRoot.
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final ImageButton ibClose;

  /**
   * AutoLinkTextView comes from a third-party library and gives the bottom text its link handling.
   */
  @NonNull
  public final AutoLinkTextView tvBottomInfo;

  @NonNull
  public final TextView tvCause1;

  @NonNull
  public final TextView tvCause2;

  @NonNull
  public final TextView tvCause3;

  @NonNull
  public final TextView tvCause4;

  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPricePerWeek;

  /**
   * The parameter order must match the implementation's super call exactly. _localFieldCount is
   * the number of observable fields the subclass watches.
   */
  protected ActivityTrialNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView buttonFreeTrial,
      Button buttonSubscribe,
      FrameLayout flProgressBar,
      FrameLayout flRoot,
      ImageButton ibClose,
      AutoLinkTextView tvBottomInfo,
      TextView tvCause1,
      TextView tvCause2,
      TextView tvCause3,
      TextView tvCause4,
      TextView tvOldPrice,
      TextView tvPrice,
      TextView tvPricePerWeek) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonFreeTrial = buttonFreeTrial;
    this.buttonSubscribe = buttonSubscribe;
    this.flProgressBar = flProgressBar;
    this.flRoot = flRoot;
    this.ibClose = ibClose;
    this.tvBottomInfo = tvBottomInfo;
    this.tvCause1 = tvCause1;
    this.tvCause2 = tvCause2;
    this.tvCause3 = tvCause3;
    this.tvCause4 = tvCause4;
    this.tvOldPrice = tvOldPrice;
    this.tvPrice = tvPrice;
    this.tvPricePerWeek = tvPricePerWeek;
  }

  /**
   * Inflates with the default component. root provides layout params even when the view is not
   * attached.
   */
  @NonNull
  public static ActivityTrialNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Hands activity_trial_new's layout id to inflateInternal, which returns the binding cast to
   * this type.
   */
  @NonNull
  @Deprecated
  public static ActivityTrialNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTrialNewBinding>inflateInternal(inflater, com.belvirex.bluechat.R.layout.activity_trial_new, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, for callers that attach or set the root themselves.
   */
  @NonNull
  public static ActivityTrialNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null parent with false means the root's layout params are not resolved against any parent.
   */
  @NonNull
  @Deprecated
  public static ActivityTrialNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTrialNewBinding>inflateInternal(inflater, com.belvirex.bluechat.R.layout.activity_trial_new, null, false, component);
  }

  /**
   * Wraps an already inflated activity_trial_new view, using the default component.
   */
  public static ActivityTrialNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTrialNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid because the view is mapped against this layout's id.
    return (ActivityTrialNewBinding)bind(component, view, com.belvirex.bluechat.R.layout.activity_trial_new);
  }
}
