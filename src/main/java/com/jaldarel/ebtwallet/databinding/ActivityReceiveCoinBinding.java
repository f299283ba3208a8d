/*
 * Binds the receive-coin layout, rooted at a NestedScrollView, to eight typed child views: three
 * image views, an edit text, a button, a RelativeLayout and two text views. inflate builds the
 * tree and passes it to bind, which looks up each child by ID in a fixed order and then calls the
 * private constructor. The first missing child ends the process with a NullPointerException naming
 * it. The binding only stores references and keeps no other state.
 */
package com.jaldarel.ebtwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldarel.ebtwallet.R;

public final class ActivityReceiveCoinBinding implements ViewBinding {
  /**
   * The root is a NestedScrollView here, so getRoot returns that type and bind's cast requires the
   * layout root to be one.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final AppCompatImageView copy;

  @NonNull
  public final AppCompatEditText etAmount;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatButton share;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final AppCompatTextView totalAmount;

  @NonNull
  public final AppCompatTextView walletAddress;

  /**
   * Within this class only bind calls this constructor, and only once all eight lookups have
   * returned non-null views.
   */
  private ActivityReceiveCoinBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatImageView close, @NonNull AppCompatImageView copy,
      @NonNull AppCompatEditText etAmount, @NonNull AppCompatImageView imageView,
      @NonNull AppCompatButton share, @NonNull RelativeLayout toolbar,
      @NonNull AppCompatTextView totalAmount, @NonNull AppCompatTextView walletAddress) {
    this.rootView = rootView;
    this.close = close;
    this.copy = copy;
    this.etAmount = etAmount;
    this.imageView = imageView;
    this.share = share;
    this.toolbar = toolbar;
    this.totalAmount = totalAmount;
    this.walletAddress = walletAddress;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReceiveCoinBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReceiveCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root rather than parent. Layout
    // params still come from parent when one is given. If attachToParent is true, parent must be
    // non-null for addView below.
    View root = inflater.inflate(R.layout.activity_receive_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReceiveCoinBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this block early means a lookup returned null. id was assigned just before that
    // lookup, so it names the missing view. With close, copy and etAmount found and imageView
    // absent, id is R.id.imageView at the throw.
    missingId: {
      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.copy;
      AppCompatImageView copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.etAmount;
      AppCompatEditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.share;
      AppCompatButton share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.totalAmount;
      AppCompatTextView totalAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalAmount == null) {
        break missingId;
      }

      id = R.id.walletAddress;
      AppCompatTextView walletAddress = ViewBindings.findChildViewById(rootView, id);
      if (walletAddress == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The cast throws ClassCastException if rootView
      // is not a NestedScrollView.
      return new ActivityReceiveCoinBinding((NestedScrollView) rootView, close, copy, etAmount,
          imageView, share, toolbar, totalAmount, walletAddress);
    }
    // getResourceName converts the integer ID into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
