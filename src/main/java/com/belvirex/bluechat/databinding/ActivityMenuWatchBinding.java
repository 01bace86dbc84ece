/*
 * Gives final access to three id-bearing views of activity_menu_watch: a toolbar frame, a close
 * button and a flashlight row. Static factories either inflate that layout or adopt an already
 * inflated root. The non-deprecated overloads supply DataBindingUtil's default component. Every
 * path reaches a ViewDataBinding helper keyed by R.layout.activity_menu_watch, whose concrete
 * subclass finds the views and passes them to the protected constructor.
 */
package com.belvirex.bluechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_menu_watch. It declares no variables and only exposes the views that have ids.
 */
public abstract class ActivityMenuWatchBinding extends ViewDataBinding {
  /**
   * Taken from slot 1 of the subclass's lookup array.
   */
  @NonNull
  public final FrameLayout flToolbar;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final LinearLayout llFlashlight;

  /**
   * Only a subclass calls this, after view lookup; _localFieldCount goes to the base class as the
   * number of observed fields, and the subclass passes 0.
   */
  protected ActivityMenuWatchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flToolbar,
      ImageButton ibClose,
      LinearLayout llFlashlight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flToolbar = flToolbar;
    this.ibClose = ibClose;
    this.llFlashlight = llFlashlight;
  }

  /**
   * attachToRoot true adds the hierarchy to root; false uses root only for layout parameters.
   */
  @NonNull
  public static ActivityMenuWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Forwards component unchanged to inflateInternal.
   */
  @NonNull
  @Deprecated
  public static ActivityMenuWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMenuWatchBinding>inflateInternal(inflater, com.belvirex.bluechat.R.layout.activity_menu_watch, root, attachToRoot, component);
  }

  /**
   * The delegate passes a null parent and false, so the result is detached.
   */
  @NonNull
  public static ActivityMenuWatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMenuWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMenuWatchBinding>inflateInternal(inflater, com.belvirex.bluechat.R.layout.activity_menu_watch, null, false, component);
  }

  /**
   * For an activity_menu_watch root that already exists.
   */
  public static ActivityMenuWatchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMenuWatchBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding the helper builds; the result is cast to this type.
    return (ActivityMenuWatchBinding)bind(component, view, com.belvirex.bluechat.R.layout.activity_menu_watch);
  }
}
