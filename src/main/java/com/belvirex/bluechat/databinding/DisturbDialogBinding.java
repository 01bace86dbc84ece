/*
 * Exposes the four views of the disturb_dialog layout that have ids as final fields. Static
 * factories either inflate that layout or bind a view tree that is already inflated. Every factory
 * ends in a ViewDataBinding helper given R.layout.disturb_dialog, so the concrete class is chosen
 * by layout id. The overloads that take no component pass DataBindingUtil's default one.
 */
package com.belvirex.bluechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for disturb_dialog. It declares no variables and only exposes the views that have ids.
 */
public abstract class DisturbDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonOff;

  @NonNull
  public final Button buttonOn;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvTill;

  /**
   * Called by the concrete subclass, which resolves each view from its slot before passing it in.
   * Because the fields are final, each one stays fixed for the life of the binding.
   */
  protected DisturbDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonOff,
      Button buttonOn,
      TextView tvFrom,
      TextView tvTill) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonOff = buttonOff;
    this.buttonOn = buttonOn;
    this.tvFrom = tvFrom;
    this.tvTill = tvTill;
  }

  @NonNull
  public static DisturbDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Follows LayoutInflater rules. With attachToRoot false, a non-null root only supplies layout
    // parameters. With attachToRoot true, the inflated view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DisturbDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through DataBindingUtil and returns the binding attached
    // to the new root.
    return ViewDataBinding.<DisturbDialogBinding>inflateInternal(inflater, com.belvirex.bluechat.R.layout.disturb_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static DisturbDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DisturbDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated view stays detached and gets no layout parameters from a
    // parent.
    return ViewDataBinding.<DisturbDialogBinding>inflateInternal(inflater, com.belvirex.bluechat.R.layout.disturb_dialog, null, false, component);
  }

  public static DisturbDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DisturbDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated disturb_dialog layout. The general bind helper
    // returns the base type, hence the cast.
    return (DisturbDialogBinding)bind(component, view, com.belvirex.bluechat.R.layout.disturb_dialog);
  }
}
