/*
 * Typed view holder for activity_choose_theme: the inflate and bind methods go through
 * ViewDataBinding and the registered mapper, which builds ActivityChooseThemeBindingImpl, and the
 * caller then reaches the six views with ids through its fields.
 */
package com.belvirex.bluechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for activity_choose_theme. It declares no variables and only exposes the views that have ids.
 */
public abstract class ActivityChooseThemeBinding extends ViewDataBinding {
  /**
   * Each view field is set once in the constructor from the mapped tree and never reassigned.
   */
  @NonNull
  public final FrameLayout flBackground;

  @NonNull
  public final FrameLayout flRootRecommend;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ImageView ivDiamond;

  @NonNull
  public final LinearLayout llRecommend;

  @NonNull
  public final RecyclerView rvItems;

  /**
   * Views arrive in the alphabetical order of their field names, not in slot order, so the
   * subclass passes bindings[4] for flBackground and bindings[1] for ibBack.
   */
  protected ActivityChooseThemeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flBackground,
      FrameLayout flRootRecommend,
      ImageButton ibBack,
      ImageView ivDiamond,
      LinearLayout llRecommend,
      RecyclerView rvItems) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flBackground = flBackground;
    this.flRootRecommend = flRootRecommend;
    this.ibBack = ibBack;
    this.ivDiamond = ivDiamond;
    this.llRecommend = llRecommend;
    this.rvItems = rvItems;
  }

  @NonNull
  public static ActivityChooseThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defaults the component from DataBindingUtil and takes the four-argument path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChooseThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChooseThemeBinding>inflateInternal(inflater, com.belvirex.bluechat.R.layout.activity_choose_theme, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChooseThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the detached inflate below, with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChooseThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent; the caller attaches the root itself, e.g. through
    // setContentView.
    return ViewDataBinding.<ActivityChooseThemeBinding>inflateInternal(inflater, com.belvirex.bluechat.R.layout.activity_choose_theme, null, false, component);
  }

  public static ActivityChooseThemeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChooseThemeBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from activity_choose_theme; the cast holds because the mapper
    // builds the Impl for that layout id.
    return (ActivityChooseThemeBinding)bind(component, view, com.belvirex.bluechat.R.layout.activity_choose_theme);
  }
}
