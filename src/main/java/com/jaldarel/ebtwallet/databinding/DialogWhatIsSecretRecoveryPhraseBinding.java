/*
 * Binds the dialog_what_is_secret_recovery_phrase layout, whose only required child is the close
 * button under a LinearLayoutCompat root. The inflate methods inflate the layout and then bind the
 * tree, and bind can also take an existing tree.
 */
package com.jaldarel.ebtwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldarel.ebtwallet.R;

public final class DialogWhatIsSecretRecoveryPhraseBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageButton close;

  private DialogWhatIsSecretRecoveryPhraseBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageButton close) {
    this.rootView = rootView;
    this.close = close;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWhatIsSecretRecoveryPhraseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWhatIsSecretRecoveryPhraseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends its layout params to the root without attaching it. The root is attached below
    // only if attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_what_is_secret_recovery_phrase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWhatIsSecretRecoveryPhraseBinding bind(@NonNull View rootView) {
    // With only one required view, the check throws directly instead of breaking out of a labeled
    // block.
    int id = R.id.close;
    ImageButton close = ViewBindings.findChildViewById(rootView, id);
    if (close == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Casting the root after the lookup means a root that is not a LinearLayoutCompat fails with
    // ClassCastException once close is found.
    return new DialogWhatIsSecretRecoveryPhraseBinding((LinearLayoutCompat) rootView, close);
  }
}
