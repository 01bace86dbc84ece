/*
 * Exposes the eight activity_support views that have ids, among them a Spinner, an EditText, and
 * image and button views, as final typed fields. The constructor receives them from the layout's
 * implementation class in a fixed order. The static inflate and bind overloads build instances
 * through ViewDataBinding, filling in DataBindingUtil's default component when none is given. No
 * variables are declared.
 */
package com.belvirex.bluechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_support. It declares no variables and only exposes the views that have ids.
 */
public abstract class ActivitySupportBinding extends ViewDataBinding {
  /**
   * Every view field is set once by the constructor and is expected to stay non-null after that.
   */
  @NonNull
  public final Button buttonSend;

  @NonNull
  public final EditText etText;

  /**
   * A FrameLayout that holds ivLoadedImage and ibRemoveLoadedImage in the layout, going by slots 5
   * to 7 in the implementation.
   */
  @NonNull
  public final FrameLayout flLoadedImage;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final ImageButton ibRemoveLoadedImage;

  @NonNull
  public final ImageButton ibScreenshot;

  @NonNull
  public final ImageView ivLoadedImage;

  @NonNull
  public final Spinner spinner;

  /**
   * The parameter order is a contract with the implementation's super call. Reordering here
   * without reordering there would put the wrong view into a field or fail a cast.
   */
  protected ActivitySupportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonSend,
      EditText etText,
      FrameLayout flLoadedImage,
      ImageButton ibClose,
      ImageButton ibRemoveLoadedImage,
      ImageButton ibScreenshot,
      ImageView ivLoadedImage,
      Spinner spinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSend = buttonSend;
    this.etText = etText;
    this.flLoadedImage = flLoadedImage;
    this.ibClose = ibClose;
    this.ibRemoveLoadedImage = ibRemoveLoadedImage;
    this.ibScreenshot = ibScreenshot;
    this.ivLoadedImage = ivLoadedImage;
    this.spinner = spinner;
  }

  /**
   * Inflates with the default component. If attachToRoot is false, root is used only for layout
   * params.
   */
  @NonNull
  public static ActivitySupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the activity_support layout id and component to inflateInternal, which returns this
   * binding type.
   */
  @NonNull
  @Deprecated
  public static ActivitySupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySupportBinding>inflateInternal(inflater, com.belvirex.bluechat.R.layout.activity_support, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, for callers that attach the root themselves.
   */
  @NonNull
  public static ActivitySupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so no parent layout params are applied.
   */
  @NonNull
  @Deprecated
  public static ActivitySupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySupportBinding>inflateInternal(inflater, com.belvirex.bluechat.R.layout.activity_support, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_support, using the default component.
   */
  public static ActivitySupportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySupportBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the view is mapped against activity_support's layout id.
    return (ActivitySupportBinding)bind(component, view, com.belvirex.bluechat.R.layout.activity_support);
  }
}
