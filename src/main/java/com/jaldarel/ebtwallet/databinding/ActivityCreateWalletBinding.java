/*
 * Gives typed access to the back button, mainFrameLayout, stepView and toolbar of the
 * activity_create_wallet layout, whose root is a RelativeLayout. inflate builds the layout and
 * passes its root to bind. bind finds the four views in order and constructs the binding only when
 * none is missing; otherwise it throws a NullPointerException naming the first absent id.
 */
package com.jaldarel.ebtwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldarel.ebtwallet.R;
import com.jaldarel.ebtwallet.utils.libs.stepview.StatusViewScroller;

public final class ActivityCreateWalletBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a RelativeLayout, matching the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final FrameLayout mainFrameLayout;

  /**
   * Typed as StatusViewScroller, so the view with this id in the layout must be of that class.
   * Otherwise the assignment in bind fails at runtime.
   */
  @NonNull
  public final StatusViewScroller stepView;

  @NonNull
  public final RelativeLayout toolbar;

  private ActivityCreateWalletBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView back, @NonNull FrameLayout mainFrameLayout,
      @NonNull StatusViewScroller stepView, @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.back = back;
    this.mainFrameLayout = mainFrameLayout;
    this.stepView = stepView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. If attachToParent is set, the root is added below
    // instead, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_create_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateWalletBinding bind(@NonNull View rootView) {
    // Carries the id of the latest lookup out of the labeled block, so the error path can name it.
    int id;
    missingId: {
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.mainFrameLayout;
      FrameLayout mainFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainFrameLayout == null) {
        break missingId;
      }

      id = R.id.stepView;
      StatusViewScroller stepView = ViewBindings.findChildViewById(rootView, id);
      if (stepView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting the root assumes the layout is rooted in a RelativeLayout. A different root type
      // throws a ClassCastException instead of the missing-view error.
      return new ActivityCreateWalletBinding((RelativeLayout) rootView, back, mainFrameLayout,
          stepView, toolbar);
    }
    // Runs only after a break. The resource name of the failed id is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
