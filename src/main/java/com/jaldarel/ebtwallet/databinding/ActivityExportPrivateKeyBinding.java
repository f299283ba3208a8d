/*
 * Binds the activity_export_private_key layout to typed fields: buttons (cancel, cancelTwo, next),
 * text views (copy, tvPrivateKey), the password edit text, and two LinearLayoutCompat groups,
 * inputLayout and outputLayout. inflate creates the view tree and passes the root to bind, or a
 * caller may bind an existing tree. bind looks up the nine children one after another and throws
 * for the first id it cannot find. Because the constructor is reached only after every lookup
 * succeeds, each field of a built instance is non-null.
 */
package com.jaldarel.ebtwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldarel.ebtwallet.R;

public final class ActivityExportPrivateKeyBinding implements ViewBinding {
  /**
   * Same type as inputLayout and outputLayout but a different view. getRoot returns this one.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final AppCompatButton cancel;

  @NonNull
  public final AppCompatButton cancelTwo;

  @NonNull
  public final AppCompatTextView copy;

  /**
   * A child container distinct from the root, even though both are LinearLayoutCompat.
   */
  @NonNull
  public final LinearLayoutCompat inputLayout;

  @NonNull
  public final AppCompatButton next;

  @NonNull
  public final LinearLayoutCompat outputLayout;

  @NonNull
  public final AppCompatEditText password;

  @NonNull
  public final AppCompatTextView tvPrivateKey;

  /**
   * Private. The order of the parameters must follow the argument list in bind, and it is not
   * alphabetical by type.
   */
  private ActivityExportPrivateKeyBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView back, @NonNull AppCompatButton cancel,
      @NonNull AppCompatButton cancelTwo, @NonNull AppCompatTextView copy,
      @NonNull LinearLayoutCompat inputLayout, @NonNull AppCompatButton next,
      @NonNull LinearLayoutCompat outputLayout, @NonNull AppCompatEditText password,
      @NonNull AppCompatTextView tvPrivateKey) {
    this.rootView = rootView;
    this.back = back;
    this.cancel = cancel;
    this.cancelTwo = cancelTwo;
    this.copy = copy;
    this.inputLayout = inputLayout;
    this.next = next;
    this.outputLayout = outputLayout;
    this.password = password;
    this.tvPrivateKey = tvPrivateKey;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExportPrivateKeyBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the returned root has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExportPrivateKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the new root itself rather than the parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.activity_export_private_key, parent, false);
    // Needs a non-null parent when true, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExportPrivateKeyBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so that, on a break, it identifies exactly the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cancel;
      AppCompatButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cancelTwo;
      AppCompatButton cancelTwo = ViewBindings.findChildViewById(rootView, id);
      if (cancelTwo == null) {
        break missingId;
      }

      id = R.id.copy;
      AppCompatTextView copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      LinearLayoutCompat inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.next;
      AppCompatButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.outputLayout;
      LinearLayoutCompat outputLayout = ViewBindings.findChildViewById(rootView, id);
      if (outputLayout == null) {
        break missingId;
      }

      id = R.id.password;
      // The edit text is found like any other view. Nothing here sets its input type or contents.
      AppCompatEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.tvPrivateKey;
      AppCompatTextView tvPrivateKey = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivateKey == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views. The cast requires the layout root to be
      // a LinearLayoutCompat.
      return new ActivityExportPrivateKeyBinding((LinearLayoutCompat) rootView, back, cancel,
          cancelTwo, copy, inputLayout, next, outputLayout, password, tvPrivateKey);
    }
    // Example: if copy is missing, id holds R.id.copy, the lookups for inputLayout onward never
    // run, and only that id is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
