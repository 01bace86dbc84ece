/*
 * Gives typed access to six views of the theme_dialog layout: a close image button, three radio
 * buttons and two text views. Instances come from the inflate overloads, which inflate
 * theme_dialog and build its binding, or from bind on a tree already inflated from it. The
 * overloads without a component argument pass the default binding component on. The protected
 * constructor receives the views from the subclass in a fixed order.
 */
package com.belvirex.bluechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for theme_dialog. It declares no variables and only exposes the views that have ids.
 */
public abstract class ThemeDialogBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once in the constructor; the annotation promises callers a
   * non-null view.
   */
  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final RadioButton rbBlue;

  @NonNull
  public final RadioButton rbOrange;

  @NonNull
  public final RadioButton rbViolet;

  @NonNull
  public final TextView tvPro1;

  @NonNull
  public final TextView tvPro2;

  /**
   * Parameter order matters, because the subclass passes its slots by position; reordering the
   * parameters here means reordering the casts there.
   */
  protected ThemeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton ibClose,
      RadioButton rbBlue,
      RadioButton rbOrange,
      RadioButton rbViolet,
      TextView tvPro1,
      TextView tvPro2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibClose = ibClose;
    this.rbBlue = rbBlue;
    this.rbOrange = rbOrange;
    this.rbViolet = rbViolet;
    this.tvPro1 = tvPro1;
    this.tvPro2 = tvPro2;
  }

  /**
   * root gives the layout params; attachToRoot true also adds the tree to root.
   */
  @NonNull
  public static ThemeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ThemeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates theme_dialog and returns the binding built for it.
    return ViewDataBinding.<ThemeDialogBinding>inflateInternal(inflater, com.belvirex.bluechat.R.layout.theme_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ThemeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With no parent, the tree is not attached and gets no container layout params.
   */
  @NonNull
  @Deprecated
  public static ThemeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ThemeDialogBinding>inflateInternal(inflater, com.belvirex.bluechat.R.layout.theme_dialog, null, false, component);
  }

  /**
   * Wraps a tree already inflated from theme_dialog, using the default component.
   */
  public static ThemeDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ThemeDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The base lookup goes by layout id, and its result is cast to this type.
    return (ThemeDialogBinding)bind(component, view, com.belvirex.bluechat.R.layout.theme_dialog);
  }
}
