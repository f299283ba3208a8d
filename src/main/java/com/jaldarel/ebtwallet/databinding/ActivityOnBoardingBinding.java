/*
 * Gives the onboarding layout typed access to its four required views: a TabLayout, a
 * RelativeLayout, a text view and a ViewPager2. The inflate overloads create the tree and defer to
 * bind. bind finds the four children by ID in order and either builds the binding or throws,
 * naming the first child it could not find.
 */
package com.jaldarel.ebtwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.jaldarel.ebtwallet.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityOnBoardingBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot as a RelativeLayout, so callers get the root without
   * casting.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TabLayout dotsIndicator;

  @NonNull
  public final RelativeLayout dotsIndicatorLayout;

  @NonNull
  public final AppCompatTextView onBoardingNext;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityOnBoardingBinding(@NonNull RelativeLayout rootView,
      @NonNull TabLayout dotsIndicator, @NonNull RelativeLayout dotsIndicatorLayout,
      @NonNull AppCompatTextView onBoardingNext, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.dotsIndicator = dotsIndicator;
    this.dotsIndicatorLayout = dotsIndicatorLayout;
    this.onBoardingNext = onBoardingNext;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false yields the layout's own root, carrying
    // layout params derived from parent. Attaching it separately keeps bind working on that root
    // rather than on parent.
    View root = inflater.inflate(R.layout.activity_on_boarding, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnBoardingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null result at any step breaks out before the return, leaving id set to that step's ID for
    // the error message. For example, with the first three views found and viewPager missing, id
    // equals R.id.viewPager.
    missingId: {
      id = R.id.dotsIndicator;
      TabLayout dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.dotsIndicatorLayout;
      RelativeLayout dotsIndicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicatorLayout == null) {
        break missingId;
      }

      id = R.id.onBoardingNext;
      AppCompatTextView onBoardingNext = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingNext == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the bound root is not a RelativeLayout.
      return new ActivityOnBoardingBinding((RelativeLayout) rootView, dotsIndicator,
          dotsIndicatorLayout, onBoardingNext, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
