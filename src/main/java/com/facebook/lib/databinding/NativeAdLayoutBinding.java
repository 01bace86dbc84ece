/*
 * Declares the data-bound form of the native ad layout: typed view fields plus a bindable NativeAd
 * variable, with the binding logic left to a subclass through the abstract setAd. Callers obtain
 * an instance only through the static inflate and bind methods. These pass the layout resource to
 * the data binding library, which builds the concrete subclass and fills these fields. The
 * non-deprecated overloads use the library's default binding component, while the deprecated ones
 * accept one explicitly.
 */
package com.facebook.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.lib.R;

public abstract class NativeAdLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adChoicesContainer;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final AppCompatTextView nativeAdBody;

  @NonNull
  public final AppCompatButton nativeAdCallToAction;

  @NonNull
  public final MediaView nativeAdIcon;

  @NonNull
  public final NativeAdLayout nativeAdLayout;

  @NonNull
  public final MediaView nativeAdMedia;

  @NonNull
  public final AppCompatTextView nativeAdSocialContext;

  @NonNull
  public final AppCompatTextView nativeAdSponsoredLabel;

  @NonNull
  public final AppCompatTextView nativeAdTitle;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView ybwTvClose;

  /**
   * Current ad, read by getAd and by the subclass when it refreshes the texts. Marked bindable so
   * a property-change notification can be raised when it is replaced.
   */
  @Bindable
  protected NativeAd mAd;

  /**
   * _localFieldCount is the number of observable fields this binding tracks; the subclass passes
   * zero.
   */
  protected NativeAdLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adChoicesContainer, Barrier barrier, Barrier barrier2,
      AppCompatTextView nativeAdBody, AppCompatButton nativeAdCallToAction, MediaView nativeAdIcon,
      NativeAdLayout nativeAdLayout, MediaView nativeAdMedia, AppCompatTextView nativeAdSocialContext,
      AppCompatTextView nativeAdSponsoredLabel, AppCompatTextView nativeAdTitle,
      ConstraintLayout root, AppCompatTextView ybwTvClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adChoicesContainer = adChoicesContainer;
    this.barrier = barrier;
    this.barrier2 = barrier2;
    this.nativeAdBody = nativeAdBody;
    this.nativeAdCallToAction = nativeAdCallToAction;
    this.nativeAdIcon = nativeAdIcon;
    this.nativeAdLayout = nativeAdLayout;
    this.nativeAdMedia = nativeAdMedia;
    this.nativeAdSocialContext = nativeAdSocialContext;
    this.nativeAdSponsoredLabel = nativeAdSponsoredLabel;
    this.nativeAdTitle = nativeAdTitle;
    this.root = root;
    this.ybwTvClose = ybwTvClose;
  }

  /**
   * Implementations store the ad, mark it changed and schedule a rebind. The texts update on the
   * next binding pass, not during this call.
   */
  public abstract void setAd(@Nullable NativeAd ad);

  @Nullable
  public NativeAd getAd() {
    return mAd;
  }

  @NonNull
  public static NativeAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NativeAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library picks the binding class from the layout resource and the result is cast to this
    // type; attachToRoot is passed through unchanged.
    return ViewDataBinding.<NativeAdLayoutBinding>inflateInternal(inflater, R.layout.native_ad_layout, root, attachToRoot, component);
  }

  @NonNull
  public static NativeAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NativeAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent and not attached, so the root gets no parent-derived layout
    // params.
    return ViewDataBinding.<NativeAdLayoutBinding>inflateInternal(inflater, R.layout.native_ad_layout, null, false, component);
  }

  @NonNull
  public static NativeAdLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NativeAdLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated native_ad_layout; the layout id lets the library
    // pick the matching binding class.
    return (NativeAdLayoutBinding)bind(component, view, R.layout.native_ad_layout);
  }
}
