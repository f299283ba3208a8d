/*
 * Binds the create-password layout, holding typed, non-null references to its root and nine child
 * views: two text entry fields, a checkbox, a button, and text and layout views named for showing
 * the password and its strength. Both inflate overloads route through bind. bind resolves each
 * child by id in a fixed order and constructs the binding only after all nine lookups succeed. A
 * failed lookup ends in an exception that names the missing id, so no partly filled binding is
 * ever returned.
 */
package com.jaldarel.ebtwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldarel.ebtwallet.R;

public final class FragmentCreatePasswordBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; its type is fixed by the cast in bind, so the
   * layout's top-level element must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatEditText confirmPassword;

  @NonNull
  public final AppCompatCheckBox createPassCheckBox;

  @NonNull
  public final AppCompatButton createPassword;

  @NonNull
  public final AppCompatTextView learnMore;

  @NonNull
  public final AppCompatEditText newPassword;

  @NonNull
  public final LinearLayoutCompat passwordLayout;

  @NonNull
  public final LinearLayoutCompat passwordStrengthLayout;

  @NonNull
  public final AppCompatTextView showPassword;

  @NonNull
  public final AppCompatTextView tvPasswordStrength;

  /**
   * Private so instances come only from bind, which makes sure every argument is non-null.
   */
  private FragmentCreatePasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatEditText confirmPassword,
      @NonNull AppCompatCheckBox createPassCheckBox, @NonNull AppCompatButton createPassword,
      @NonNull AppCompatTextView learnMore, @NonNull AppCompatEditText newPassword,
      @NonNull LinearLayoutCompat passwordLayout,
      @NonNull LinearLayoutCompat passwordStrengthLayout, @NonNull AppCompatTextView showPassword,
      @NonNull AppCompatTextView tvPasswordStrength) {
    this.rootView = rootView;
    this.confirmPassword = confirmPassword;
    this.createPassCheckBox = createPassCheckBox;
    this.createPassword = createPassword;
    this.learnMore = learnMore;
    this.newPassword = newPassword;
    this.passwordLayout = passwordLayout;
    this.passwordStrengthLayout = passwordStrengthLayout;
    this.showPassword = showPassword;
    this.tvPasswordStrength = tvPasswordStrength;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching, so the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here attachToParent is passed to the inflater as false, so inflate returns the inflated root
    // itself; a non-null parent still lends its layout params to that root.
    View root = inflater.inflate(R.layout.fragment_create_password, parent, false);
    // Attaching after inflation keeps the return value as the layout root, whether or not it is
    // added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreatePasswordBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labelled block lets every failed lookup jump to the single error path below, while id
    // records which lookup failed.
    missingId: {
      id = R.id.confirmPassword;
      AppCompatEditText confirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (confirmPassword == null) {
        break missingId;
      }

      id = R.id.createPassCheckBox;
      AppCompatCheckBox createPassCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (createPassCheckBox == null) {
        break missingId;
      }

      id = R.id.createPassword;
      AppCompatButton createPassword = ViewBindings.findChildViewById(rootView, id);
      if (createPassword == null) {
        break missingId;
      }

      id = R.id.learnMore;
      AppCompatTextView learnMore = ViewBindings.findChildViewById(rootView, id);
      if (learnMore == null) {
        break missingId;
      }

      id = R.id.newPassword;
      AppCompatEditText newPassword = ViewBindings.findChildViewById(rootView, id);
      if (newPassword == null) {
        break missingId;
      }

      id = R.id.passwordLayout;
      LinearLayoutCompat passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.passwordStrengthLayout;
      LinearLayoutCompat passwordStrengthLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordStrengthLayout == null) {
        break missingId;
      }

      id = R.id.showPassword;
      AppCompatTextView showPassword = ViewBindings.findChildViewById(rootView, id);
      if (showPassword == null) {
        break missingId;
      }

      id = R.id.tvPasswordStrength;
      AppCompatTextView tvPasswordStrength = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordStrength == null) {
        break missingId;
      }

      // The cast requires rootView to be a RelativeLayout; any other view type throws
      // ClassCastException here, after all nine children were found.
      return new FragmentCreatePasswordBinding((RelativeLayout) rootView, confirmPassword,
          createPassCheckBox, createPassword, learnMore, newPassword, passwordLayout,
          passwordStrengthLayout, showPassword, tvPasswordStrength);
    }
    // getResourceName turns the numeric id into its full resource name, in the form
    // package:id/entry, so the message is readable. For example, if only tvPasswordStrength is
    // absent, all eight earlier lookups pass and the message names tvPasswordStrength.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
