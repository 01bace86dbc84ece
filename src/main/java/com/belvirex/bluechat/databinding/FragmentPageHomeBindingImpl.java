package com.belvirex.bluechat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Builds a FragmentPageHomeBinding from an inflated fragment_page_home tree. The root is a
 * FrameLayout that itself has an id. For that reason there is no separate root field: slot 0
 * becomes flRoot, and slots 1 to 15 hold the remaining views with ids. As in the other bindings
 * here, the layout binds no data, and the dirty flag is only set and cleared.
 */
public class FragmentPageHomeBindingImpl extends FragmentPageHomeBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * View id to slot in the bindings array; slot 0 is the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // flRoot is not listed, because the root always takes slot 0 whatever its id.
    sViewsWithIds.put(com.belvirex.bluechat.R.id.tvStatus, 1);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.buttonEnableBT, 2);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.tvEnableBT, 3);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.buttonDiscover, 4);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.tvDiscover, 5);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.buttonConnect, 6);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.tvConnect, 7);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.buttonEnableNotifications, 8);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.tvEnableNotifications, 9);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.ibQrConnect, 10);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.tvQrConnect, 11);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.etMessage, 12);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.ivSend, 13);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.buttonTutorial, 14);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.tvTutorial, 15);
  }

  public FragmentPageHomeBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Sixteen slots: the root plus the fifteen ids registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private FragmentPageHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Order follows the superclass parameters. For example, buttonConnect comes from slot 6 first,
    // and flRoot takes slot 0 in seventh place.
    super(bindingComponent, root, 0
        , (android.widget.ImageButton) bindings[6]
        , (android.widget.ImageButton) bindings[4]
        , (android.widget.ImageButton) bindings[2]
        , (android.widget.ImageButton) bindings[8]
        , (android.widget.ImageButton) bindings[14]
        , (android.widget.EditText) bindings[12]
        , (android.widget.FrameLayout) bindings[0]
        , (android.widget.ImageButton) bindings[10]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[15]
        );
    // The root's tag is cleared through flRoot, because that field already holds slot 0.
    this.flRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites any previous flag value with 1, then asks for a rebind.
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
    // Returns false because no observable fields are tracked.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The only effect of a rebind is resetting the flag, so hasPendingBindings then returns
      // false.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = -1L;
}
