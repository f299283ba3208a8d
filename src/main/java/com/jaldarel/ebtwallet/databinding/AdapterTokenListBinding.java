/*
 * Binds the views of the adapter_token_list layout to typed fields, so callers reach the icon, the
 * arrow and the symbol text without their own lookups. The inflate methods build the view tree and
 * hand it to bind, and bind can also be called on a tree that is already inflated. bind checks
 * each required child and throws on the first one that is absent. The instance only holds
 * references, and tokenRaw is the same RelativeLayout that getRoot returns.
 */
package com.jaldarel.ebtwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldarel.ebtwallet.R;

public final class AdapterTokenListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView rightArrow;

  /**
   * Not a child view: bind assigns it from rootView itself instead of looking it up, so it is
   * always the same object as getRoot().
   */
  @NonNull
  public final RelativeLayout tokenRaw;

  @NonNull
  public final AppCompatTextView tokenSymbol;

  private AdapterTokenListBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull AppCompatImageView rightArrow, @NonNull RelativeLayout tokenRaw,
      @NonNull AppCompatTextView tokenSymbol) {
    this.rootView = rootView;
    this.icon = icon;
    this.rightArrow = rightArrow;
    this.tokenRaw = tokenRaw;
    this.tokenSymbol = tokenSymbol;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTokenListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTokenListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater apply parent's layout params to the root without
    // attaching it. Attaching happens below only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.adapter_token_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTokenListBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first absent view,
    // checked in the order icon, rightArrow, tokenSymbol.
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.rightArrow;
      AppCompatImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      // Casting the root means a layout whose root is not a RelativeLayout fails here with
      // ClassCastException rather than the missing-view error.
      RelativeLayout tokenRaw = (RelativeLayout) rootView;

      id = R.id.tokenSymbol;
      AppCompatTextView tokenSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tokenSymbol == null) {
        break missingId;
      }

      return new AdapterTokenListBinding((RelativeLayout) rootView, icon, rightArrow, tokenRaw,
          tokenSymbol);
    }
    // Turns the numeric ID into its resource name so the message names the view, for example an ID
    // ending in id/rightArrow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
