/*
 * Holds the five views of fragment_page_apps that have ids as public final fields: a search field,
 * a FrameLayout, an image button, a RecyclerView and a material switch. Static inflate and bind
 * overloads all go through ViewDataBinding with R.layout.fragment_page_apps. DataBindingUtil's
 * mapper uses that layout id to choose the concrete class. The overloads that take no component
 * substitute the default component.
 */
package com.belvirex.bluechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Binding for fragment_page_apps. It declares no variables and only exposes the views that have ids.
 */
public abstract class FragmentPageAppsBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout flProgressBar;

  @NonNull
  public final ImageButton ibDisturb;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SwitchMaterial swAll;

  /**
   * The local field count and all five views come from the concrete subclass. Each view must be
   * present to match the NonNull fields.
   */
  protected FragmentPageAppsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSearch,
      FrameLayout flProgressBar,
      ImageButton ibDisturb,
      RecyclerView rv,
      SwitchMaterial swAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.flProgressBar = flProgressBar;
    this.ibDisturb = ibDisturb;
    this.rv = rv;
    this.swAll = swAll;
  }

  @NonNull
  public static FragmentPageAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, root only supplies layout parameters and the
    // view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPageAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through DataBindingUtil and returns the binding attached
    // to the new root.
    return ViewDataBinding.<FragmentPageAppsBinding>inflateInternal(inflater, com.belvirex.bluechat.R.layout.fragment_page_apps, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPageAppsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPageAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<FragmentPageAppsBinding>inflateInternal(inflater, com.belvirex.bluechat.R.layout.fragment_page_apps, null, false, component);
  }

  public static FragmentPageAppsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPageAppsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_page_apps layout, or the layout id will
    // not match.
    return (FragmentPageAppsBinding)bind(component, view, com.belvirex.bluechat.R.layout.fragment_page_apps);
  }
}
