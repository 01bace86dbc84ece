/*
 * Typed view holder for the activity_barcode layout: each static inflate and bind method ends in
 * ViewDataBinding, which asks the registered mapper to build ActivityBarcodeBindingImpl, and the
 * result exposes ivBarCode.
 */
package com.belvirex.bluechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_barcode. It declares no variables and only exposes the views that have ids.
 */
public abstract class ActivityBarcodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBarCode;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; the subclass passes 0.
   */
  protected ActivityBarcodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBarCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBarCode = ivBarCode;
  }

  @NonNull
  public static ActivityBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defaults the component from DataBindingUtil, whose component interface declares no getters,
    // then takes the four-argument path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBarcodeBinding>inflateInternal(inflater, com.belvirex.bluechat.R.layout.activity_barcode, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the root itself,
    // e.g. through setContentView.
    return ViewDataBinding.<ActivityBarcodeBinding>inflateInternal(inflater, com.belvirex.bluechat.R.layout.activity_barcode, null, false, component);
  }

  public static ActivityBarcodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBarcodeBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from activity_barcode; the cast holds because the mapper
    // builds the Impl for this layout id.
    return (ActivityBarcodeBinding)bind(component, view, com.belvirex.bluechat.R.layout.activity_barcode);
  }
}
