/*
 * Wraps one onboarding page layout in a holder with typed references to its content container,
 * heading and body texts, and image, under a RelativeLayout root. Both inflate overloads pass the
 * inflated page to bind. bind looks up the four children in order and returns the holder only if
 * all are present; otherwise it throws, naming the first absent ID.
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

public final class AdapterOnBoardingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final AppCompatTextView onBoardingContent;

  @NonNull
  public final AppCompatTextView onBoardingHeading;

  @NonNull
  public final AppCompatImageView onBoardingImage;

  /**
   * Private, so instances come only from bind. The content and heading texts share the
   * AppCompatTextView type, so swapping them in the call from bind would still compile but show
   * each text in the other's view.
   */
  private AdapterOnBoardingBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayoutCompat contentLayout, @NonNull AppCompatTextView onBoardingContent,
      @NonNull AppCompatTextView onBoardingHeading, @NonNull AppCompatImageView onBoardingImage) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.onBoardingContent = onBoardingContent;
    this.onBoardingHeading = onBoardingHeading;
    this.onBoardingImage = onBoardingImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterOnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterOnBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The page is inflated detached; when attachToParent is true it is added manually, so the
    // parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.adapter_on_boarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterOnBoardingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its ID.
    int id;
    missingId: {
      // If contentLayout is absent, the block exits before any later lookup runs, and the message
      // names contentLayout even if other views are missing too.
      id = R.id.contentLayout;
      LinearLayoutCompat contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.onBoardingContent;
      AppCompatTextView onBoardingContent = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingContent == null) {
        break missingId;
      }

      id = R.id.onBoardingHeading;
      AppCompatTextView onBoardingHeading = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingHeading == null) {
        break missingId;
      }

      id = R.id.onBoardingImage;
      AppCompatImageView onBoardingImage = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingImage == null) {
        break missingId;
      }

      // The RelativeLayout cast follows all four lookups, so a root of another type throws
      // ClassCastException instead of the missing-ID error.
      return new AdapterOnBoardingBinding((RelativeLayout) rootView, contentLayout,
          onBoardingContent, onBoardingHeading, onBoardingImage);
    }
    // getResourceName turns the failed ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
