/*
 * Holds typed references to the views of the activity_import_token layout: the back image, the
 * conAdd edit text, the importHeader text, the importToken button, passwordLayout and toolbar, all
 * under a RelativeLayout root. inflate creates the view tree and hands its root to bind. bind
 * looks up the six ids in a fixed order, stops at the first that yields no view, and throws a
 * NullPointerException naming it. Only a complete lookup reaches the private constructor, so every
 * field of an instance refers to a found view.
 */
package com.jaldarel.ebtwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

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

public final class ActivityImportTokenBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is typed as RelativeLayout to match the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final AppCompatEditText conAdd;

  @NonNull
  public final AppCompatTextView importHeader;

  @NonNull
  public final AppCompatButton importToken;

  /**
   * A LinearLayoutCompat child. Whatever it holds is not bound here, only the container itself.
   */
  @NonNull
  public final LinearLayoutCompat passwordLayout;

  /**
   * The toolbar is a RelativeLayout, the same type as the root but a separate view found by its
   * own id.
   */
  @NonNull
  public final RelativeLayout toolbar;

  /**
   * Only bind calls this, after each view has passed its null check. The parameters follow the
   * same order as the lookups.
   */
  private ActivityImportTokenBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView back, @NonNull AppCompatEditText conAdd,
      @NonNull AppCompatTextView importHeader, @NonNull AppCompatButton importToken,
      @NonNull LinearLayoutCompat passwordLayout, @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.back = back;
    this.conAdd = conAdd;
    this.importHeader = importHeader;
    this.importToken = importToken;
    this.passwordLayout = passwordLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImportTokenBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without a parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImportTokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets it shape the layout params. Attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_import_token, parent, false);
    // A true flag needs a non-null parent, because parent.addView is called unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImportTokenBinding bind(@NonNull View rootView) {
    // The id being looked up. On a break, it is the id that the error path reports.
    int id;
    // Any break jumps past the return to the exception. When several views are absent, only the
    // first in this order is reported.
    missingId: {
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.conAdd;
      AppCompatEditText conAdd = ViewBindings.findChildViewById(rootView, id);
      if (conAdd == null) {
        break missingId;
      }

      id = R.id.importHeader;
      AppCompatTextView importHeader = ViewBindings.findChildViewById(rootView, id);
      if (importHeader == null) {
        break missingId;
      }

      id = R.id.importToken;
      AppCompatButton importToken = ViewBindings.findChildViewById(rootView, id);
      if (importToken == null) {
        break missingId;
      }

      id = R.id.passwordLayout;
      LinearLayoutCompat passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Requires the layout root to be a RelativeLayout. Otherwise this cast throws even though
      // all six children were found.
      return new ActivityImportTokenBinding((RelativeLayout) rootView, back, conAdd, importHeader,
          importToken, passwordLayout, toolbar);
    }
    // Example: if importToken is absent, back, conAdd and importHeader were found, id equals
    // R.id.importToken, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
