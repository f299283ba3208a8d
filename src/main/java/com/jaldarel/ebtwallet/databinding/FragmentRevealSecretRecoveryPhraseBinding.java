/*
 * Binds the reveal-recovery-phrase layout, holding its root plus a continue button, a layout named
 * for hiding the phrase, a phrase RecyclerView and a text view. The inflate overloads produce the
 * root and pass it to bind. bind looks up the four children by id and throws, naming the first
 * missing one, so a returned binding has all four references non-null.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldarel.ebtwallet.R;

public final class FragmentRevealSecretRecoveryPhraseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final LinearLayoutCompat hideSecretPhraseLayout;

  @NonNull
  public final RecyclerView recSecretPhrase;

  @NonNull
  public final AppCompatTextView view;

  /**
   * Private, so bind is the only source of instances.
   */
  private FragmentRevealSecretRecoveryPhraseBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnContinue, @NonNull LinearLayoutCompat hideSecretPhraseLayout,
      @NonNull RecyclerView recSecretPhrase, @NonNull AppCompatTextView view) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.hideSecretPhraseLayout = hideSecretPhraseLayout;
    this.recSecretPhrase = recSecretPhrase;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRevealSecretRecoveryPhraseBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRevealSecretRecoveryPhraseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is passed as false to keep the layout root as the return value; parent, if any,
    // only supplies layout params before the optional addView.
    View root = inflater.inflate(R.layout.fragment_reveal_secret_recovery_phrase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRevealSecretRecoveryPhraseBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The four lookups run in order, so a missing recSecretPhrase is reported even if view is also
    // missing, because the block exits before view is checked.
    missingId: {
      id = R.id.btnContinue;
      AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.hideSecretPhraseLayout;
      LinearLayoutCompat hideSecretPhraseLayout = ViewBindings.findChildViewById(rootView, id);
      if (hideSecretPhraseLayout == null) {
        break missingId;
      }

      id = R.id.recSecretPhrase;
      RecyclerView recSecretPhrase = ViewBindings.findChildViewById(rootView, id);
      if (recSecretPhrase == null) {
        break missingId;
      }

      id = R.id.view;
      AppCompatTextView view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; another root type throws ClassCastException.
      return new FragmentRevealSecretRecoveryPhraseBinding((RelativeLayout) rootView, btnContinue,
          hideSecretPhraseLayout, recSecretPhrase, view);
    }
    // id still holds the value from the failed lookup, and getResourceName gives its readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
