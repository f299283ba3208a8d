/*
 * Binds the home screen layout, giving typed references to its root and fourteen child views.
 * These are an app bar with a collapsing toolbar layout, balance and user name text views, a
 * swipe-refresh container, a nested scroll view, a token list, and layouts named for transactions
 * and bottom loading. The two inflate overloads funnel into bind, which finds each child by id and
 * builds the binding only if every one exists; otherwise it throws with the first missing id.
 * Fields are public and final, so callers read the views directly and the set cannot change after
 * bind.
 */
package com.jaldarel.ebtwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldarel.ebtwallet.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts to RelativeLayout, so the layout's
   * top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarProfile;

  @NonNull
  public final AppCompatTextView importToken;

  @NonNull
  public final AppCompatTextView myBalanceEth;

  @NonNull
  public final AppCompatTextView myBalanceUsd;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final LinearLayout noTransactionLayout;

  @NonNull
  public final RecyclerView recToken;

  @NonNull
  public final RelativeLayout relativeBottomLoading;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Typed as a RelativeLayout rather than a toolbar widget, so only RelativeLayout methods are
   * available on it.
   */
  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayoutProfile;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final LinearLayoutCompat transactionLayout;

  @NonNull
  public final AppCompatTextView userName;

  /**
   * The root and fourteen children arrive in the same order bind looks them up; only bind calls
   * this, and it passes none of them as null.
   */
  private FragmentHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarProfile, @NonNull AppCompatTextView importToken,
      @NonNull AppCompatTextView myBalanceEth, @NonNull AppCompatTextView myBalanceUsd,
      @NonNull NestedScrollView nestedScrollView, @NonNull LinearLayout noTransactionLayout,
      @NonNull RecyclerView recToken, @NonNull RelativeLayout relativeBottomLoading,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RelativeLayout toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayoutProfile, @NonNull RelativeLayout topLayout,
      @NonNull LinearLayoutCompat transactionLayout, @NonNull AppCompatTextView userName) {
    this.rootView = rootView;
    this.appBarProfile = appBarProfile;
    this.importToken = importToken;
    this.myBalanceEth = myBalanceEth;
    this.myBalanceUsd = myBalanceUsd;
    this.nestedScrollView = nestedScrollView;
    this.noTransactionLayout = noTransactionLayout;
    this.recToken = recToken;
    this.relativeBottomLoading = relativeBottomLoading;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.toolbarLayoutProfile = toolbarLayoutProfile;
    this.topLayout = topLayout;
    this.transactionLayout = transactionLayout;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root has no container layout params until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attaching off, so the returned view is the layout root, which bind needs; the
    // parent only contributes layout params.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order. Snake-case ids such as app_bar_profile, swipe_refresh_layout and
    // toolbar_layout_profile are read into the camel-case fields appBarProfile, swipeRefreshLayout
    // and toolbarLayoutProfile.
    missingId: {
      id = R.id.app_bar_profile;
      AppBarLayout appBarProfile = ViewBindings.findChildViewById(rootView, id);
      if (appBarProfile == null) {
        break missingId;
      }

      id = R.id.importToken;
      AppCompatTextView importToken = ViewBindings.findChildViewById(rootView, id);
      if (importToken == null) {
        break missingId;
      }

      id = R.id.myBalanceEth;
      AppCompatTextView myBalanceEth = ViewBindings.findChildViewById(rootView, id);
      if (myBalanceEth == null) {
        break missingId;
      }

      id = R.id.myBalanceUsd;
      AppCompatTextView myBalanceUsd = ViewBindings.findChildViewById(rootView, id);
      if (myBalanceUsd == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.noTransactionLayout;
      LinearLayout noTransactionLayout = ViewBindings.findChildViewById(rootView, id);
      if (noTransactionLayout == null) {
        break missingId;
      }

      id = R.id.recToken;
      RecyclerView recToken = ViewBindings.findChildViewById(rootView, id);
      if (recToken == null) {
        break missingId;
      }

      id = R.id.relativeBottomLoading;
      RelativeLayout relativeBottomLoading = ViewBindings.findChildViewById(rootView, id);
      if (relativeBottomLoading == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The toolbar id is searched for under this rootView, so a different layout that reuses the
      // same id name does not affect this lookup.
      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout_profile;
      CollapsingToolbarLayout toolbarLayoutProfile = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutProfile == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.transactionLayout;
      LinearLayoutCompat transactionLayout = ViewBindings.findChildViewById(rootView, id);
      if (transactionLayout == null) {
        break missingId;
      }

      id = R.id.userName;
      AppCompatTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null views; the cast throws
      // ClassCastException if rootView is not a RelativeLayout.
      return new FragmentHomeBinding((RelativeLayout) rootView, appBarProfile, importToken,
          myBalanceEth, myBalanceUsd, nestedScrollView, noTransactionLayout, recToken,
          relativeBottomLoading, swipeRefreshLayout, toolbar, toolbarLayoutProfile, topLayout,
          transactionLayout, userName);
    }
    // Only a break lands here, with id left at the failing lookup. For example, if the swipe
    // refresh layout is missing, the eight lookups before it pass, the five after it are skipped,
    // and the message names swipe_refresh_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
