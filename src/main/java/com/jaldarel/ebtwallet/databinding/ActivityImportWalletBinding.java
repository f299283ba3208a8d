/*
 * Binds the import-wallet screen's layout to typed view references, so callers reach each widget
 * through a field instead of repeated lookups. Callers either inflate the layout through one of
 * the inflate overloads or hand an existing view tree to bind. Both paths end in bind, which finds
 * sixteen child views by ID in a fixed order and passes them, with the root cast to
 * RelativeLayout, to the private constructor. The object holds only final references and keeps no
 * other state, so a binding stays tied to the one view tree it was built from.
 */
package com.jaldarel.ebtwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

public final class ActivityImportWalletBinding implements ViewBinding {
  /**
   * The root of the bound tree is kept private and exposed only through getRoot, which returns the
   * layout's own root type rather than a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is assigned once in the constructor and is non-null once bind returns,
   * because bind throws instead of passing on a missing view.
   */
  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final AppCompatEditText confirmPassword;

  @NonNull
  public final AppCompatEditText etSeedOrPrivateKey;

  @NonNull
  public final AppCompatTextView importHeader;

  @NonNull
  public final RadioGroup importRadioGroup;

  @NonNull
  public final AppCompatButton importWallet;

  @NonNull
  public final AppCompatEditText newPassword;

  @NonNull
  public final LinearLayoutCompat passwordLayout;

  @NonNull
  public final LinearLayoutCompat passwordStrengthLayout;

  @NonNull
  public final RadioButton rbPrivateKey;

  @NonNull
  public final RadioButton rbSeed;

  @NonNull
  public final AppCompatTextView showPassword;

  @NonNull
  public final AppCompatTextView termsAndConditions;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final AppCompatTextView tvPasswordStrength;

  @NonNull
  public final AppCompatTextView tvSeedOrPrivateKey;

  /**
   * Within this class only bind calls this constructor, after every lookup has returned a view, so
   * each argument was found under the same rootView.
   */
  private ActivityImportWalletBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView back, @NonNull AppCompatEditText confirmPassword,
      @NonNull AppCompatEditText etSeedOrPrivateKey, @NonNull AppCompatTextView importHeader,
      @NonNull RadioGroup importRadioGroup, @NonNull AppCompatButton importWallet,
      @NonNull AppCompatEditText newPassword, @NonNull LinearLayoutCompat passwordLayout,
      @NonNull LinearLayoutCompat passwordStrengthLayout, @NonNull RadioButton rbPrivateKey,
      @NonNull RadioButton rbSeed, @NonNull AppCompatTextView showPassword,
      @NonNull AppCompatTextView termsAndConditions, @NonNull RelativeLayout toolbar,
      @NonNull AppCompatTextView tvPasswordStrength, @NonNull AppCompatTextView tvSeedOrPrivateKey) {
    this.rootView = rootView;
    this.back = back;
    this.confirmPassword = confirmPassword;
    this.etSeedOrPrivateKey = etSeedOrPrivateKey;
    this.importHeader = importHeader;
    this.importRadioGroup = importRadioGroup;
    this.importWallet = importWallet;
    this.newPassword = newPassword;
    this.passwordLayout = passwordLayout;
    this.passwordStrengthLayout = passwordStrengthLayout;
    this.rbPrivateKey = rbPrivateKey;
    this.rbSeed = rbSeed;
    this.showPassword = showPassword;
    this.termsAndConditions = termsAndConditions;
    this.toolbar = toolbar;
    this.tvPasswordStrength = tvPasswordStrength;
    this.tvSeedOrPrivateKey = tvSeedOrPrivateKey;
  }

  /**
   * Narrows ViewBinding.getRoot to RelativeLayout, so callers need no cast to use root-specific
   * methods.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a parent and stays detached,
   * ready for the caller to place it.
   */
  @NonNull
  public static ActivityImportWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates R.layout.activity_import_wallet and binds the result. When attachToParent is true,
   * parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static ActivityImportWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without attaching. If it attached here, inflate would return parent instead of the layout
    // root, so attaching separately below keeps bind working on the layout's own root.
    View root = inflater.inflate(R.layout.activity_import_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child in declaration order and stops at the first one that is absent.
   * If all are found it returns a new binding; otherwise it throws NullPointerException naming the
   * missing ID. Because the root is cast to RelativeLayout, a tree with another root type fails
   * with ClassCastException.
   */
  @NonNull
  public static ActivityImportWalletBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out of this labelled block, skipping the return and reaching the throw
    // below. id is set before each lookup, so at that point it still holds the failing view's ID.
    // For example, if back and confirmPassword are found but etSeedOrPrivateKey is not, id equals
    // R.id.etSeedOrPrivateKey when control leaves the block.
    missingId: {
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.confirmPassword;
      AppCompatEditText confirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (confirmPassword == null) {
        break missingId;
      }

      id = R.id.etSeedOrPrivateKey;
      AppCompatEditText etSeedOrPrivateKey = ViewBindings.findChildViewById(rootView, id);
      if (etSeedOrPrivateKey == null) {
        break missingId;
      }

      id = R.id.importHeader;
      AppCompatTextView importHeader = ViewBindings.findChildViewById(rootView, id);
      if (importHeader == null) {
        break missingId;
      }

      id = R.id.importRadioGroup;
      RadioGroup importRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (importRadioGroup == null) {
        break missingId;
      }

      id = R.id.importWallet;
      AppCompatButton importWallet = ViewBindings.findChildViewById(rootView, id);
      if (importWallet == null) {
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

      id = R.id.rbPrivateKey;
      RadioButton rbPrivateKey = ViewBindings.findChildViewById(rootView, id);
      if (rbPrivateKey == null) {
        break missingId;
      }

      id = R.id.rbSeed;
      RadioButton rbSeed = ViewBindings.findChildViewById(rootView, id);
      if (rbSeed == null) {
        break missingId;
      }

      id = R.id.showPassword;
      AppCompatTextView showPassword = ViewBindings.findChildViewById(rootView, id);
      if (showPassword == null) {
        break missingId;
      }

      id = R.id.termsAndConditions;
      AppCompatTextView termsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditions == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvPasswordStrength;
      AppCompatTextView tvPasswordStrength = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordStrength == null) {
        break missingId;
      }

      id = R.id.tvSeedOrPrivateKey;
      AppCompatTextView tvSeedOrPrivateKey = ViewBindings.findChildViewById(rootView, id);
      if (tvSeedOrPrivateKey == null) {
        break missingId;
      }

      // This point is reached only when all sixteen lookups succeeded, so no argument here is
      // null.
      return new ActivityImportWalletBinding((RelativeLayout) rootView, back, confirmPassword,
          etSeedOrPrivateKey, importHeader, importRadioGroup, importWallet, newPassword,
          passwordLayout, passwordStrengthLayout, rbPrivateKey, rbSeed, showPassword,
          termsAndConditions, toolbar, tvPasswordStrength, tvSeedOrPrivateKey);
    }
    // getResourceName turns the integer ID into its package:type/entry name, so the message shows
    // the view's name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
