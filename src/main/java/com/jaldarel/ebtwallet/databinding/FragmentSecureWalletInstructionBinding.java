/*
 * Binds the fragment_secure_wallet_instruction layout to typed fields for its button and two text
 * views. The inflate methods inflate the layout and hand its root to bind. bind finds the three
 * children in order and throws with the name of the first one missing.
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

public final class FragmentSecureWalletInstructionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton start;

  @NonNull
  public final AppCompatTextView tvImportant;

  @NonNull
  public final AppCompatTextView tvVeryStrong;

  /**
   * Private; bind is the only path in, and it passes only non-null views.
   */
  private FragmentSecureWalletInstructionBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton start, @NonNull AppCompatTextView tvImportant,
      @NonNull AppCompatTextView tvVeryStrong) {
    this.rootView = rootView;
    this.start = start;
    this.tvImportant = tvImportant;
    this.tvVeryStrong = tvVeryStrong;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSecureWalletInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecureWalletInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the layout root as the returned view; attaching is done by hand
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_secure_wallet_instruction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSecureWalletInstructionBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a view is missing and the block is left, id names that
    // view and the later lookups are skipped.
    missingId: {
      id = R.id.start;
      AppCompatButton start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.tvImportant;
      AppCompatTextView tvImportant = ViewBindings.findChildViewById(rootView, id);
      if (tvImportant == null) {
        break missingId;
      }

      id = R.id.tvVeryStrong;
      AppCompatTextView tvVeryStrong = ViewBindings.findChildViewById(rootView, id);
      if (tvVeryStrong == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentSecureWalletInstructionBinding((RelativeLayout) rootView, start,
          tvImportant, tvVeryStrong);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
