/*
 * Typed view holder for activity_detail_message: inflate and bind go through ViewDataBinding and
 * the registered mapper to build ActivityDetailMessageBindingImpl, whose views the caller reaches
 * through five public fields.
 */
package com.belvirex.bluechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_detail_message. It declares no variables and only exposes the views that have ids.
 */
public abstract class ActivityDetailMessageBinding extends ViewDataBinding {
  /**
   * The five view fields are set once in the constructor and never reassigned.
   */
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llToolbar;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters follow the fields' alphabetical order; the subclass fills them from slots 3, 2, 1,
   * 5 and 4.
   */
  protected ActivityDetailMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon,
      LinearLayout llBack,
      LinearLayout llToolbar,
      TextView tvMessage,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.llBack = llBack;
    this.llToolbar = llToolbar;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityDetailMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, then the four-argument inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDetailMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root the inflated view is added to root at once; the
    // binding still covers the layout's own root, not the parent.
    return ViewDataBinding.<ActivityDetailMessageBinding>inflateInternal(inflater, com.belvirex.bluechat.R.layout.activity_detail_message, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDetailMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDetailMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and not attached; the caller attaches the root itself, e.g. through
    // setContentView.
    return ViewDataBinding.<ActivityDetailMessageBinding>inflateInternal(inflater, com.belvirex.bluechat.R.layout.activity_detail_message, null, false, component);
  }

  public static ActivityDetailMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDetailMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated activity_detail_message view; the cast holds because the mapper
    // returns the Impl for that layout id.
    return (ActivityDetailMessageBinding)bind(component, view, com.belvirex.bluechat.R.layout.activity_detail_message);
  }
}
