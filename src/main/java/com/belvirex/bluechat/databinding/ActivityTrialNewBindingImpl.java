/*
 * Maps activity_trial_new's views into ActivityTrialNewBinding. sViewsWithIds assigns 12 ids to
 * slots 1 to 12. mapBindings fills a 13-slot array from the root. The private constructor casts
 * each slot in the parent's parameter order, and slot 0, the root, becomes flRoot. The only state
 * is mDirtyFlags, which invalidateAll sets and executeBindings clears, with no values pushed into
 * views.
 */
package com.belvirex.bluechat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityTrialNewBindingImpl extends ActivityTrialNewBinding {
  /**
   * No included layouts are mapped.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * View id to slot in the bindings array; slot 0 is the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Each slot here must match the index cast in the private constructor. For example,
    // buttonFreeTrial's slot 10 is read as the first argument.
    sViewsWithIds.put(com.belvirex.bluechat.R.id.ibClose, 1);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.tvCause1, 2);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.tvCause2, 3);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.tvCause3, 4);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.tvCause4, 5);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.tvOldPrice, 6);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.tvPrice, 7);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.tvPricePerWeek, 8);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.buttonSubscribe, 9);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.buttonFreeTrial, 10);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.tvBottomInfo, 11);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.flProgressBar, 12);
  }

  public ActivityTrialNewBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 13 slots means the root in slot 0 plus ids 1 to 12, the last being flProgressBar.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private ActivityTrialNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the parent's parameter order. buttonFreeTrial reads slot 10 and is cast
    // to TextView, and flRoot reads slot 0, the root.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[10]
        , (android.widget.Button) bindings[9]
        , (android.widget.FrameLayout) bindings[12]
        , (android.widget.FrameLayout) bindings[0]
        , (android.widget.ImageButton) bindings[1]
        , (io.github.armcha.autolink.AutoLinkTextView) bindings[11]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        );
    // flRoot is the root, so this clears the tag mapBindings read from it.
    this.flRoot.setTag(null);
    // Stores the binding on root so later lookups from the view return this object.
    setRootTag(root);
    // Called after every field is assigned, so the rebind request sees a finished object.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag, since no variables exist.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Pending from construction, since the field starts at -1, until executeBindings sets it
        // to 0.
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
    // Returns false because nothing observable is registered.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There is nothing to bind, so a rebind only clears the flag.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = -1L;
}
