/*
 * Wraps an inflated tutorial-screen layout whose root is a CoordinatorLayout. It finds the ten
 * views that have ids once and hands them to the ActivityTutorialBinding fields. Nothing is ever
 * written into those views. A dirty flag is set by invalidateAll, reported by hasPendingBindings
 * and cleared by executeBindings, and each of these takes the binding's own lock.
 */
package com.belvirex.bluechat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityTutorialBindingImpl extends ActivityTutorialBinding {
  /**
   * Null because the layout has no include tags, so mapBindings has no nested bindings to build.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * View id to slot in the bindings array; slot 0 is the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Each id gets a fixed index in the array that mapBindings fills. If an index changes here,
    // the cast that reads that index in the private constructor must change with it.
    sViewsWithIds.put(com.belvirex.bluechat.R.id.vpContent, 1);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.dots, 2);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.tvSkip, 3);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.buttonContinue, 4);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.flFader, 5);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.clTrial, 6);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.tvPriceValue, 7);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.btnBuy, 8);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.tvBottomText, 9);
    sViewsWithIds.put(com.belvirex.bluechat.R.id.ibClose, 10);
  }

  // views
  @NonNull
  private final CoordinatorLayout mboundView0;

  public ActivityTutorialBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Eleven slots: slot 0 holds the root and slots 1 to 10 hold the ids registered above. A
    // smaller count would leave no room for index 10.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ActivityTutorialBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observable objects are tracked. The views follow the
    // superclass constructor's parameter order, not slot order, so btnBuy is taken from slot 8 and
    // passed first.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[8]
        , (android.widget.Button) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (com.tbuonomo.viewpagerdotsindicator.DotsIndicator) bindings[2]
        , (android.widget.FrameLayout) bindings[5]
        , (android.widget.ImageButton) bindings[10]
        , (io.github.armcha.autolink.AutoLinkTextView) bindings[9]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[3]
        , (androidx.viewpager.widget.ViewPager) bindings[1]
        );
    this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    // Clears the root view's layout tag, which mapBindings has already read. setRootTag then
    // records this binding on the root so it can be found from the view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Replaces the starting all-bits-set value of mDirtyFlags with 1 and schedules the first
    // rebind.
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
      // Reports every variable id as set and stores nothing, because this layout declares no
      // variables.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There are no expressions to evaluate, so a rebind only marks the binding as up to date.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = -1L;
}
