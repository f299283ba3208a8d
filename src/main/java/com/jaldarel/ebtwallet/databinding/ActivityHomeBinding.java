/*
 * Binds the activity_home layout, a RelativeLayout root holding a Material BottomAppBar, a
 * SmoothBottomBar and a FrameLayout. inflate creates the tree and passes it to bind. bind resolves
 * the three children in order and builds the binding only when all exist, otherwise it throws
 * naming the first missing id.
 */
package com.jaldarel.ebtwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldarel.ebtwallet.R;
import com.google.android.material.bottomappbar.BottomAppBar;

import me.ibrahimsn.lib.SmoothBottomBar;

public final class ActivityHomeBinding implements ViewBinding {
  /**
   * Private. getRoot returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomAppBar bottomAppBar;

  /**
   * The class comes from the me.ibrahimsn.lib library. The view with this id in the layout must be
   * that class, or the assignment in bind throws.
   */
  @NonNull
  public final SmoothBottomBar bottomNavigation;

  @NonNull
  public final FrameLayout frameLayout;

  private ActivityHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomAppBar bottomAppBar, @NonNull SmoothBottomBar bottomNavigation,
      @NonNull FrameLayout frameLayout) {
    this.rootView = rootView;
    this.bottomAppBar = bottomAppBar;
    this.bottomNavigation = bottomNavigation;
    this.frameLayout = frameLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. A given parent only supplies layout params until the explicit
    // addView below.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    // Requires parent to be non-null when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // After a failed lookup, this still holds that lookup's id for the error message.
    int id;
    missingId: {
      id = R.id.bottomAppBar;
      BottomAppBar bottomAppBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppBar == null) {
        break missingId;
      }

      id = R.id.bottomNavigation;
      SmoothBottomBar bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // The cast expects a RelativeLayout root. Another type throws ClassCastException after all
      // lookups pass.
      return new ActivityHomeBinding((RelativeLayout) rootView, bottomAppBar, bottomNavigation,
          frameLayout);
    }
    // For example, a missing frameLayout gives a message ending in the resource name for
    // R.id.frameLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
