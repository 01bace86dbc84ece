/*
 * Exposes the ten activity_tutorial views that have ids as final typed fields. These include a
 * ViewPager with a DotsIndicator, a ConstraintLayout, buttons and text views. The layout's
 * implementation class passes them into the constructor in a fixed order. Static inflate and bind
 * overloads create the binding through ViewDataBinding, and the shorter overloads supply
 * DataBindingUtil's default component. No variables are declared.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import io.github.armcha.autolink.AutoLinkTextView;

/**
 * Binding for activity_tutorial. It declares no variables and only exposes the views that have ids.
 */
public abstract class ActivityTutorialBinding extends ViewDataBinding {
  /**
   * Each field is assigned once by the constructor and is expected to be non-null afterwards.
   */
  @NonNull
  public final Button btnBuy;

  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final ConstraintLayout clTrial;

  /**
   * DotsIndicator comes from a third-party library. Its use alongside vpContent is not set up in
   * this class.
   */
  @NonNull
  public final DotsIndicator dots;

  @NonNull
  public final FrameLayout flFader;

  @NonNull
  public final ImageButton ibClose;

  /**
   * AutoLinkTextView is a third-party TextView subclass, so its link features are reachable
   * through this field.
   */
  @NonNull
  public final AutoLinkTextView tvBottomText;

  @NonNull
  public final TextView tvPriceValue;

  @NonNull
  public final TextView tvSkip;

  /**
   * The ViewPager from the androidx library. No adapter is attached here, so callers must set one
   * themselves.
   */
  @NonNull
  public final ViewPager vpContent;

  /**
   * The parameter order is a contract with the implementation's super call. _localFieldCount is
   * the number of observable fields the subclass tracks.
   */
  protected ActivityTutorialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnBuy,
      Button buttonContinue,
      ConstraintLayout clTrial,
      DotsIndicator dots,
      FrameLayout flFader,
      ImageButton ibClose,
      AutoLinkTextView tvBottomText,
      TextView tvPriceValue,
      TextView tvSkip,
      ViewPager vpContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBuy = btnBuy;
    this.buttonContinue = buttonContinue;
    this.clTrial = clTrial;
    this.dots = dots;
    this.flFader = flFader;
    this.ibClose = ibClose;
    this.tvBottomText = tvBottomText;
    this.tvPriceValue = tvPriceValue;
    this.tvSkip = tvSkip;
    this.vpContent = vpContent;
  }

  /**
   * Inflates with the default component. root supplies layout params even when attachToRoot is
   * false.
   */
  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes activity_tutorial's layout id to inflateInternal, which inflates the layout and returns
   * this binding type.
   */
  @NonNull
  @Deprecated
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTutorialBinding>inflateInternal(inflater, com.belvirex.bluechat.R.layout.activity_tutorial, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, for callers that set the root as content themselves.
   */
  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null parent with false leaves the root's layout params unresolved against any parent.
   */
  @NonNull
  @Deprecated
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTutorialBinding>inflateInternal(inflater, com.belvirex.bluechat.R.layout.activity_tutorial, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_tutorial, using the default component.
   */
  public static ActivityTutorialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTutorialBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the view is mapped against activity_tutorial's layout id.
    return (ActivityTutorialBinding)bind(component, view, com.belvirex.bluechat.R.layout.activity_tutorial);
  }
}
