/*
 * Binds the views of the adapter_transaction_history_item layout to typed fields: an icon, plus
 * text views for the amount, the date, the sent or received label and the status. Either inflate
 * method builds the tree and passes it to bind, or a caller binds an existing tree directly. bind
 * looks up every required child in a fixed order and throws on the first missing one, naming it by
 * resource name. transactionRaw and getRoot both refer to the single root RelativeLayout, so no
 * lookup is done for it.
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

public final class AdapterTransactionHistoryItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView sendReceiveIcon;

  /**
   * Same object as the root view, not a separate child. It is set from rootView in bind, so
   * changing it changes the whole row.
   */
  @NonNull
  public final RelativeLayout transactionRaw;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvSentReceive;

  @NonNull
  public final AppCompatTextView tvStatus;

  private AdapterTransactionHistoryItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView sendReceiveIcon, @NonNull RelativeLayout transactionRaw,
      @NonNull AppCompatTextView tvAmount, @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvSentReceive, @NonNull AppCompatTextView tvStatus) {
    this.rootView = rootView;
    this.sendReceiveIcon = sendReceiveIcon;
    this.transactionRaw = transactionRaw;
    this.tvAmount = tvAmount;
    this.tvDate = tvDate;
    this.tvSentReceive = tvSentReceive;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTransactionHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTransactionHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching, while parent still supplies layout params
    // for the root. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.adapter_transaction_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTransactionHistoryItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so when a view is missing the break leaves the failing
    // ID in id. If both tvDate and tvStatus were absent, only tvDate would be reported, because it
    // is checked first.
    missingId: {
      id = R.id.sendReceiveIcon;
      AppCompatImageView sendReceiveIcon = ViewBindings.findChildViewById(rootView, id);
      if (sendReceiveIcon == null) {
        break missingId;
      }

      // The cast of the root throws ClassCastException if the layout's root is not a
      // RelativeLayout. This check comes before any of the text views is looked up.
      RelativeLayout transactionRaw = (RelativeLayout) rootView;

      id = R.id.tvAmount;
      // findChildViewById searches below rootView; the assignment casts the result, so a view of
      // another class under this ID throws ClassCastException instead of breaking.
      AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvDate;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvSentReceive;
      AppCompatTextView tvSentReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvSentReceive == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      return new AdapterTransactionHistoryItemBinding((RelativeLayout) rootView, sendReceiveIcon,
          transactionRaw, tvAmount, tvDate, tvSentReceive, tvStatus);
    }
    // The resource name gives a readable error, such as one ending in id/tvStatus, instead of a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
