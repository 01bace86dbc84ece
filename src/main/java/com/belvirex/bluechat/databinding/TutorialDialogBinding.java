/*
 * Gives typed access to four views of the tutorial_dialog layout: two buttons, an image button and
 * a video view. The inflate overloads inflate tutorial_dialog and build its binding, with or
 * without a parent, and bind wraps a tree already inflated from it. The overloads without a
 * component argument use the default binding component. The views arrive through the protected
 * constructor from the subclass.
 */
package com.belvirex.bluechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for tutorial_dialog. It declares no variables and only exposes the views that have ids.
 */
public abstract class TutorialDialogBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once in the constructor; the annotation promises callers a
   * non-null view.
   */
  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final VideoView vvHint;

  /**
   * The views must be passed in this order, because the subclass supplies them by position from
   * its bindings array.
   */
  protected TutorialDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonCancel,
      Button buttonOk,
      ImageButton ibClose,
      VideoView vvHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCancel = buttonCancel;
    this.buttonOk = buttonOk;
    this.ibClose = ibClose;
    this.vvHint = vvHint;
  }

  /**
   * root gives the layout params; with attachToRoot true the tree is also added to root.
   */
  @NonNull
  public static TutorialDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TutorialDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates tutorial_dialog and returns the binding built for it.
    return ViewDataBinding.<TutorialDialogBinding>inflateInternal(inflater, com.belvirex.bluechat.R.layout.tutorial_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static TutorialDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With no parent, there is no attachment and no container layout params.
   */
  @NonNull
  @Deprecated
  public static TutorialDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TutorialDialogBinding>inflateInternal(inflater, com.belvirex.bluechat.R.layout.tutorial_dialog, null, false, component);
  }

  /**
   * For a tree already inflated from tutorial_dialog, using the default component.
   */
  public static TutorialDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TutorialDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (TutorialDialogBinding)bind(component, view, com.belvirex.bluechat.R.layout.tutorial_dialog);
  }
}
