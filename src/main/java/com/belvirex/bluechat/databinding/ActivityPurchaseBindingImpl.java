/*
 * Maps activity_purchase's view tree into ActivityPurchaseBinding's fields. sViewsWithIds assigns
 * 17 ids to slots 1 to 17. mapBindings fills an 18-slot array from the root. The private
 * constructor casts each slot in the parent's parameter order and keeps the slot-0 root in
 * mboundView0. mDirtyFlags is the only binding state: invalidateAll sets it and requests a rebind,
 * and executeBindings clears it, because nothing is bound.
 */
package com.belvirex.bluechat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityPurchaseBindingImpl extends ActivityPurchaseBinding {
  /**
   * No included layouts are mapped here.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * View id to slot in the bindings array; slot 0 is the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // llRoot is slot 1, a child, not the root view. The root has no id and sits in slot 0 as
    // mboundView0.
    sViewsWithIds.put(com.belvirex.bluechat.R.id.llRoot, 1);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.ibClose, 2);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.llNotif, 3);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.llTheme, 4);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.flStart, 5);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.tvWeekPrice, 6);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.tvWeekOldPrice, 7);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.flBasic, 8);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.tvMonth, 9);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.tvMonthOld, 10);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.tvMonthPerWeek, 11);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.flSuper, 12);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.tvYear, 13);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.tvYearOld, 14);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.tvYearPerWeek, 15);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.tvBottomText, 16);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.flProgressBar, 17);
  }

  // views
  @NonNull
  private final FrameLayout mboundView0;

  public ActivityPurchaseBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 18 slots means root slot 0 plus ids 1 to 17. Adding an id needs both a new put above and a
    // larger size here.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private ActivityPurchaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // For example, the first argument, flBasic, reads slot 8, and the sixth, llNotif, reads slot
    // 3. Each cast type must match the parent's parameter at that position.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[8]
        , (android.widget.FrameLayout) bindings[17]
        , (android.widget.FrameLayout) bindings[5]
        , (android.widget.FrameLayout) bindings[12]
        , (android.widget.ImageButton) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[4]
        , (io.github.armcha.autolink.AutoLinkTextView) bindings[16]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[15]
        );
    // The root has no id, so the parent exposes no field for it. It is kept here only so its tag
    // can be cleared.
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the root tag that mapBindings read, once mapping has finished.
    this.mboundView0.setTag(null);
    // Lets a later lookup on root find this binding.
    setRootTag(root);
    // Marks everything dirty, then asks for a rebind once construction is done.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The single flag 0x1 is enough because there are no variables to track one by one.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True from construction, since the field starts at -1, until executeBindings sets it to
        // 0.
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
    // Returns false because no observable fields are registered.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing is written to views, so a rebind only resets the flag.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = -1L;
}
