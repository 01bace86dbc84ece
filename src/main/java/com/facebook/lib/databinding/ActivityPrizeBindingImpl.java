/*
 * Concrete binding for activity_prize. It maps views into slots, then copies five strings from the
 * bound NativeAd into five text views when the ad changes or everything is invalidated. setAd
 * stores the ad, sets bit 0x1 and schedules a rebind, while invalidateAll sets 0x2.
 * executeBindings takes a snapshot of the flags and clears them under the lock, then writes the
 * texts when either bit was set. mDirtyFlags is shared between the callers of the setters and the
 * binding pass, so each access to it is synchronized.
 */
package com.facebook.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.lib.BR;

public class ActivityPrizeBindingImpl extends ActivityPrizeBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Indices 1 to 5 do not appear here. They belong to the five text views with expressions, whose
   * tags the constructor clears after mapping.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(com.facebook.lib.R.id.root, 6);
    sViewsWithIds.put(com.facebook.lib.R.id.ybwTvClose, 7);
    sViewsWithIds.put(com.facebook.lib.R.id.native_ad_layout, 8);
    sViewsWithIds.put(com.facebook.lib.R.id.native_ad_icon, 9);
    sViewsWithIds.put(com.facebook.lib.R.id.barrier, 10);
    sViewsWithIds.put(com.facebook.lib.R.id.ad_choices_container, 11);
    sViewsWithIds.put(com.facebook.lib.R.id.native_ad_media, 12);
    sViewsWithIds.put(com.facebook.lib.R.id.barrier2, 13);
  }

  // views
  @NonNull
  private final FrameLayout mboundView0;

  public ActivityPrizeBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 14 slots: the root at index 0, the text views at 1 to 5, and the eight views with IDs at 6
    // to 13.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private ActivityPrizeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[11]
        , (androidx.constraintlayout.widget.Barrier) bindings[10]
        , (androidx.constraintlayout.widget.Barrier) bindings[13]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatButton) bindings[5]
        , (com.facebook.ads.MediaView) bindings[9]
        , (com.facebook.ads.NativeAdLayout) bindings[8]
        , (com.facebook.ads.MediaView) bindings[12]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        );
    // The root must be a FrameLayout, or this cast throws.
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    // These tags served only to locate the expression views during mapBindings, so they are
    // cleared once the views are in their slots.
    this.nativeAdBody.setTag(null);
    this.nativeAdCallToAction.setTag(null);
    this.nativeAdSocialContext.setTag(null);
    this.nativeAdSponsoredLabel.setTag(null);
    this.nativeAdTitle.setTag(null);
    setRootTag(root);
    // The first pass runs even if setAd is never called. With a null ad, all five texts are set to
    // null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the invalidate-all bit and 0x1 belongs to ad. Assigning instead of OR-ing still
        // triggers the same work, because both bits are in the 0x3 mask.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // For example, setVariable(BR.ad, nativeAd) stores the ad and returns true, while any other ID
    // returns false and changes nothing. A value that is not a NativeAd throws ClassCastException.
    if (BR.ad == variableId) {
      setAd((com.facebook.ads.NativeAd) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setAd(@Nullable com.facebook.ads.NativeAd Ad) {
    // Only the flag update is locked. mAd itself is written outside the synchronized block.
    this.mAd = Ad;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies listeners of the ad property, then schedules executeBindings.
    notifyPropertyChanged(BR.ad);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    java.lang.String adBodyGetAdBodyText = null;
    java.lang.String adAdvertiserName = null;
    java.lang.String adAdSocialContext = null;
    java.lang.String adSponsoredTranslation = null;
    java.lang.String adAdCallToAction = null;

    synchronized(this) {
      // Taking a snapshot and clearing the flags together means a setAd that arrives afterwards
      // marks them dirty again and causes another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The ad is read once into a local so that all five reads below use the same ad.
    com.facebook.ads.NativeAd ad = mAd;
    // 0x3 covers both bits. For example, after the constructor the flags are 0x2, 0x2 & 0x3 = 2,
    // and the texts are refreshed.
    if ((dirtyFlags & 0x3L) != 0) {

      // A null ad leaves all five strings null, which clears the text views.
      if (ad != null) {
        // read ad.adBody
        adBodyGetAdBodyText = ad.getAdBodyText();
        // read ad.advertiserName
        adAdvertiserName = ad.getAdvertiserName();
        // read ad.adSponsoredTranslation
        adSponsoredTranslation = ad.getSponsoredTranslation();
        // read ad.adSocialContext
        adAdSocialContext = ad.getAdSocialContext();
        // read ad.adCallToAction
        adAdCallToAction = ad.getAdCallToAction();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // Each write happens whenever either bit is set, even when only one field of the ad changed.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nativeAdBody, adBodyGetAdBodyText);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nativeAdCallToAction, adAdCallToAction);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nativeAdSocialContext, adAdSocialContext);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nativeAdSponsoredLabel, adSponsoredTranslation);
      // The title view receives the advertiser name, not a separate title field.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nativeAdTitle, adAdvertiserName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = -1L;
}
