/*
 * Exposes the sixteen views of fragment_page_home that have ids, including its root, as public
 * final fields: six image buttons, seven text views, a message field, an image view and a
 * FrameLayout. Static factories inflate the layout or bind an existing tree. They pass
 * R.layout.fragment_page_home into ViewDataBinding, which picks the concrete class. Overloads
 * without a component use DataBindingUtil's default.
 */
package com.belvirex.bluechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for fragment_page_home. It declares no variables and only exposes the views that have ids.
 */
public abstract class FragmentPageHomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton buttonConnect;

  @NonNull
  public final ImageButton buttonDiscover;

  @NonNull
  public final ImageButton buttonEnableBT;

  @NonNull
  public final ImageButton buttonEnableNotifications;

  @NonNull
  public final ImageButton buttonTutorial;

  @NonNull
  public final EditText etMessage;

  /**
   * The concrete subclass fills this from slot 0, so it is the layout's root view itself, not a
   * child view.
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final ImageButton ibQrConnect;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final TextView tvConnect;

  @NonNull
  public final TextView tvDiscover;

  @NonNull
  public final TextView tvEnableBT;

  @NonNull
  public final TextView tvEnableNotifications;

  @NonNull
  public final TextView tvQrConnect;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTutorial;

  /**
   * Parameters appear in alphabetical order of field name. The subclass must pass its slots in
   * this order, or a view will be cast to the wrong field.
   */
  protected FragmentPageHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton buttonConnect,
      ImageButton buttonDiscover,
      ImageButton buttonEnableBT,
      ImageButton buttonEnableNotifications,
      ImageButton buttonTutorial,
      EditText etMessage,
      FrameLayout flRoot,
      ImageButton ibQrConnect,
      ImageView ivSend,
      TextView tvConnect,
      TextView tvDiscover,
      TextView tvEnableBT,
      TextView tvEnableNotifications,
      TextView tvQrConnect,
      TextView tvStatus,
      TextView tvTutorial) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonConnect = buttonConnect;
    this.buttonDiscover = buttonDiscover;
    this.buttonEnableBT = buttonEnableBT;
    this.buttonEnableNotifications = buttonEnableNotifications;
    this.buttonTutorial = buttonTutorial;
    this.etMessage = etMessage;
    this.flRoot = flRoot;
    this.ibQrConnect = ibQrConnect;
    this.ivSend = ivSend;
    this.tvConnect = tvConnect;
    this.tvDiscover = tvDiscover;
    this.tvEnableBT = tvEnableBT;
    this.tvEnableNotifications = tvEnableNotifications;
    this.tvQrConnect = tvQrConnect;
    this.tvStatus = tvStatus;
    this.tvTutorial = tvTutorial;
  }

  @NonNull
  public static FragmentPageHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and otherwise behaves like the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPageHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root. With attachToRoot false, a
    // non-null root only supplies layout parameters.
    return ViewDataBinding.<FragmentPageHomeBinding>inflateInternal(inflater, com.belvirex.bluechat.R.layout.fragment_page_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPageHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPageHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and leaves the result unattached.
    return ViewDataBinding.<FragmentPageHomeBinding>inflateInternal(inflater, com.belvirex.bluechat.R.layout.fragment_page_home, null, false, component);
  }

  public static FragmentPageHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPageHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_page_home layout.
    return (FragmentPageHomeBinding)bind(component, view, com.belvirex.bluechat.R.layout.fragment_page_home);
  }
}
