/*
 * Exposes the nine id-bearing views of activity_main_watch as final fields: one image, four linear
 * layouts and four text views. Static factories either inflate that layout or adopt an already
 * inflated root. The non-deprecated overloads add DataBindingUtil's default component and defer to
 * deprecated ones. Those call a ViewDataBinding helper keyed by R.layout.activity_main_watch,
 * whose concrete subclass locates the views and hands them to the protected constructor here.
 */
package com.belvirex.bluechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_main_watch. It declares no variables and only exposes the views that have ids.
 */
public abstract class ActivityMainWatchBinding extends ViewDataBinding {
  /**
   * Filled from slot 2 of the lookup array, while llBluetoothState, listed second, comes from slot
   * 1.
   */
  @NonNull
  public final ImageView ivBluetoothState;

  @NonNull
  public final LinearLayout llBluetoothState;

  @NonNull
  public final LinearLayout llDiscoverState;

  @NonNull
  public final LinearLayout llMenu;

  @NonNull
  public final LinearLayout llQr;

  /**
   * Read from slot 4 of the lookup array.
   */
  @NonNull
  public final TextView tvBlId;

  @NonNull
  public final TextView tvBluetoothState;

  @NonNull
  public final TextView tvDiscoverState;

  @NonNull
  public final TextView tvStatus;

  /**
   * Used only by a subclass after view lookup; the nine views arrive in field order and
   * _localFieldCount, 0 from the subclass, goes to the base class as the number of observed
   * fields.
   */
  protected ActivityMainWatchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBluetoothState,
      LinearLayout llBluetoothState,
      LinearLayout llDiscoverState,
      LinearLayout llMenu,
      LinearLayout llQr,
      TextView tvBlId,
      TextView tvBluetoothState,
      TextView tvDiscoverState,
      TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBluetoothState = ivBluetoothState;
    this.llBluetoothState = llBluetoothState;
    this.llDiscoverState = llDiscoverState;
    this.llMenu = llMenu;
    this.llQr = llQr;
    this.tvBlId = tvBlId;
    this.tvBluetoothState = tvBluetoothState;
    this.tvDiscoverState = tvDiscoverState;
    this.tvStatus = tvStatus;
  }

  /**
   * Inflates under root; attachToRoot decides whether the hierarchy is added to root or only takes
   * its layout parameters.
   */
  @NonNull
  public static ActivityMainWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form that forwards component unchanged to inflateInternal.
   */
  @NonNull
  @Deprecated
  public static ActivityMainWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainWatchBinding>inflateInternal(inflater, com.belvirex.bluechat.R.layout.activity_main_watch, root, attachToRoot, component);
  }

  /**
   * Creates an unattached hierarchy, because the delegate passes a null parent and false.
   */
  @NonNull
  public static ActivityMainWatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the four-argument form with no parent and no attachment.
   */
  @NonNull
  @Deprecated
  public static ActivityMainWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainWatchBinding>inflateInternal(inflater, com.belvirex.bluechat.R.layout.activity_main_watch, null, false, component);
  }

  /**
   * Adopts an existing activity_main_watch root instead of inflating a new one.
   */
  public static ActivityMainWatchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainWatchBinding bind(@NonNull View view, @Nullable Object component) {
    // Tells the base helper which layout view belongs to and casts the binding it returns.
    return (ActivityMainWatchBinding)bind(component, view, com.belvirex.bluechat.R.layout.activity_main_watch);
  }
}
