/*
 * Gives a binding type for activity_settings_new, which exposes no views and holds no variables.
 * Its static methods only inflate the layout or wrap an existing view, and return this type. The
 * implementation class for the layout provides the concrete instance. The shorter overloads fill
 * in DataBindingUtil's default component.
 */
package com.belvirex.bluechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_settings_new. It declares no variables and only exposes the views that have ids.
 */
public abstract class ActivitySettingsNewBinding extends ViewDataBinding {
  /**
   * Takes no view arguments because the layout has no views with ids to expose.
   */
  protected ActivitySettingsNewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Inflates using the default component. root supplies layout params even when attachToRoot is
   * false.
   */
  @NonNull
  public static ActivitySettingsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Hands the layout id to ViewDataBinding.inflateInternal, which returns the binding cast to this
   * type.
   */
  @NonNull
  @Deprecated
  public static ActivitySettingsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingsNewBinding>inflateInternal(inflater, com.belvirex.bluechat.R.layout.activity_settings_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no parent layout params.
   */
  @NonNull
  @Deprecated
  public static ActivitySettingsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingsNewBinding>inflateInternal(inflater, com.belvirex.bluechat.R.layout.activity_settings_new, null, false, component);
  }

  /**
   * Wraps an already inflated activity_settings_new view, using the default component.
   */
  public static ActivitySettingsNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingsNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid because the mapping is done against this layout's id.
    return (ActivitySettingsNewBinding)bind(component, view, com.belvirex.bluechat.R.layout.activity_settings_new);
  }
}
