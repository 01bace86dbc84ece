/*
 * Maps activity_support's views into ActivitySupportBinding. sViewsWithIds gives eight ids the
 * slots 1 to 8. mapBindings fills a nine-slot array from the root. The private constructor casts
 * those slots in the parent's parameter order and keeps the LinearLayout root in mboundView0.
 * mDirtyFlags is set by invalidateAll and cleared by executeBindings; no view values are bound.
 */
package com.belvirex.bluechat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivitySupportBindingImpl extends ActivitySupportBinding {
  /**
   * Null because no included layouts are mapped.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * View id to slot in the bindings array; slot 0 is the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot numbers follow the views' order in the tree, not field order. For example, buttonSend
    // is slot 8 but is the first constructor argument.
    sViewsWithIds.put(com.belvirex.bluechat.R.id.ibClose, 1);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.spinner, 2);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.etText, 3);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.ibScreenshot, 4);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.flLoadedImage, 5);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.ivLoadedImage, 6);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.ibRemoveLoadedImage, 7);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.buttonSend, 8);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  public ActivitySupportBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 is root slot 0 plus the 8 ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ActivitySupportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // For example, etText is the second argument and reads slot 3. spinner is the last argument
    // and reads slot 2.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[8]
        , (android.widget.EditText) bindings[3]
        , (android.widget.FrameLayout) bindings[5]
        , (android.widget.ImageButton) bindings[1]
        , (android.widget.ImageButton) bindings[7]
        , (android.widget.ImageButton) bindings[4]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.Spinner) bindings[2]
        );
    // The root LinearLayout has no id, so it stays private here and exists only for the tag reset.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root tag once mapBindings has used it.
    this.mboundView0.setTag(null);
    // Records this binding on root so it can be found from the view later.
    setRootTag(root);
    // Done last so the rebind request sees fully assigned fields.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One flag covers the whole binding because nothing is tracked per variable.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True from construction, since the field starts at -1, until executeBindings resets it.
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
    // No observable fields are registered, so there is never a change to report.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No expressions exist, so a rebind only clears the flag.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = -1L;
}
