/*
 * Binds the dialog_protect_your_wallet layout to its close button and its view-more text, with a
 * LinearLayoutCompat as root. The inflate methods build the tree and pass it to bind; bind can
 * also wrap an already inflated tree. Both required children must be present, and bind stops with
 * an error at the first one missing.
 */
package com.jaldarel.ebtwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldarel.ebtwallet.R;

public final class DialogProtectYourWalletBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final AppCompatTextView tvViewMore;

  private DialogProtectYourWalletBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageButton close, @NonNull AppCompatTextView tvViewMore) {
    this.rootView = rootView;
    this.close = close;
    this.tvViewMore = tvViewMore;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProtectYourWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProtectYourWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; the view is attached manually afterwards, and only
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_protect_your_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProtectYourWalletBinding bind(@NonNull View rootView) {
    int id;
    // close is checked before tvViewMore, so if both are absent the error names close. id always
    // holds the ID being looked up when the break occurs.
    missingId: {
      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.tvViewMore;
      AppCompatTextView tvViewMore = ViewBindings.findChildViewById(rootView, id);
      if (tvViewMore == null) {
        break missingId;
      }

      // The root is cast here, after the lookups, so a root of another type passes the child
      // checks and then fails with ClassCastException.
      return new DialogProtectYourWalletBinding((LinearLayoutCompat) rootView, close, tvViewMore);
    }
    // Converts the failed ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
