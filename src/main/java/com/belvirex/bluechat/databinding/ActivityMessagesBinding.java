/*
 * Gives final access to three id-bearing views of activity_messages: a toolbar frame, a close
 * button and a RecyclerView. Static factories inflate that layout or adopt an already inflated
 * root. The non-deprecated overloads supply DataBindingUtil's default component. All paths reach a
 * ViewDataBinding helper keyed by R.layout.activity_messages, whose concrete subclass locates the
 * views and passes them to the protected constructor.
 */
package com.belvirex.bluechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for activity_messages. It declares no variables and only exposes the views that have ids.
 */
public abstract class ActivityMessagesBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flToolbar;

  @NonNull
  public final ImageButton ibClose;

  /**
   * Taken from slot 3 of the subclass's lookup array.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Called only by a subclass after lookup; _localFieldCount, 0 from the subclass, is forwarded as
   * the number of observed fields.
   */
  protected ActivityMessagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flToolbar,
      ImageButton ibClose,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flToolbar = flToolbar;
    this.ibClose = ibClose;
    this.recyclerView = recyclerView;
  }

  /**
   * With attachToRoot false, root only provides layout parameters; with true the hierarchy is
   * added to it.
   */
  @NonNull
  public static ActivityMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes component unchanged to inflateInternal.
   */
  @NonNull
  @Deprecated
  public static ActivityMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMessagesBinding>inflateInternal(inflater, com.belvirex.bluechat.R.layout.activity_messages, root, attachToRoot, component);
  }

  /**
   * The delegate passes a null parent and false, so the hierarchy is detached.
   */
  @NonNull
  public static ActivityMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMessagesBinding>inflateInternal(inflater, com.belvirex.bluechat.R.layout.activity_messages, null, false, component);
  }

  /**
   * Adopts an existing activity_messages root rather than inflating.
   */
  public static ActivityMessagesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMessagesBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the helper which binding to build for view; the result is cast back.
    return (ActivityMessagesBinding)bind(component, view, com.belvirex.bluechat.R.layout.activity_messages);
  }
}
