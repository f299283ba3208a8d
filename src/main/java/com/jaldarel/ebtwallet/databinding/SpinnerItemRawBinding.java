/*
 * Binds the spinner_item_raw layout: a LinearLayoutCompat root with one required text view.
 * inflate inflates the layout and forwards the root to bind. bind either returns both views or
 * throws naming the missing id.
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

public final class SpinnerItemRawBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView spinnerItem;

  private SpinnerItemRawBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView spinnerItem) {
    this.rootView = rootView;
    this.spinnerItem = spinnerItem;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerItemRawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerItemRawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself; when attachToParent is true the
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.spinner_item_raw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerItemRawBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break here always reports R.id.spinnerItem in the exception.
    missingId: {
      id = R.id.spinnerItem;
      AppCompatTextView spinnerItem = ViewBindings.findChildViewById(rootView, id);
      if (spinnerItem == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayoutCompat.
      return new SpinnerItemRawBinding((LinearLayoutCompat) rootView, spinnerItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
