/*
 * Builds a FragmentPageSettingsBinding from an inflated fragment_page_settings tree whose root is
 * a ScrollView. The public constructor fills a seventeen-slot array with the root and the sixteen
 * views that have ids. The private constructor casts each slot into the superclass fields.
 * Rebinding only clears a dirty flag, because the layout declares no variables or expressions.
 */
package com.belvirex.bluechat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentPageSettingsBindingImpl extends FragmentPageSettingsBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * View id to slot in the bindings array; slot 0 is the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Fills slots 1 to 16 in this order. The casts in the private constructor read these same
    // indices.
    sViewsWithIds.put(com.belvirex.bluechat.R.id.cbBluetooth, 1);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.llAccessNotif, 2);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.cbNotification, 3);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.cbReconnect, 4);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.llDefaultTheme, 5);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.llBecomePro, 6);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.llHowToUseText, 7);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.llHowToUseVideo, 8);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.llEmailSubscribe, 9);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.llWriteToSupport, 10);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.llWriteToMessenger, 11);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.llShare, 12);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.llSite, 13);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.llPP, 14);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.llTerms, 15);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.llGP, 16);
  }

  // views
  @NonNull
  private final ScrollView mboundView0;

  public FragmentPageSettingsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Seventeen slots: the root in slot 0 plus sixteen ids; index 16 is the highest that is used.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private FragmentPageSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Order follows the superclass parameters, not slots. For example, llGP from slot 16 is passed
    // eighth, and llWriteToSupport from slot 10 is passed last.
    super(bindingComponent, root, 0
        , (android.widget.CheckBox) bindings[1]
        , (android.widget.CheckBox) bindings[3]
        , (android.widget.CheckBox) bindings[4]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[16]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[10]
        );
    this.mboundView0 = (android.widget.ScrollView) bindings[0];
    // Clears the root's layout tag after mapBindings has read it, before setRootTag stores this
    // binding on the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A value of 1 marks the binding as needing a rebind.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True from construction until the first executeBindings, since the flag starts nonzero.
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
      // With nothing to evaluate, resetting the flag completes the rebind.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = -1L;
}
