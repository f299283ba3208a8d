/*
 * Wraps the layout used for each reveal-recovery-phrase item in a holder exposing its
 * LinearLayoutCompat root and one text view. It has the same shape as the confirm-phrase item
 * binding but inflates a different layout. bind either finds the text by ID or throws naming it.
 */
package com.jaldarel.ebtwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldarel.ebtwallet.R;

public final class AdapterRevealSecretRecoveryPhraseBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView tvSeed;

  private AdapterRevealSecretRecoveryPhraseBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView tvSeed) {
    this.rootView = rootView;
    this.tvSeed = tvSeed;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterRevealSecretRecoveryPhraseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterRevealSecretRecoveryPhraseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; an attachToParent of true with a null parent makes addView below throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.adapter_reveal_secret_recovery_phrase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterRevealSecretRecoveryPhraseBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = R.id.tvSeed;
      AppCompatTextView tvSeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSeed == null) {
        break missingId;
      }

      // The cast follows the lookup, so a root that is not a LinearLayoutCompat throws
      // ClassCastException rather than the missing-ID error.
      return new AdapterRevealSecretRecoveryPhraseBinding((LinearLayoutCompat) rootView, tvSeed);
    }
    // Only R.id.tvSeed can reach this point, expanded to its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
