/*
 * Declares typed references to the views of the activity_fb layout, plus static factories that
 * inflate or bind that layout. Each field is final and set once by the protected constructor,
 * which the generated subclass calls with the views it finds in the hierarchy. Factories without a
 * component delegate to the overloads that take DataBindingUtil's default component. Those
 * overloads pass the fixed activity_fb resource to the library.
 */
package com.facebook.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;

/**
 * The layout declares no variables, so the class exposes only views and adds no getters or
 * setters.
 */
public abstract class ActivityFbBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout ybwFlAdChoices;

  @NonNull
  public final FrameLayout ybwFlInstall;

  @NonNull
  public final AppCompatImageView ybwIvIcon;

  @NonNull
  public final AppCompatImageView ybwIvNative;

  @NonNull
  public final LinearLayout ybwLlAdRoot;

  @NonNull
  public final LinearLayout ybwLlAdvertise;

  @NonNull
  public final LinearLayout ybwLlInstall;

  @NonNull
  public final MediaView ybwMvAd;

  @NonNull
  public final NativeAdLayout ybwNalRoot;

  @NonNull
  public final RelativeLayout ybwRlFour;

  @NonNull
  public final RelativeLayout ybwRlMediaRoot;

  @NonNull
  public final RelativeLayout ybwRlOne;

  @NonNull
  public final RelativeLayout ybwRlThree;

  @NonNull
  public final RelativeLayout ybwRlTwo;

  @NonNull
  public final AppCompatTextView ybwTvClose;

  @NonNull
  public final AppCompatTextView ybwTvDescriptionAd;

  @NonNull
  public final AppCompatTextView ybwTvTitleAd;

  /**
   * Parameters come in alphabetical order of field name, not layout order. Several share a type,
   * such as the five RelativeLayouts, so passing two in swapped positions still compiles but binds
   * the wrong views.
   */
  protected ActivityFbBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout ybwFlAdChoices, FrameLayout ybwFlInstall, AppCompatImageView ybwIvIcon,
      AppCompatImageView ybwIvNative, LinearLayout ybwLlAdRoot, LinearLayout ybwLlAdvertise,
      LinearLayout ybwLlInstall, MediaView ybwMvAd, NativeAdLayout ybwNalRoot,
      RelativeLayout ybwRlFour, RelativeLayout ybwRlMediaRoot, RelativeLayout ybwRlOne,
      RelativeLayout ybwRlThree, RelativeLayout ybwRlTwo, AppCompatTextView ybwTvClose,
      AppCompatTextView ybwTvDescriptionAd, AppCompatTextView ybwTvTitleAd) {
    // _localFieldCount is the number of observable fields the base class tracks for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.ybwFlAdChoices = ybwFlAdChoices;
    this.ybwFlInstall = ybwFlInstall;
    this.ybwIvIcon = ybwIvIcon;
    this.ybwIvNative = ybwIvNative;
    this.ybwLlAdRoot = ybwLlAdRoot;
    this.ybwLlAdvertise = ybwLlAdvertise;
    this.ybwLlInstall = ybwLlInstall;
    this.ybwMvAd = ybwMvAd;
    this.ybwNalRoot = ybwNalRoot;
    this.ybwRlFour = ybwRlFour;
    this.ybwRlMediaRoot = ybwRlMediaRoot;
    this.ybwRlOne = ybwRlOne;
    this.ybwRlThree = ybwRlThree;
    this.ybwRlTwo = ybwRlTwo;
    this.ybwTvClose = ybwTvClose;
    this.ybwTvDescriptionAd = ybwTvDescriptionAd;
    this.ybwTvTitleAd = ybwTvTitleAd;
  }

  @NonNull
  public static ActivityFbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The result is an ActivityFbBinding built for R.layout.activity_fb, with root used as the
    // parent and attached only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout and returns the binding that the mapper creates
    // for it, which here is an ActivityFbBindingImpl.
    return ViewDataBinding.<ActivityFbBinding>inflateInternal(inflater, com.facebook.lib.R.layout.activity_fb, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, LayoutInflater does not apply the root element's layout parameters, and the
    // view is left unattached.
    return ViewDataBinding.<ActivityFbBinding>inflateInternal(inflater, com.facebook.lib.R.layout.activity_fb, null, false, component);
  }

  public static ActivityFbBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFbBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup goes through the mapper's getDataBinder. A view whose tag is not
    // "layout/activity_fb_0" raises IllegalArgumentException, and a view with no tag raises
    // RuntimeException.
    return (ActivityFbBinding)bind(component, view, com.facebook.lib.R.layout.activity_fb);
  }
}
