/*
 * Binds the dialog_token_details layout: a confirm button, a close button, a toolbar and text
 * views for the contract address, the direction, the decimals, the name and the symbol. Callers
 * get an instance from inflate, which inflates and then calls bind, or from bind on an existing
 * tree. bind resolves each required child in a fixed order and throws at the first missing one.
 * relativeLoading is not a separate view but the root LinearLayoutCompat, the same object getRoot
 * returns.
 */
package com.jaldarel.ebtwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldarel.ebtwallet.R;

public final class DialogTokenDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final AppCompatImageButton ibClose;

  /**
   * Holds the root itself, not a child: bind assigns it by casting rootView, so showing or hiding
   * it affects the whole dialog.
   */
  @NonNull
  public final LinearLayoutCompat relativeLoading;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final AppCompatTextView tvContractAddress;

  @NonNull
  public final AppCompatTextView tvReceiveSent;

  @NonNull
  public final AppCompatTextView tvTokenDecimal;

  @NonNull
  public final AppCompatTextView tvTokenName;

  @NonNull
  public final AppCompatTextView tvTokenSymbol;

  private DialogTokenDetailsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull AppCompatImageButton ibClose,
      @NonNull LinearLayoutCompat relativeLoading, @NonNull RelativeLayout toolbar,
      @NonNull AppCompatTextView tvContractAddress, @NonNull AppCompatTextView tvReceiveSent,
      @NonNull AppCompatTextView tvTokenDecimal, @NonNull AppCompatTextView tvTokenName,
      @NonNull AppCompatTextView tvTokenSymbol) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ibClose = ibClose;
    this.relativeLoading = relativeLoading;
    this.toolbar = toolbar;
    this.tvContractAddress = tvContractAddress;
    this.tvReceiveSent = tvReceiveSent;
    this.tvTokenDecimal = tvTokenDecimal;
    this.tvTokenName = tvTokenName;
    this.tvTokenSymbol = tvTokenSymbol;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTokenDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTokenDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only so that the root's layout attributes resolve against it; it
    // never attaches here. Attaching is done below when attachToParent is true, and then parent
    // must be non-null.
    View root = inflater.inflate(R.layout.dialog_token_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTokenDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so after a break id names the first absent view. The
    // order is btnConfirm, ibClose, toolbar, tvContractAddress, tvReceiveSent, tvTokenDecimal,
    // tvTokenName, tvTokenSymbol.
    missingId: {
      id = R.id.btnConfirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ibClose;
      AppCompatImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      // The cast of the root throws ClassCastException if the root is not a LinearLayoutCompat,
      // before the remaining lookups run.
      LinearLayoutCompat relativeLoading = (LinearLayoutCompat) rootView;

      id = R.id.toolbar;
      // The typed local forces a cast of the found view, so a view under this ID that is not a
      // RelativeLayout throws ClassCastException rather than the missing-view error.
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvContractAddress;
      AppCompatTextView tvContractAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvContractAddress == null) {
        break missingId;
      }

      id = R.id.tvReceiveSent;
      AppCompatTextView tvReceiveSent = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveSent == null) {
        break missingId;
      }

      id = R.id.tvTokenDecimal;
      AppCompatTextView tvTokenDecimal = ViewBindings.findChildViewById(rootView, id);
      if (tvTokenDecimal == null) {
        break missingId;
      }

      id = R.id.tvTokenName;
      AppCompatTextView tvTokenName = ViewBindings.findChildViewById(rootView, id);
      if (tvTokenName == null) {
        break missingId;
      }

      id = R.id.tvTokenSymbol;
      AppCompatTextView tvTokenSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvTokenSymbol == null) {
        break missingId;
      }

      // The root is cast a second time here for the rootView field; it is the same object already
      // held in relativeLoading.
      return new DialogTokenDetailsBinding((LinearLayoutCompat) rootView, btnConfirm, ibClose,
          relativeLoading, toolbar, tvContractAddress, tvReceiveSent, tvTokenDecimal, tvTokenName,
          tvTokenSymbol);
    }
    // Looks up the resource name of the failing ID so the message reads like an ID ending in
    // id/tvTokenName instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
