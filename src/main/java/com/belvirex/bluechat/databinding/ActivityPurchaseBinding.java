/*
 * Gives typed access to the activity_purchase views that carry ids: 17 final fields, set once by
 * the constructor. Static factories either inflate the layout or wrap an already inflated view.
 * All of them hand the work to ViewDataBinding. The subclass built for the layout supplies the
 * view instances. Callers use the inflate or bind overloads without a component argument; these
 * fill in DataBindingUtil's default component.
 */
package com.belvirex.bluechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.github.armcha.autolink.AutoLinkTextView;

/**
 * Binding for activity_purchase. It declares no variables and only exposes the views that have ids.
 */
public abstract class ActivityPurchaseBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flBasic;

  @NonNull
  public final FrameLayout flProgressBar;

  @NonNull
  public final FrameLayout flStart;

  @NonNull
  public final FrameLayout flSuper;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final LinearLayout llNotif;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llTheme;

  /**
   * Declared as the third-party AutoLinkTextView rather than a plain TextView, so callers can use
   * that widget's link handling on the bottom text.
   */
  @NonNull
  public final AutoLinkTextView tvBottomText;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvMonthOld;

  @NonNull
  public final TextView tvMonthPerWeek;

  @NonNull
  public final TextView tvWeekOldPrice;

  @NonNull
  public final TextView tvWeekPrice;

  @NonNull
  public final TextView tvYear;

  @NonNull
  public final TextView tvYearOld;

  @NonNull
  public final TextView tvYearPerWeek;

  /**
   * Protected because only the layout's implementation class supplies these views, in this exact
   * parameter order. _localFieldCount is the number of observable fields the subclass watches.
   */
  protected ActivityPurchaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flBasic,
      FrameLayout flProgressBar,
      FrameLayout flStart,
      FrameLayout flSuper,
      ImageButton ibClose,
      LinearLayout llNotif,
      LinearLayout llRoot,
      LinearLayout llTheme,
      AutoLinkTextView tvBottomText,
      TextView tvMonth,
      TextView tvMonthOld,
      TextView tvMonthPerWeek,
      TextView tvWeekOldPrice,
      TextView tvWeekPrice,
      TextView tvYear,
      TextView tvYearOld,
      TextView tvYearPerWeek) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flBasic = flBasic;
    this.flProgressBar = flProgressBar;
    this.flStart = flStart;
    this.flSuper = flSuper;
    this.ibClose = ibClose;
    this.llNotif = llNotif;
    this.llRoot = llRoot;
    this.llTheme = llTheme;
    this.tvBottomText = tvBottomText;
    this.tvMonth = tvMonth;
    this.tvMonthOld = tvMonthOld;
    this.tvMonthPerWeek = tvMonthPerWeek;
    this.tvWeekOldPrice = tvWeekOldPrice;
    this.tvWeekPrice = tvWeekPrice;
    this.tvYear = tvYear;
    this.tvYearOld = tvYearOld;
    this.tvYearPerWeek = tvYearPerWeek;
  }

  /**
   * Inflates with the default component. When attachToRoot is false, root is still used for the
   * new view's layout params.
   */
  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the layout id and component to ViewDataBinding.inflateInternal, which inflates through
   * DataBindingUtil and returns this binding type.
   */
  @NonNull
  @Deprecated
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPurchaseBinding>inflateInternal(inflater, com.belvirex.bluechat.R.layout.activity_purchase, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, for callers that set the root view as content themselves.
   */
  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the root's layout params are not resolved against any
   * parent.
   */
  @NonNull
  @Deprecated
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPurchaseBinding>inflateInternal(inflater, com.belvirex.bluechat.R.layout.activity_purchase, null, false, component);
  }

  /**
   * Wraps a view that is already inflated from activity_purchase, using the default component.
   */
  public static ActivityPurchaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPurchaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the call maps the view against the activity_purchase layout id.
    return (ActivityPurchaseBinding)bind(component, view, com.belvirex.bluechat.R.layout.activity_purchase);
  }
}
