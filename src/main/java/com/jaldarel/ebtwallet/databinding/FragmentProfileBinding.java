/*
 * Binds the profile layout, exposing its root and eight child views. These are an address text
 * view, a copy image, three layouts named for changing network, exporting the private key and
 * logging out, plus a toolbar, a content container and an image. bind resolves each child by id
 * and creates the binding only when all are present. Both inflate overloads end in bind, so every
 * instance has all eight fields set.
 */
package com.jaldarel.ebtwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldarel.ebtwallet.R;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayoutCompat changeNetwork;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final AppCompatImageView copy;

  @NonNull
  public final LinearLayoutCompat exportPrivateKey;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final LinearLayoutCompat logout;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final AppCompatTextView tvAddress;

  /**
   * Only bind calls this, once all eight lookups have succeeded.
   */
  private FragmentProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayoutCompat changeNetwork, @NonNull LinearLayoutCompat contentLayout,
      @NonNull AppCompatImageView copy, @NonNull LinearLayoutCompat exportPrivateKey,
      @NonNull AppCompatImageView imageView, @NonNull LinearLayoutCompat logout,
      @NonNull RelativeLayout toolbar, @NonNull AppCompatTextView tvAddress) {
    this.rootView = rootView;
    this.changeNetwork = changeNetwork;
    this.contentLayout = contentLayout;
    this.copy = copy;
    this.exportPrivateKey = exportPrivateKey;
    this.imageView = imageView;
    this.logout = logout;
    this.toolbar = toolbar;
    this.tvAddress = tvAddress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and no attaching; the caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attaching off keeps the returned view as the layout root, which bind casts;
    // when requested, addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups stop at the first null, so a layout missing both copy and logout reports only copy,
    // which is checked earlier.
    missingId: {
      id = R.id.changeNetwork;
      LinearLayoutCompat changeNetwork = ViewBindings.findChildViewById(rootView, id);
      if (changeNetwork == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayoutCompat contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.copy;
      AppCompatImageView copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.exportPrivateKey;
      LinearLayoutCompat exportPrivateKey = ViewBindings.findChildViewById(rootView, id);
      if (exportPrivateKey == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.logout;
      LinearLayoutCompat logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      // This toolbar is a RelativeLayout found only within this root, independent of any other
      // layout using the same id name.
      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      AppCompatTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      // Casting to RelativeLayout requires the inflated or supplied root to be one; otherwise
      // ClassCastException is thrown even though all children exist.
      return new FragmentProfileBinding((RelativeLayout) rootView, changeNetwork, contentLayout,
          copy, exportPrivateKey, imageView, logout, toolbar, tvAddress);
    }
    // Converts the failing numeric id into its resource name, so the message shows the id entry
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
