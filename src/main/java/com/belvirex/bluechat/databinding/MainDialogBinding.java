/*
 * Gives typed access to the fifteen views of the main_dialog layout that carry ids: buttons, image
 * buttons, five star images, layouts, a card, a frame and two text views. Callers get an instance
 * from an inflate overload, which inflates main_dialog and builds its binding, or from bind on a
 * tree already inflated from it. The overloads without a component argument pass the default
 * binding component on. The protected constructor is reached only through a subclass, which
 * supplies every view already looked up.
 */
package com.belvirex.bluechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for main_dialog. It declares no variables and only exposes the views that have ids.
 */
public abstract class MainDialogBinding extends ViewDataBinding {
  /**
   * Like every view field below, this is final and set once in the constructor; the annotation
   * promises callers a non-null view.
   */
  @NonNull
  public final Button buttonVip;

  @NonNull
  public final CardView cvSupport;

  @NonNull
  public final FrameLayout flVip;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final ImageButton ibFindwatch;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivStar1;

  @NonNull
  public final ImageView ivStar2;

  @NonNull
  public final ImageView ivStar3;

  @NonNull
  public final ImageView ivStar4;

  @NonNull
  public final ImageView ivStar5;

  @NonNull
  public final LinearLayout llRateUs;

  @NonNull
  public final LinearLayout llTopBg;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount is how many observables the subclass watches. The views must come in this
   * parameter order, because the subclass passes them by position from its bindings array.
   */
  protected MainDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonVip,
      CardView cvSupport,
      FrameLayout flVip,
      ImageButton ibClose,
      ImageButton ibFindwatch,
      ImageView ivIcon,
      ImageView ivStar1,
      ImageView ivStar2,
      ImageView ivStar3,
      ImageView ivStar4,
      ImageView ivStar5,
      LinearLayout llRateUs,
      LinearLayout llTopBg,
      TextView tvDescription,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonVip = buttonVip;
    this.cvSupport = cvSupport;
    this.flVip = flVip;
    this.ibClose = ibClose;
    this.ibFindwatch = ibFindwatch;
    this.ivIcon = ivIcon;
    this.ivStar1 = ivStar1;
    this.ivStar2 = ivStar2;
    this.ivStar3 = ivStar3;
    this.ivStar4 = ivStar4;
    this.ivStar5 = ivStar5;
    this.llRateUs = llRateUs;
    this.llTopBg = llTopBg;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  /**
   * root supplies the layout params for the inflated tree; with attachToRoot true the tree is also
   * added to root, as with LayoutInflater.
   */
  @NonNull
  public static MainDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component; the first overload delegates here with the default one.
   */
  @NonNull
  @Deprecated
  public static MainDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the main_dialog layout id and returns the binding built for it,
    // typed as this class.
    return ViewDataBinding.<MainDialogBinding>inflateInternal(inflater, com.belvirex.bluechat.R.layout.main_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static MainDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Without a parent, the tree is not attached and gets no layout params from a container.
   */
  @NonNull
  @Deprecated
  public static MainDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainDialogBinding>inflateInternal(inflater, com.belvirex.bluechat.R.layout.main_dialog, null, false, component);
  }

  /**
   * For a view tree that was already inflated from main_dialog, using the default component.
   */
  public static MainDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind works from the layout id, and its result is cast to this type.
    return (MainDialogBinding)bind(component, view, com.belvirex.bluechat.R.layout.main_dialog);
  }
}
