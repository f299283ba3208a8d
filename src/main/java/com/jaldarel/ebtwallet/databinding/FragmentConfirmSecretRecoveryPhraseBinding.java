/*
 * Wraps the confirm-recovery-phrase layout as a ViewBinding that holds typed references to its
 * root and four child views. Callers either inflate the layout, which hands the new root to bind,
 * or call bind on a root that is already inflated. bind resolves every child by id and only then
 * calls the private constructor, so an instance exists only when all four views were found. The
 * references are final and set once, so they stay tied to the view tree they were read from.
 */
package com.jaldarel.ebtwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldarel.ebtwallet.R;

public final class FragmentConfirmSecretRecoveryPhraseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton completeBackup;

  @NonNull
  public final RecyclerView recSecretPhrase;

  @NonNull
  public final RecyclerView recSecretPhraseTwo;

  @NonNull
  public final LinearLayoutCompat successLayout;

  private FragmentConfirmSecretRecoveryPhraseBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton completeBackup, @NonNull RecyclerView recSecretPhrase,
      @NonNull RecyclerView recSecretPhraseTwo, @NonNull LinearLayoutCompat successLayout) {
    this.rootView = rootView;
    this.completeBackup = completeBackup;
    this.recSecretPhrase = recSecretPhrase;
    this.recSecretPhraseTwo = recSecretPhraseTwo;
    this.successLayout = successLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmSecretRecoveryPhraseBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmSecretRecoveryPhraseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false for attaching, so it returns the layout's own root rather than
    // parent; parent, when given, only supplies layout params, and attaching happens separately
    // below.
    View root = inflater.inflate(R.layout.fragment_confirm_secret_recovery_phrase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmSecretRecoveryPhraseBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.completeBackup;
      AppCompatButton completeBackup = ViewBindings.findChildViewById(rootView, id);
      if (completeBackup == null) {
        break missingId;
      }

      id = R.id.recSecretPhrase;
      RecyclerView recSecretPhrase = ViewBindings.findChildViewById(rootView, id);
      if (recSecretPhrase == null) {
        break missingId;
      }

      id = R.id.recSecretPhraseTwo;
      RecyclerView recSecretPhraseTwo = ViewBindings.findChildViewById(rootView, id);
      if (recSecretPhraseTwo == null) {
        break missingId;
      }

      id = R.id.successLayout;
      LinearLayoutCompat successLayout = ViewBindings.findChildViewById(rootView, id);
      if (successLayout == null) {
        break missingId;
      }

      return new FragmentConfirmSecretRecoveryPhraseBinding((RelativeLayout) rootView,
          completeBackup, recSecretPhrase, recSecretPhraseTwo, successLayout);
    }
    // Only a break reaches this line, and id still holds the id that failed. For example, if
    // completeBackup and recSecretPhrase are found but recSecretPhraseTwo is not, the message
    // names recSecretPhraseTwo and successLayout is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
