/*
 * Binds the dialog_transaction_details layout to typed fields: a close button, a toolbar and text
 * views for the from and to addresses, the amount, the contract address, the date, the nonce, the
 * direction, the status and viewOnBscScan. The inflate methods inflate the layout and pass the
 * tree to bind, and bind may also be called directly on an inflated tree. bind finds every
 * required child in a fixed order and throws on the first missing one. relativeLoading holds the
 * root LinearLayoutCompat itself, so it and getRoot refer to the same object. The instance holds
 * references only and does no work after construction.
 */
package com.jaldarel.ebtwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldarel.ebtwallet.R;

public final class DialogTransactionDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView fromAddress;

  @NonNull
  public final AppCompatImageButton ibClose;

  /**
   * Refers to the root, not to a nested view: bind fills it by casting rootView, so changing its
   * visibility hides or shows all the other fields too.
   */
  @NonNull
  public final LinearLayoutCompat relativeLoading;

  @NonNull
  public final AppCompatTextView toAddress;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvContractAddress;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvNonce;

  @NonNull
  public final AppCompatTextView tvReceiveSent;

  @NonNull
  public final AppCompatTextView tvStatus;

  @NonNull
  public final AppCompatTextView viewOnBscScan;

  private DialogTransactionDetailsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView fromAddress, @NonNull AppCompatImageButton ibClose,
      @NonNull LinearLayoutCompat relativeLoading, @NonNull AppCompatTextView toAddress,
      @NonNull RelativeLayout toolbar, @NonNull AppCompatTextView tvAmount,
      @NonNull AppCompatTextView tvContractAddress, @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvNonce, @NonNull AppCompatTextView tvReceiveSent,
      @NonNull AppCompatTextView tvStatus, @NonNull AppCompatTextView viewOnBscScan) {
    this.rootView = rootView;
    this.fromAddress = fromAddress;
    this.ibClose = ibClose;
    this.relativeLoading = relativeLoading;
    this.toAddress = toAddress;
    this.toolbar = toolbar;
    this.tvAmount = tvAmount;
    this.tvContractAddress = tvContractAddress;
    this.tvDate = tvDate;
    this.tvNonce = tvNonce;
    this.tvReceiveSent = tvReceiveSent;
    this.tvStatus = tvStatus;
    this.viewOnBscScan = viewOnBscScan;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false gives the root layout params from parent
    // without adding it. The manual addView below runs only when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_transaction_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTransactionDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id is set just before each lookup so that a break leaves it on the first missing view. The
    // order runs fromAddress, ibClose, toAddress, toolbar, tvAmount, tvContractAddress, tvDate,
    // tvNonce, tvReceiveSent, tvStatus, viewOnBscScan, so if tvNonce and tvStatus were both
    // absent, only tvNonce would be reported.
    missingId: {
      id = R.id.fromAddress;
      AppCompatTextView fromAddress = ViewBindings.findChildViewById(rootView, id);
      if (fromAddress == null) {
        break missingId;
      }

      id = R.id.ibClose;
      AppCompatImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when the root is not a LinearLayoutCompat,
      // before the later lookups are reached.
      LinearLayoutCompat relativeLoading = (LinearLayoutCompat) rootView;

      id = R.id.toAddress;
      AppCompatTextView toAddress = ViewBindings.findChildViewById(rootView, id);
      if (toAddress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The assignment casts whatever view carries this ID, so one that is not a RelativeLayout
      // fails with ClassCastException, not with the missing-view message.
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvContractAddress;
      AppCompatTextView tvContractAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvContractAddress == null) {
        break missingId;
      }

      id = R.id.tvDate;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvNonce;
      AppCompatTextView tvNonce = ViewBindings.findChildViewById(rootView, id);
      if (tvNonce == null) {
        break missingId;
      }

      id = R.id.tvReceiveSent;
      AppCompatTextView tvReceiveSent = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveSent == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.viewOnBscScan;
      AppCompatTextView viewOnBscScan = ViewBindings.findChildViewById(rootView, id);
      if (viewOnBscScan == null) {
        break missingId;
      }

      // The root is cast again for the rootView field. It is the same instance stored in
      // relativeLoading.
      return new DialogTransactionDetailsBinding((LinearLayoutCompat) rootView, fromAddress, ibClose,
          relativeLoading, toAddress, toolbar, tvAmount, tvContractAddress, tvDate, tvNonce,
          tvReceiveSent, tvStatus, viewOnBscScan);
    }
    // Maps the failing ID to its resource name so the error identifies the view, for example by a
    // name ending in id/tvNonce.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
