/*
 * Gives typed access to the id-bearing views of activity_find_device and offers static factories
 * that either inflate that layout or wrap an already inflated root. Each non-deprecated factory
 * fills in DataBindingUtil's default component and defers to a deprecated overload. That overload
 * calls a ViewDataBinding helper keyed by R.layout.activity_find_device. The concrete subclass
 * then looks the six views up and hands them to the protected constructor, which fixes them for
 * the binding's life.
 */
package com.belvirex.bluechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for activity_find_device. It declares no variables and only exposes the views that have ids.
 */
public abstract class ActivityFindDeviceBinding extends ViewDataBinding {
  /**
   * Filled from slot 1 of the lookup array; arguments arrive in field order, but slots follow the
   * order the subclass registered ids.
   */
  @NonNull
  public final LinearLayout llScan;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView rvAvailable;

  @NonNull
  public final RecyclerView rvPaired;

  @NonNull
  public final TextView tvNoDevice;

  @NonNull
  public final TextView tvPaired;

  /**
   * Called only by a subclass after it has located the views; _localFieldCount goes to the base
   * class as the number of observed fields, and the subclass passes 0.
   */
  protected ActivityFindDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llScan,
      ProgressBar progress,
      RecyclerView rvAvailable,
      RecyclerView rvPaired,
      TextView tvNoDevice,
      TextView tvPaired) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llScan = llScan;
    this.progress = progress;
    this.rvAvailable = rvAvailable;
    this.rvPaired = rvPaired;
    this.tvNoDevice = tvNoDevice;
    this.tvPaired = tvPaired;
  }

  /**
   * With attachToRoot false the parent only supplies layout parameters; with true the new
   * hierarchy is added to it.
   */
  @NonNull
  public static ActivityFindDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component is passed straight through to inflateInternal.
   */
  @NonNull
  @Deprecated
  public static ActivityFindDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFindDeviceBinding>inflateInternal(inflater, com.belvirex.bluechat.R.layout.activity_find_device, root, attachToRoot, component);
  }

  /**
   * Yields a detached hierarchy, since the delegate passes a null parent and false.
   */
  @NonNull
  public static ActivityFindDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFindDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFindDeviceBinding>inflateInternal(inflater, com.belvirex.bluechat.R.layout.activity_find_device, null, false, component);
  }

  /**
   * Wraps a view that is already the root of activity_find_device instead of inflating a new one.
   */
  public static ActivityFindDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFindDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base helper which binding to build for view; its result is cast back
    // to this type.
    return (ActivityFindDeviceBinding)bind(component, view, com.belvirex.bluechat.R.layout.activity_find_device);
  }
}
