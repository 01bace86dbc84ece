/*
 * Fills the native ad layout's text views from the current NativeAd through the data binding
 * cycle. setAd and invalidateAll set bits in mDirtyFlags under the instance lock and request a
 * rebind. executeBindings later snapshots and clears those bits, reads the ad's strings and writes
 * them to the views. The view references come from mapBindings in the constructor, which fills an
 * array whose slots are fixed by sViewsWithIds and the layout. Only the ad variable drives
 * updates; no observable fields are tracked, so field changes never trigger work.
 */
package com.facebook.lib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.facebook.lib.BR;
import com.facebook.lib.R;

public class NativeAdLayoutBindingImpl extends NativeAdLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. Slots 6 to 13 are views found by id.
     * mapBindings fills slots 0 to 5 with the bound views, which the constructor casts to the root
     * frame, title, sponsored label, social context, body and call-to-action views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.root, 6);
        sViewsWithIds.put(R.id.ybwTvClose, 7);
        sViewsWithIds.put(R.id.native_ad_layout, 8);
        sViewsWithIds.put(R.id.native_ad_icon, 9);
        sViewsWithIds.put(R.id.barrier, 10);
        sViewsWithIds.put(R.id.ad_choices_container, 11);
        sViewsWithIds.put(R.id.native_ad_media, 12);
        sViewsWithIds.put(R.id.barrier2, 13);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public NativeAdLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 14 covers slots 0 to 13, all of which the constructor below reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private NativeAdLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields. Each slot is cast in the parent constructor's parameter order;
        // for example, slot 1 becomes nativeAdTitle and slot 11 becomes adChoicesContainer.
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
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tags on the bound views after mapping. setRootTag then tags the root so this
        // binding can be retrieved from that view later.
        this.mboundView0.setTag(null);
        this.nativeAdBody.setTag(null);
        this.nativeAdCallToAction.setTag(null);
        this.nativeAdSocialContext.setTag(null);
        this.nativeAdSponsoredLabel.setTag(null);
        this.nativeAdTitle.setTag(null);
        setRootTag(root);
        // Schedules a first pass so the texts are set even if setAd is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: it replaces the initial all-ones value with only the
                // invalidate bit, which is enough because executeBindings tests both bits
                // together.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is due, whether it came from setAd or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any other variable id, so callers can tell the variable does not
        // belong to this layout.
        if (BR.ad == variableId) {
            setAd((com.facebook.ads.NativeAd) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAd(@Nullable com.facebook.ads.NativeAd Ad) {
        // Stored before taking the lock; the lock guards only the flag bits.
        this.mAd = Ad;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners before requesting the rebind; the view texts change only
        // when executeBindings runs.
        notifyPropertyChanged(BR.ad);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A setAd arriving during this pass then
        // sets a fresh bit and requests another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String adCallToAction = null;
        java.lang.String adSocialContext = null;
        java.lang.String adBody = null;
        java.lang.String adSponsoredTranslation = null;
        java.lang.String adTitle = null;
        com.facebook.ads.NativeAd ad = mAd;

        // Mask 0x3 combines the ad bit and the invalidate bit. For example, flags are 0x2 after
        // construction and 0x3 after a following setAd, and either value is nonzero here.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null ad, all five strings stay null and the views are handed null texts.
                if (ad != null) {
                    // read ad.adCallToAction
                    adCallToAction = ad.getAdCallToAction();
                    // read ad.advertiserName
                    adTitle = ad.getAdvertiserName();
                    // read ad.sponsoredTranslation
                    adSponsoredTranslation = ad.getSponsoredTranslation();
                    // read ad.adBodyText
                    adBody = ad.getAdBodyText();
                    // read ad.adSocialContext
                    adSocialContext = ad.getAdSocialContext();
                }
        }
        // Uses the same mask as above, so the views are written exactly when the strings were
        // recomputed. Note that the title view receives the advertiser name.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nativeAdBody, adBody);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nativeAdCallToAction, adCallToAction);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nativeAdSocialContext, adSocialContext);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nativeAdSponsoredLabel, adSponsoredTranslation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nativeAdTitle, adTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ad
        flag 1 (0x2L): null
    flag mapping end*/
}
