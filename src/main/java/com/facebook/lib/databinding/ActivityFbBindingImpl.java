/*
 * Concrete binding for activity_fb. It walks the inflated hierarchy once, places every view that
 * has an ID into a fixed slot, and passes those slots to the parent's final fields. The layout has
 * no variables or expressions, so the dirty-flag cycle only records that a rebind was requested,
 * and executeBindings just clears it.
 */
package com.facebook.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityFbBindingImpl extends ActivityFbBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view ID to its slot in the bindings array. Slot 0 is kept for the root, which the
   * constructor reads as mboundView0.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(com.facebook.lib.R.id.ybwNalRoot, 1);
    sViewsWithIds.put(com.facebook.lib.R.id.ybwLlAdRoot, 2);
    sViewsWithIds.put(com.facebook.lib.R.id.ybwLlAdvertise, 3);
    sViewsWithIds.put(com.facebook.lib.R.id.ybwIvIcon, 4);
    sViewsWithIds.put(com.facebook.lib.R.id.ybwTvTitleAd, 5);
    sViewsWithIds.put(com.facebook.lib.R.id.ybwTvDescriptionAd, 6);
    sViewsWithIds.put(com.facebook.lib.R.id.ybwRlMediaRoot, 7);
    sViewsWithIds.put(com.facebook.lib.R.id.ybwIvNative, 8);
    sViewsWithIds.put(com.facebook.lib.R.id.ybwMvAd, 9);
    sViewsWithIds.put(com.facebook.lib.R.id.ybwFlInstall, 10);
    sViewsWithIds.put(com.facebook.lib.R.id.ybwFlAdChoices, 11);
    sViewsWithIds.put(com.facebook.lib.R.id.ybwLlInstall, 12);
    sViewsWithIds.put(com.facebook.lib.R.id.ybwRlOne, 13);
    sViewsWithIds.put(com.facebook.lib.R.id.ybwRlTwo, 14);
    sViewsWithIds.put(com.facebook.lib.R.id.ybwRlThree, 15);
    sViewsWithIds.put(com.facebook.lib.R.id.ybwRlFour, 16);
    sViewsWithIds.put(com.facebook.lib.R.id.ybwTvClose, 17);
  }

  // views
  @NonNull
  private final FrameLayout mboundView0;

  public ActivityFbBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 18 slots cover the root at index 0 plus the 17 IDs at indices 1 to 17. A new view ID needs
    // index 18 and a larger count.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private ActivityFbBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passing 0 observable fields matches onFieldChange, which never reports a change.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[11]
        , (android.widget.FrameLayout) bindings[10]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[12]
        , (com.facebook.ads.MediaView) bindings[9]
        , (com.facebook.ads.NativeAdLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[16]
        , (android.widget.RelativeLayout) bindings[7]
        , (android.widget.RelativeLayout) bindings[13]
        , (android.widget.RelativeLayout) bindings[15]
        , (android.widget.RelativeLayout) bindings[14]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        );
    // The root must be a FrameLayout, or this cast throws ClassCastException.
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // The root's plain tag only served to identify the layout for the mapper, so it is cleared
    // before setRootTag attaches this binding to the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // The binding starts with a pending rebind, so hasPendingBindings reports true until the first
    // executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // With no variables, the single bit 0x1 is the only flag there is, and it means "rebind
        // everything".
        mDirtyFlags = 0x1L;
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
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the only work, and it turns hasPendingBindings false until the next
      // invalidateAll.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = -1L;
}
