/*
 * Holds final references to seven id-bearing views of activity_home and supplies static factories
 * that either inflate the layout or attach to an already inflated root. The views include an ad
 * view, a toolbar inside an app bar, a tab row and a ViewPager2. Every factory funnels into a
 * ViewDataBinding helper keyed by R.layout.activity_home. The concrete subclass then looks the
 * views up and passes them to the protected constructor.
 */
package com.belvirex.bluechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for activity_home. It declares no variables and only exposes the views that have ids.
 */
public abstract class ActivityHomeBinding extends ViewDataBinding {
  /**
   * Comes from slot 5 of the lookup array although it is the first constructor argument; arguments
   * follow field order, slots follow registration order.
   */
  @NonNull
  public final AdView adView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout flBanner;

  @NonNull
  public final ImageButton ibFindwatch;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final MaterialToolbar topAppBar;

  @NonNull
  public final ViewPager2 vpRoot;

  /**
   * Called only by a subclass once the views are located; _localFieldCount is forwarded as the
   * number of observed fields, and the subclass passes 0.
   */
  protected ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView,
      AppBarLayout appBar,
      FrameLayout flBanner,
      ImageButton ibFindwatch,
      TabLayout tabs,
      MaterialToolbar topAppBar,
      ViewPager2 vpRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.appBar = appBar;
    this.flBanner = flBanner;
    this.ibFindwatch = ibFindwatch;
    this.tabs = tabs;
    this.topAppBar = topAppBar;
    this.vpRoot = vpRoot;
  }

  /**
   * Picks up DataBindingUtil's default component and defers to the four-argument form.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates activity_home under root, attaching the result only when attachToRoot is true.
   */
  @NonNull
  @Deprecated
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, com.belvirex.bluechat.R.layout.activity_home, root, attachToRoot, component);
  }

  /**
   * The delegate passes a null parent and false, so the hierarchy comes back detached.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, com.belvirex.bluechat.R.layout.activity_home, null, false, component);
  }

  /**
   * For a layout already inflated by other means whose root view is at hand.
   */
  public static ActivityHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding the base helper builds for view; the result is cast back
    // to this type.
    return (ActivityHomeBinding)bind(component, view, com.belvirex.bluechat.R.layout.activity_home);
  }
}
