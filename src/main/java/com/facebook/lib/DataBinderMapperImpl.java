/*
 * Maps this module's three data-binding layouts to their binding classes so the data binding
 * library can build a binding from an inflated view. getDataBinder turns the resource ID into a
 * small local constant through a static table, checks the root view's tag against the expected
 * "layout/<name>_0" string, and constructs the matching Impl class. getLayoutId goes the other
 * way, from tag to resource ID, and convertBrIdToString turns variable IDs into names. All lookup
 * tables are filled once in static initializers and are only read afterwards.
 */
package com.facebook.lib;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.lib.databinding.ActivityFbBindingImpl;
import com.facebook.lib.databinding.ActivityPrizeBindingImpl;
import com.facebook.lib.databinding.NativeAdLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYFB = 1;

  private static final int LAYOUT_ACTIVITYPRIZE = 2;

  private static final int LAYOUT_NATIVEADLAYOUT = 3;

  /**
   * SparseIntArray.get returns 0 for a missing key, so the local constants start at 1 and 0 keeps
   * meaning "not a layout of this module".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.facebook.lib.R.layout.activity_fb, LAYOUT_ACTIVITYFB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.facebook.lib.R.layout.activity_prize, LAYOUT_ACTIVITYPRIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.facebook.lib.R.layout.native_ad_layout, LAYOUT_NATIVEADLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout ID from another module looks up as 0 and falls through to null, so the caller can
    // try the dependency mappers instead.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is the only evidence of which layout and variant the view came from, so a view
      // without one fails at once.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case LAYOUT_ACTIVITYFB: {
          // For example, a root inflated from activity_fb carries "layout/activity_fb_0"; any
          // other tag throws instead of binding the wrong class.
          if ("layout/activity_fb_0".equals(tag)) {
            return new ActivityFbBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fb is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYPRIZE: {
          if ("layout/activity_prize_0".equals(tag)) {
            return new ActivityPrizeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_prize is invalid. Received: " + tag);
        }
        case LAYOUT_NATIVEADLAYOUT: {
          if ("layout/native_ad_layout_0".equals(tag)) {
            return new NativeAdLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for native_ad_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // None of the three layouts has a multi-root case, so for them this only checks the tag and
    // then returns null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag, like a null one, yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only IDs 0 and 1 are present; any other ID gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters mapper is added so that bindings from that library can also be resolved.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder classes are initialised only when first used, so these tables are not built
   * until a lookup needs them.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "ad");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/activity_fb_0", com.facebook.lib.R.layout.activity_fb);
      sKeys.put("layout/activity_prize_0", com.facebook.lib.R.layout.activity_prize);
      sKeys.put("layout/native_ad_layout_0", com.facebook.lib.R.layout.native_ad_layout);
    }
  }
}
