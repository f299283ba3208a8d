/*
 * Wraps one coin list row layout in a holder of typed references to its icon, name, symbol, change
 * and price texts. It also holds coinRaw, which is the RelativeLayout root under a second name.
 * Both inflate overloads pass the inflated row to bind. bind resolves the children in order and
 * throws, naming the first absent ID, if any is missing.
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

public final class AdapterCoinListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView coinIcon;

  @NonNull
  public final AppCompatTextView coinName;

  /**
   * The same object as rootView, so getRoot() and coinRaw return one view; bind does not look it
   * up by ID.
   */
  @NonNull
  public final RelativeLayout coinRaw;

  @NonNull
  public final AppCompatTextView coinSymbol;

  @NonNull
  public final AppCompatTextView tvChange;

  @NonNull
  public final AppCompatTextView usdPrice;

  private AdapterCoinListBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView coinIcon, @NonNull AppCompatTextView coinName,
      @NonNull RelativeLayout coinRaw, @NonNull AppCompatTextView coinSymbol,
      @NonNull AppCompatTextView tvChange, @NonNull AppCompatTextView usdPrice) {
    this.rootView = rootView;
    this.coinIcon = coinIcon;
    this.coinName = coinName;
    this.coinRaw = coinRaw;
    this.coinSymbol = coinSymbol;
    this.tvChange = tvChange;
    this.usdPrice = usdPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCoinListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCoinListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached and added by hand below; with attachToParent true the parent
    // must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.adapter_coin_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCoinListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = R.id.coinIcon;
      AppCompatImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinIcon == null) {
        break missingId;
      }

      id = R.id.coinName;
      AppCompatTextView coinName = ViewBindings.findChildViewById(rootView, id);
      if (coinName == null) {
        break missingId;
      }

      // coinRaw is the root itself, so it is cast here rather than searched for among the
      // children. This cast runs before the last three lookups, so a root of another type throws
      // ClassCastException at this point. id is left at R.id.coinName, which does not matter
      // because no break follows.
      RelativeLayout coinRaw = (RelativeLayout) rootView;

      id = R.id.coinSymbol;
      AppCompatTextView coinSymbol = ViewBindings.findChildViewById(rootView, id);
      if (coinSymbol == null) {
        break missingId;
      }

      id = R.id.tvChange;
      AppCompatTextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.usdPrice;
      AppCompatTextView usdPrice = ViewBindings.findChildViewById(rootView, id);
      if (usdPrice == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as coinRaw, so both fields refer to
      // the same view.
      return new AdapterCoinListBinding((RelativeLayout) rootView, coinIcon, coinName, coinRaw,
          coinSymbol, tvChange, usdPrice);
    }
    // id holds the first absent ID; getResourceName expands it to package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
