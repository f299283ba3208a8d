/*
 * Gives typed access to the views of the fragment_search layout. The inflate methods build the
 * view tree from that layout and pass its root to bind. bind looks up each required child by id in
 * a fixed order. It returns a binding holding all of them, or throws naming the first id it could
 * not find.
 */
package com.jaldarel.ebtwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldarel.ebtwallet.R;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayoutCompat noCoinListLayout;

  @NonNull
  public final RecyclerView recCoinList;

  @NonNull
  public final RecyclerView recSearchedCoinList;

  @NonNull
  public final RelativeLayout relativeBottomLoading;

  @NonNull
  public final AppCompatEditText search;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RelativeLayout toolbar;

  /**
   * Private, so instances come only from bind, after every child view has been found non-null.
   */
  private FragmentSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayoutCompat noCoinListLayout, @NonNull RecyclerView recCoinList,
      @NonNull RecyclerView recSearchedCoinList, @NonNull RelativeLayout relativeBottomLoading,
      @NonNull AppCompatEditText search, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.noCoinListLayout = noCoinListLayout;
    this.recCoinList = recCoinList;
    this.recSearchedCoinList = recSearchedCoinList;
    this.relativeBottomLoading = relativeBottomLoading;
    this.search = search;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the root gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching, so the returned view is the layout's own
    // root rather than the parent; the root is then added by hand.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so after a break id holds the first id not found; if
    // recCoinList is absent, id is R.id.recCoinList and later views are never looked up.
    missingId: {
      id = R.id.noCoinListLayout;
      // findChildViewById searches the descendants of rootView, not rootView itself, and yields
      // null when nothing matches.
      LinearLayoutCompat noCoinListLayout = ViewBindings.findChildViewById(rootView, id);
      if (noCoinListLayout == null) {
        break missingId;
      }

      id = R.id.recCoinList;
      RecyclerView recCoinList = ViewBindings.findChildViewById(rootView, id);
      if (recCoinList == null) {
        break missingId;
      }

      id = R.id.recSearchedCoinList;
      RecyclerView recSearchedCoinList = ViewBindings.findChildViewById(rootView, id);
      if (recSearchedCoinList == null) {
        break missingId;
      }

      id = R.id.relativeBottomLoading;
      RelativeLayout relativeBottomLoading = ViewBindings.findChildViewById(rootView, id);
      if (relativeBottomLoading == null) {
        break missingId;
      }

      id = R.id.search;
      AppCompatEditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout.
      return new FragmentSearchBinding((RelativeLayout) rootView, noCoinListLayout, recCoinList,
          recSearchedCoinList, relativeBottomLoading, search, swipeRefreshLayout, toolbar);
    }
    // Reached only through a break; the resource name makes the numeric id readable in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
