/*
 * Maps each of the app's 23 data-bound layouts to the binding class that wraps its inflated views.
 * It works from a layout resource id or from the tag string on a layout's root view. A static
 * SparseIntArray turns a resource id into a small local code from 1 to 23. getDataBinder switches
 * on that code, checks that the root view carries the matching tag, and builds the binding.
 * getLayoutId goes the other way, from a tag string to a resource id, through a map in a nested
 * holder class; convertBrIdToString turns binding variable ids into names; and collectDependencies
 * supplies two more mappers from libraries. All tables are filled once in static initializers and
 * only read after that.
 */
package com.belvirex.bluechat;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvirex.bluechat.databinding.ActivityBarcodeBindingImpl;
import com.belvirex.bluechat.databinding.ActivityChooseThemeBindingImpl;
import com.belvirex.bluechat.databinding.ActivityDetailMessageBindingImpl;
import com.belvirex.bluechat.databinding.ActivityFindDeviceBindingImpl;
import com.belvirex.bluechat.databinding.ActivityHomeBindingImpl;
import com.belvirex.bluechat.databinding.ActivityMainWatchBindingImpl;
import com.belvirex.bluechat.databinding.ActivityMenuWatchBindingImpl;
import com.belvirex.bluechat.databinding.ActivityMessagesBindingImpl;
import com.belvirex.bluechat.databinding.ActivityOfferNewBindingImpl;
import com.belvirex.bluechat.databinding.ActivityPurchaseBindingImpl;
import com.belvirex.bluechat.databinding.ActivitySettingsNewBindingImpl;
import com.belvirex.bluechat.databinding.ActivitySupportBindingImpl;
import com.belvirex.bluechat.databinding.ActivityTrialNewBindingImpl;
import com.belvirex.bluechat.databinding.ActivityTutorialBindingImpl;
import com.belvirex.bluechat.databinding.DisturbDialogBindingImpl;
import com.belvirex.bluechat.databinding.FragmentPageAppsBindingImpl;
import com.belvirex.bluechat.databinding.FragmentPageHomeBindingImpl;
import com.belvirex.bluechat.databinding.FragmentPageSettingsBindingImpl;
import com.belvirex.bluechat.databinding.FragmentTutorialBindingImpl;
import com.belvirex.bluechat.databinding.MainDialogBindingImpl;
import com.belvirex.bluechat.databinding.ReportDialogBindingImpl;
import com.belvirex.bluechat.databinding.ThemeDialogBindingImpl;
import com.belvirex.bluechat.databinding.TutorialDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 rather than 0 because SparseIntArray.get returns 0 for a missing key.
   * That leaves 0 free to mean "not one of these layouts", which the "> 0" tests in both
   * getDataBinder overloads rely on. Each code from 1 to 23 is used once and has its own case in
   * the switch below.
   */
  private static final int LAYOUT_ACTIVITYBARCODE = 1;

  private static final int LAYOUT_ACTIVITYCHOOSETHEME = 2;

  private static final int LAYOUT_ACTIVITYDETAILMESSAGE = 3;

  private static final int LAYOUT_ACTIVITYFINDDEVICE = 4;

  private static final int LAYOUT_ACTIVITYHOME = 5;

  private static final int LAYOUT_ACTIVITYMAINWATCH = 6;

  private static final int LAYOUT_ACTIVITYMENUWATCH = 7;

  private static final int LAYOUT_ACTIVITYMESSAGES = 8;

  private static final int LAYOUT_ACTIVITYOFFERNEW = 9;

  private static final int LAYOUT_ACTIVITYPURCHASE = 10;

  private static final int LAYOUT_ACTIVITYSETTINGSNEW = 11;

  private static final int LAYOUT_ACTIVITYSUPPORT = 12;

  private static final int LAYOUT_ACTIVITYTRIALNEW = 13;

  private static final int LAYOUT_ACTIVITYTUTORIAL = 14;

  private static final int LAYOUT_DISTURBDIALOG = 15;

  private static final int LAYOUT_FRAGMENTPAGEAPPS = 16;

  private static final int LAYOUT_FRAGMENTPAGEHOME = 17;

  private static final int LAYOUT_FRAGMENTPAGESETTINGS = 18;

  private static final int LAYOUT_FRAGMENTTUTORIAL = 19;

  private static final int LAYOUT_MAINDIALOG = 20;

  private static final int LAYOUT_REPORTDIALOG = 21;

  private static final int LAYOUT_THEMEDIALOG = 22;

  private static final int LAYOUT_TUTORIALDIALOG = 23;

  /**
   * Keys are R.layout resource ids and values are the local codes above. The capacity of 23
   * matches the number of entries put in the static block. Adding a layout means adding a new
   * constant, a put here, a switch case in getDataBinder and an entry in InnerLayoutIdLookup, all
   * with the same "_0" tag string.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(23);

  static {
    // Runs once when the class is first loaded. The order of puts does not matter, but putting the
    // same resource id twice would keep only the later code.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_barcode, LAYOUT_ACTIVITYBARCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choose_theme, LAYOUT_ACTIVITYCHOOSETHEME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_detail_message, LAYOUT_ACTIVITYDETAILMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_find_device, LAYOUT_ACTIVITYFINDDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_watch, LAYOUT_ACTIVITYMAINWATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_menu_watch, LAYOUT_ACTIVITYMENUWATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_messages, LAYOUT_ACTIVITYMESSAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_offer_new, LAYOUT_ACTIVITYOFFERNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_purchase, LAYOUT_ACTIVITYPURCHASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings_new, LAYOUT_ACTIVITYSETTINGSNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_support, LAYOUT_ACTIVITYSUPPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trial_new, LAYOUT_ACTIVITYTRIALNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tutorial, LAYOUT_ACTIVITYTUTORIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.disturb_dialog, LAYOUT_DISTURBDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_page_apps, LAYOUT_FRAGMENTPAGEAPPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_page_home, LAYOUT_FRAGMENTPAGEHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_page_settings, LAYOUT_FRAGMENTPAGESETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tutorial, LAYOUT_FRAGMENTTUTORIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_dialog, LAYOUT_MAINDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.report_dialog, LAYOUT_REPORTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theme_dialog, LAYOUT_THEMEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tutorial_dialog, LAYOUT_TUTORIALDIALOG);
  }

  /**
   * Resolves the binding for a single root view. For example, R.layout.activity_home looks up to
   * code 5, which selects the LAYOUT_ACTIVITYHOME case; a root tag of "layout/activity_home_0"
   * then yields a new ActivityHomeBindingImpl. A layout id that is not in the table gives code 0
   * and falls through to return null, without reading the view at all.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any unregistered id, including 0, comes back as 0 here rather than throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be registered. A registered layout whose
      // root view has no tag is a hard error rather than a null result, so the caller cannot
      // silently end up without a binding.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the one tag string ending in "_0" for its layout. Any other tag,
      // such as the tag of a different layout's root, throws IllegalArgumentException and includes
      // the received tag in the message. Every case either returns or throws, so no case falls
      // through to the next one.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBARCODE: {
          if ("layout/activity_barcode_0".equals(tag)) {
            return new ActivityBarcodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_barcode is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHOOSETHEME: {
          if ("layout/activity_choose_theme_0".equals(tag)) {
            return new ActivityChooseThemeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_choose_theme is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDETAILMESSAGE: {
          if ("layout/activity_detail_message_0".equals(tag)) {
            return new ActivityDetailMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_detail_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFINDDEVICE: {
          if ("layout/activity_find_device_0".equals(tag)) {
            return new ActivityFindDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_find_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOME: {
          if ("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAINWATCH: {
          if ("layout/activity_main_watch_0".equals(tag)) {
            return new ActivityMainWatchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_watch is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMENUWATCH: {
          if ("layout/activity_menu_watch_0".equals(tag)) {
            return new ActivityMenuWatchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_menu_watch is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSAGES: {
          if ("layout/activity_messages_0".equals(tag)) {
            return new ActivityMessagesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_messages is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOFFERNEW: {
          if ("layout/activity_offer_new_0".equals(tag)) {
            return new ActivityOfferNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_offer_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPURCHASE: {
          if ("layout/activity_purchase_0".equals(tag)) {
            return new ActivityPurchaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_purchase is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGSNEW: {
          if ("layout/activity_settings_new_0".equals(tag)) {
            return new ActivitySettingsNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUPPORT: {
          if ("layout/activity_support_0".equals(tag)) {
            return new ActivitySupportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_support is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRIALNEW: {
          if ("layout/activity_trial_new_0".equals(tag)) {
            return new ActivityTrialNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trial_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTUTORIAL: {
          if ("layout/activity_tutorial_0".equals(tag)) {
            return new ActivityTutorialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tutorial is invalid. Received: " + tag);
        }
        case  LAYOUT_DISTURBDIALOG: {
          if ("layout/disturb_dialog_0".equals(tag)) {
            return new DisturbDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for disturb_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAGEAPPS: {
          if ("layout/fragment_page_apps_0".equals(tag)) {
            return new FragmentPageAppsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_page_apps is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAGEHOME: {
          if ("layout/fragment_page_home_0".equals(tag)) {
            return new FragmentPageHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_page_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAGESETTINGS: {
          if ("layout/fragment_page_settings_0".equals(tag)) {
            return new FragmentPageSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_page_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTUTORIAL: {
          if ("layout/fragment_tutorial_0".equals(tag)) {
            return new FragmentTutorialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tutorial is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINDIALOG: {
          if ("layout/main_dialog_0".equals(tag)) {
            return new MainDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_REPORTDIALOG: {
          if ("layout/report_dialog_0".equals(tag)) {
            return new ReportDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for report_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_THEMEDIALOG: {
          if ("layout/theme_dialog_0".equals(tag)) {
            return new ThemeDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for theme_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_TUTORIALDIALOG: {
          if ("layout/tutorial_dialog_0".equals(tag)) {
            return new TutorialDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tutorial_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is unregistered. Every code from 1 to 23 has a case that
    // returns or throws, so a registered id never gets here.
    return null;
  }

  /**
   * Overload for a layout whose binding spans several root views. It returns null for a null or
   * empty array before doing any lookup. For a registered layout it only insists that the first
   * view has a tag, throwing if it does not. No binding is built from several roots here, so every
   * path that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the remaining entries of the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a root-view tag back to its layout resource id, returning 0 both for a null tag and for a
   * tag that is not in the map. For example, "layout/theme_dialog_0" gives R.layout.theme_dialog,
   * while "layout/theme_dialog_1" or an empty string gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static initializer, so the map is built
    // only once a tag lookup is actually needed. The null check before unboxing keeps an unknown
    // tag from causing a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name stored for a binding variable id. Id 0 gives "_all" and id 1 gives "ad"; any
   * other id gives null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the mappers from two libraries, so that their layouts can be resolved alongside this
   * one's. A new list holding new mapper instances is created on every call, with its capacity
   * sized for exactly these two.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.facebook.lib.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the table of binding variable names in a nested class, so it is built on the first call
   * to convertBrIdToString rather than when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 2 matches the two entries put in the static block below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "ad");
    }
  }

  /**
   * Holds the reverse table from tag string to resource id, built on the first call to
   * getLayoutId. Its keys must be the same strings that the switch cases in getDataBinder compare
   * against; if a key drifts, getLayoutId and getDataBinder disagree about the same layout.
   */
  private static class InnerLayoutIdLookup {
    /**
     * An initial capacity of 23 is rounded up to 32 buckets, which with the default 0.75 load
     * factor allows 24 entries before a resize. All 23 puts below therefore fit without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(23);

    static {
      // Each entry pairs a tag string with the same resource id that INTERNAL_LAYOUT_ID_LOOKUP
      // uses as its key, so the two tables stay inverse to each other through the local codes.
      sKeys.put("layout/activity_barcode_0", com.belvirex.bluechat.R.layout.activity_barcode);
      sKeys.put("layout/activity_choose_theme_0", com.belvirex.bluechat.R.layout.activity_choose_theme);
      sKeys.put("layout/activity_detail_message_0", com.belvirex.bluechat.R.layout.activity_detail_message);
      sKeys.put("layout/activity_find_device_0", com.belvirex.bluechat.R.layout.activity_find_device);
      sKeys.put("layout/activity_home_0", com.belvirex.bluechat.R.layout.activity_home);
      sKeys.put("layout/activity_main_watch_0", com.belvirex.bluechat.R.layout.activity_main_watch);
      sKeys.put("layout/activity_menu_watch_0", com.belvirex.bluechat.R.layout.activity_menu_watch);
      sKeys.put("layout/activity_messages_0", com.belvirex.bluechat.R.layout.activity_messages);
      sKeys.put("layout/activity_offer_new_0", com.belvirex.bluechat.R.layout.activity_offer_new);
      sKeys.put("layout/activity_purchase_0", com.belvirex.bluechat.R.layout.activity_purchase);
      sKeys.put("layout/activity_settings_new_0", com.belvirex.bluechat.R.layout.activity_settings_new);
      sKeys.put("layout/activity_support_0", com.belvirex.bluechat.R.layout.activity_support);
      sKeys.put("layout/activity_trial_new_0", com.belvirex.bluechat.R.layout.activity_trial_new);
      sKeys.put("layout/activity_tutorial_0", com.belvirex.bluechat.R.layout.activity_tutorial);
      sKeys.put("layout/disturb_dialog_0", com.belvirex.bluechat.R.layout.disturb_dialog);
      sKeys.put("layout/fragment_page_apps_0", com.belvirex.bluechat.R.layout.fragment_page_apps);
      sKeys.put("layout/fragment_page_home_0", com.belvirex.bluechat.R.layout.fragment_page_home);
      sKeys.put("layout/fragment_page_settings_0", com.belvirex.bluechat.R.layout.fragment_page_settings);
      sKeys.put("layout/fragment_tutorial_0", com.belvirex.bluechat.R.layout.fragment_tutorial);
      sKeys.put("layout/main_dialog_0", com.belvirex.bluechat.R.layout.main_dialog);
      sKeys.put("layout/report_dialog_0", com.belvirex.bluechat.R.layout.report_dialog);
      sKeys.put("layout/theme_dialog_0", com.belvirex.bluechat.R.layout.theme_dialog);
      sKeys.put("layout/tutorial_dialog_0", com.belvirex.bluechat.R.layout.tutorial_dialog);
    }
  }
}
