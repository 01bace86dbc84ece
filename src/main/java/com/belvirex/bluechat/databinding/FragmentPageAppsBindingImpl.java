/*
 * Builds a FragmentPageAppsBinding from an inflated fragment_page_apps tree whose root is a
 * LinearLayout. mapBindings places the root in slot 0 and the five views with ids in slots 1 to 5.
 * The private constructor casts each slot to its field type. Dirty-flag handling is minimal
 * because the layout binds no data: a rebind only clears the flag.
 */
package com.belvirex.bluechat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentPageAppsBindingImpl extends FragmentPageAppsBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * View id to slot in the bindings array; slot 0 is the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot numbers must match the casts in the private constructor.
    sViewsWithIds.put(com.belvirex.bluechat.R.id.swAll, 1);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.ibDisturb, 2);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.etSearch, 3);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.rv, 4);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.flProgressBar, 5);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  public FragmentPageAppsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root plus the five ids registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FragmentPageAppsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Order follows the superclass parameters, so etSearch is read from slot 3 and passed first,
    // and swAll from slot 1 is passed last.
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[3]
        , (android.widget.FrameLayout) bindings[5]
        , (android.widget.ImageButton) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Drops the layout tag already consumed by mapBindings before this binding is attached to the
    // root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // No observable fields are registered, so a field change never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing else is bound, so clearing the flag finishes the rebind.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = -1L;
}
