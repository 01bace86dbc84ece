/*
 * Exposes the sixteen views of fragment_page_settings that have ids as public final fields: three
 * CheckBoxes and thirteen LinearLayouts. Static inflate and bind overloads pass
 * R.layout.fragment_page_settings to ViewDataBinding, which creates the concrete class registered
 * for that layout. Overloads with no component argument supply DataBindingUtil's default
 * component. The root view is not among the fields.
 */
package com.belvirex.bluechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for fragment_page_settings. It declares no variables and only exposes the views that have ids.
 */
public abstract class FragmentPageSettingsBinding extends ViewDataBinding {
  /**
   * Each field is filled once by the constructor and never reassigned.
   */
  @NonNull
  public final CheckBox cbBluetooth;

  @NonNull
  public final CheckBox cbNotification;

  @NonNull
  public final CheckBox cbReconnect;

  @NonNull
  public final LinearLayout llAccessNotif;

  @NonNull
  public final LinearLayout llBecomePro;

  @NonNull
  public final LinearLayout llDefaultTheme;

  @NonNull
  public final LinearLayout llEmailSubscribe;

  @NonNull
  public final LinearLayout llGP;

  @NonNull
  public final LinearLayout llHowToUseText;

  @NonNull
  public final LinearLayout llHowToUseVideo;

  @NonNull
  public final LinearLayout llPP;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llSite;

  @NonNull
  public final LinearLayout llTerms;

  @NonNull
  public final LinearLayout llWriteToMessenger;

  @NonNull
  public final LinearLayout llWriteToSupport;

  /**
   * Parameters are in alphabetical order of field name, and the subclass passes its slots in the
   * same order. A view given in the wrong place would be stored under the wrong field, or fail its
   * cast in the subclass.
   */
  protected FragmentPageSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbBluetooth,
      CheckBox cbNotification,
      CheckBox cbReconnect,
      LinearLayout llAccessNotif,
      LinearLayout llBecomePro,
      LinearLayout llDefaultTheme,
      LinearLayout llEmailSubscribe,
      LinearLayout llGP,
      LinearLayout llHowToUseText,
      LinearLayout llHowToUseVideo,
      LinearLayout llPP,
      LinearLayout llShare,
      LinearLayout llSite,
      LinearLayout llTerms,
      LinearLayout llWriteToMessenger,
      LinearLayout llWriteToSupport) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbBluetooth = cbBluetooth;
    this.cbNotification = cbNotification;
    this.cbReconnect = cbReconnect;
    this.llAccessNotif = llAccessNotif;
    this.llBecomePro = llBecomePro;
    this.llDefaultTheme = llDefaultTheme;
    this.llEmailSubscribe = llEmailSubscribe;
    this.llGP = llGP;
    this.llHowToUseText = llHowToUseText;
    this.llHowToUseVideo = llHowToUseVideo;
    this.llPP = llPP;
    this.llShare = llShare;
    this.llSite = llSite;
    this.llTerms = llTerms;
    this.llWriteToMessenger = llWriteToMessenger;
    this.llWriteToSupport = llWriteToSupport;
  }

  @NonNull
  public static FragmentPageSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and otherwise behaves like the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPageSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through DataBindingUtil and returns the binding attached
    // to the new root.
    return ViewDataBinding.<FragmentPageSettingsBinding>inflateInternal(inflater, com.belvirex.bluechat.R.layout.fragment_page_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPageSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPageSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the result is neither attached nor given parent layout parameters.
    return ViewDataBinding.<FragmentPageSettingsBinding>inflateInternal(inflater, com.belvirex.bluechat.R.layout.fragment_page_settings, null, false, component);
  }

  public static FragmentPageSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPageSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_page_settings layout, or the layout id
    // will not match.
    return (FragmentPageSettingsBinding)bind(component, view, com.belvirex.bluechat.R.layout.fragment_page_settings);
  }
}
