/*
 * Wraps the wallet setup layout in a holder with typed references to its two buttons and its
 * terms-and-conditions text, under a RelativeLayout root. Both inflate overloads inflate the
 * layout and pass it to bind. bind looks up the three children in order and either returns the
 * holder or throws, naming the first ID it could not find.
 */
package com.jaldarel.ebtwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldarel.ebtwallet.R;

public final class ActivityWalletSetupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton createWallet;

  @NonNull
  public final AppCompatButton importWallet;

  @NonNull
  public final AppCompatTextView termsAndConditions;

  private ActivityWalletSetupBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton createWallet, @NonNull AppCompatButton importWallet,
      @NonNull AppCompatTextView termsAndConditions) {
    this.rootView = rootView;
    this.createWallet = createWallet;
    this.importWallet = importWallet;
    this.termsAndConditions = termsAndConditions;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so the parent only provides layout parameters; when
    // attachToParent is true, parent must be non-null or addView below throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_wallet_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletSetupBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its ID.
    int id;
    missingId: {
      // Lookup order matters only for the error: if importWallet and termsAndConditions are both
      // absent, the exception names importWallet.
      id = R.id.createWallet;
      AppCompatButton createWallet = ViewBindings.findChildViewById(rootView, id);
      if (createWallet == null) {
        break missingId;
      }

      id = R.id.importWallet;
      AppCompatButton importWallet = ViewBindings.findChildViewById(rootView, id);
      if (importWallet == null) {
        break missingId;
      }

      id = R.id.termsAndConditions;
      AppCompatTextView termsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditions == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after every lookup, so a root of another type throws
      // ClassCastException rather than the missing-ID error.
      return new ActivityWalletSetupBinding((RelativeLayout) rootView, createWallet, importWallet,
          termsAndConditions);
    }
    // getResourceName gives the package:type/entry name of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
