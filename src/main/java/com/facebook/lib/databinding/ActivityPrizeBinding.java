/*
 * Holds typed view references and one bindable NativeAd variable for the activity_prize layout,
 * plus factories that inflate or bind it. The protected constructor fills the final view fields
 * once. The subclass's setAd stores the ad in mAd, getAd reads it back, and the binding pass uses
 * it to fill the text views. Factories without a component use DataBindingUtil's default component
 * and pass the fixed activity_prize resource to the library.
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

public abstract class ActivityPrizeBinding extends ViewDataBinding {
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
   * Written only through setAd in the subclass, so it stays null until an ad is set.
   */
  @Bindable
  protected NativeAd mAd;

  /**
   * Parameters come in alphabetical order of field name. Two Barriers, two MediaViews and five
   * AppCompatTextViews share types, so passing two in swapped positions compiles but binds the
   * wrong views.
   */
  protected ActivityPrizeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adChoicesContainer, Barrier barrier, Barrier barrier2,
      AppCompatTextView nativeAdBody, AppCompatButton nativeAdCallToAction, MediaView nativeAdIcon,
      NativeAdLayout nativeAdLayout, MediaView nativeAdMedia,
      AppCompatTextView nativeAdSocialContext, AppCompatTextView nativeAdSponsoredLabel,
      AppCompatTextView nativeAdTitle, ConstraintLayout root, AppCompatTextView ybwTvClose) {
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
   * Left abstract so the generated subclass can store the ad and also mark it dirty and schedule a
   * rebind.
   */
  public abstract void setAd(@Nullable NativeAd ad);

  /**
   * Returns the last value passed to setAd, or null, and does not trigger any binding.
   */
  @Nullable
  public NativeAd getAd() {
    return mAd;
  }

  @NonNull
  public static ActivityPrizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding that the mapper creates for activity_prize, which is an
    // ActivityPrizeBindingImpl.
    return ViewDataBinding.<ActivityPrizeBinding>inflateInternal(inflater, com.facebook.lib.R.layout.activity_prize, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPrizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout params are not applied and the view is left unattached.
    return ViewDataBinding.<ActivityPrizeBinding>inflateInternal(inflater, com.facebook.lib.R.layout.activity_prize, null, false, component);
  }

  public static ActivityPrizeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrizeBinding bind(@NonNull View view, @Nullable Object component) {
    // The mapper throws IllegalArgumentException unless the view's tag is
    // "layout/activity_prize_0".
    return (ActivityPrizeBinding)bind(component, view, com.facebook.lib.R.layout.activity_prize);
  }
}
