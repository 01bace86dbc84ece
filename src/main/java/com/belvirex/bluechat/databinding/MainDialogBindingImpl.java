/*
 * Builds the concrete main_dialog binding. A static table maps each view id to a slot, the public
 * constructor has mapBindings walk the inflated tree into a 16-slot array, and the private
 * constructor hands slots 1 to 15 to the parent's fields and keeps slot 0 as the root
 * LinearLayout. The layout binds no variables and watches no observables, so a dirty flag is the
 * only state. Construction marks it dirty and requests a rebind, and executeBindings just clears
 * it.
 */
package com.belvirex.bluechat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class MainDialogBindingImpl extends MainDialogBinding {
  /**
   * There are no included layouts, so mapBindings receives null for them.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * View id to slot in the bindings array; slot 0 is the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The private constructor casts by these slot numbers, so each put must match the index used
    // there; for example, llTopBg is slot 1 and is passed on as bindings[1].
    sViewsWithIds.put(com.belvirex.bluechat.R.id.llTopBg, 1);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.ibClose, 2);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.ivIcon, 3);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.tvTitle, 4);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.tvDescription, 5);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.llRateUs, 6);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.ivStar1, 7);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.ivStar2, 8);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.ivStar3, 9);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.ivStar4, 10);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.ivStar5, 11);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.cvSupport, 12);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.flVip, 13);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.buttonVip, 14);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.ibFindwatch, 15);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  public MainDialogBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 16 slots: the root at 0 plus the fifteen ids in the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private MainDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observable is watched, which is why onFieldChange returns
    // false.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[14]
        , (androidx.cardview.widget.CardView) bindings[12]
        , (android.widget.FrameLayout) bindings[13]
        , (android.widget.ImageButton) bindings[2]
        , (android.widget.ImageButton) bindings[15]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        );
    // Slot 0 holds the root. Its tag is cleared once mapping is done, and setRootTag stores the
    // binding on the root view so it can be found from that view later.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Starts with a binding pending, so hasPendingBindings reports true until the first
    // executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 is the only dirty bit and stands for everything. The lock keeps the flag
        // consistent with executeBindings, which clears it under the same lock.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero value counts as pending: -1 before construction finishes and 1 after
        // invalidateAll.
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
      // There is nothing to bind, so executing only clears the flag, which ends the pending state.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = -1L;
}
