/*
 * Builds the activity_messages binding by placing the root and three id-bearing views in a
 * four-slot array and passing them to the abstract parent. No variables or observed fields exist,
 * so a dirty flag is the only state. The constructor sets the flag and schedules a pass. The pass
 * clears the flag without touching the views.
 */
package com.belvirex.bluechat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityMessagesBindingImpl extends ActivityMessagesBinding {
  /**
   * Null since activity_messages includes no layouts.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * View id to slot in the bindings array; slot 0 is the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots follow this order: flToolbar 1, ibClose 2, recyclerView 3.
    sViewsWithIds.put(com.belvirex.bluechat.R.id.flToolbar, 1);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.ibClose, 2);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.recyclerView, 3);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  public ActivityMessagesBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots hold the root at index 0 and the three ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityMessagesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each slot is cast to its parent field's type, in parameter order, with 0 observed fields.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.ImageButton) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Drops the root's binding marker tag after mapping.
    this.mboundView0.setTag(null);
    // Ties root back to this binding for later lookups.
    setRootTag(root);
    // Last, so the first pass finds all fields assigned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 1 is the single flag; nonzero means a pass is pending.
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

  /**
   * Reports success for any id without storing anything.
   */
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Never requests a rebind, since nothing is observed.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Resetting the flag is the whole pass.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = -1L;
}
