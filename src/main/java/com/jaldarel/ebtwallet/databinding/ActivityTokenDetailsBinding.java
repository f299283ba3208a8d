/*
 * Wraps the token details layout in a holder of twenty typed view references (the RelativeLayout
 * root plus nineteen children), covering the app bar, balance texts, action buttons, scroll and
 * refresh containers and the transaction list. Both inflate overloads inflate the layout and pass
 * it to bind. bind finds each child by ID in a fixed order, records the current ID before each
 * lookup, and stops at the first one that is absent. It then either returns a fully filled holder
 * or throws, so callers never receive a holder with a null field.
 */
package com.jaldarel.ebtwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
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

public final class ActivityTokenDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayoutCompat actionLayout;

  /**
   * Stored under the field name appBarProfile, but bind finds it through the underscored layout ID
   * app_bar_profile; a rename in the layout must keep that ID.
   */
  @NonNull
  public final AppBarLayout appBarProfile;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final LinearLayoutCompat buy;

  @NonNull
  public final AppCompatTextView myBalanceEth;

  @NonNull
  public final AppCompatTextView myBalanceUsd;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final LinearLayout noTransactionLayout;

  @NonNull
  public final LinearLayoutCompat receive;

  @NonNull
  public final RecyclerView recyclerViewTH;

  @NonNull
  public final RelativeLayout relativeBottomLoading;

  @NonNull
  public final LinearLayoutCompat send;

  @NonNull
  public final LinearLayoutCompat swap;

  /**
   * Found through the layout ID swipe_refresh_layout, not an ID matching this field's name.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final AppCompatTextView tokenHeaderName;

  @NonNull
  public final RelativeLayout toolbar;

  /**
   * Found through the layout ID toolbar_layout_profile, not an ID matching this field's name.
   */
  @NonNull
  public final CollapsingToolbarLayout toolbarLayoutProfile;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final LinearLayoutCompat transactionLayout;

  /**
   * Private, so instances come only from bind. Several parameters share a type: six
   * LinearLayoutCompat, four RelativeLayout counting the root, and three AppCompatTextView.
   * Reordering the arguments in bind would still compile but would wire the wrong views to these
   * fields.
   */
  private ActivityTokenDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayoutCompat actionLayout, @NonNull AppBarLayout appBarProfile,
      @NonNull AppCompatImageView back, @NonNull LinearLayoutCompat buy,
      @NonNull AppCompatTextView myBalanceEth, @NonNull AppCompatTextView myBalanceUsd,
      @NonNull NestedScrollView nestedScrollView, @NonNull LinearLayout noTransactionLayout,
      @NonNull LinearLayoutCompat receive, @NonNull RecyclerView recyclerViewTH,
      @NonNull RelativeLayout relativeBottomLoading, @NonNull LinearLayoutCompat send,
      @NonNull LinearLayoutCompat swap, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull AppCompatTextView tokenHeaderName, @NonNull RelativeLayout toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayoutProfile, @NonNull RelativeLayout topLayout,
      @NonNull LinearLayoutCompat transactionLayout) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.appBarProfile = appBarProfile;
    this.back = back;
    this.buy = buy;
    this.myBalanceEth = myBalanceEth;
    this.myBalanceUsd = myBalanceUsd;
    this.nestedScrollView = nestedScrollView;
    this.noTransactionLayout = noTransactionLayout;
    this.receive = receive;
    this.recyclerViewTH = recyclerViewTH;
    this.relativeBottomLoading = relativeBottomLoading;
    this.send = send;
    this.swap = swap;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tokenHeaderName = tokenHeaderName;
    this.toolbar = toolbar;
    this.toolbarLayoutProfile = toolbarLayoutProfile;
    this.topLayout = topLayout;
    this.transactionLayout = transactionLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTokenDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout parameters are not turned into real LayoutParams at
    // inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTokenDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added manually below; attachToParent true with a null
    // parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_token_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTokenDetailsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its ID.
    int id;
    // The order of these checks decides which ID is reported when several views are absent. For
    // example, if both buy and swap are missing, id still holds R.id.buy when the block exits, so
    // the exception names buy.
    missingId: {
      id = R.id.actionLayout;
      LinearLayoutCompat actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      // The ID is assigned to id before the lookup so that a break leaves it pointing at the view
      // that was not found.
      id = R.id.app_bar_profile;
      AppBarLayout appBarProfile = ViewBindings.findChildViewById(rootView, id);
      if (appBarProfile == null) {
        break missingId;
      }

      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.buy;
      LinearLayoutCompat buy = ViewBindings.findChildViewById(rootView, id);
      if (buy == null) {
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

      id = R.id.receive;
      LinearLayoutCompat receive = ViewBindings.findChildViewById(rootView, id);
      if (receive == null) {
        break missingId;
      }

      id = R.id.recyclerViewTH;
      RecyclerView recyclerViewTH = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTH == null) {
        break missingId;
      }

      id = R.id.relativeBottomLoading;
      RelativeLayout relativeBottomLoading = ViewBindings.findChildViewById(rootView, id);
      if (relativeBottomLoading == null) {
        break missingId;
      }

      id = R.id.send;
      LinearLayoutCompat send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.swap;
      LinearLayoutCompat swap = ViewBindings.findChildViewById(rootView, id);
      if (swap == null) {
        break missingId;
      }

      // Another underscored ID; the same view is exposed as swipeRefreshLayout.
      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tokenHeaderName;
      AppCompatTextView tokenHeaderName = ViewBindings.findChildViewById(rootView, id);
      if (tokenHeaderName == null) {
        break missingId;
      }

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

      // The root is cast only after all nineteen lookups succeed; a root that is not a
      // RelativeLayout throws ClassCastException here instead of the missing-ID error.
      return new ActivityTokenDetailsBinding((RelativeLayout) rootView, actionLayout, appBarProfile,
          back, buy, myBalanceEth, myBalanceUsd, nestedScrollView, noTransactionLayout, receive,
          recyclerViewTH, relativeBottomLoading, send, swap, swipeRefreshLayout, tokenHeaderName,
          toolbar, toolbarLayoutProfile, topLayout, transactionLayout);
    }
    // Reached only by a break, so id always holds the last ID tried, which is the first absent
    // one; getResourceName expands it to package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
