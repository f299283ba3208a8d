/*
 * Binds the send-coin layout, rooted at a NestedScrollView, to eight typed child views, among them
 * the etAmount and etToAddress edit texts, the qrScan image and the send button. Either inflate
 * overload creates the tree and hands it to bind. bind looks up the children by ID in declaration
 * order and builds the binding only when all are present. A missing child stops the lookups at
 * once and causes a NullPointerException naming that child's resource.
 */
package com.jaldarel.ebtwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldarel.ebtwallet.R;

public final class ActivitySendCoinBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot typed as NestedScrollView so callers need no cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final AppCompatEditText etAmount;

  @NonNull
  public final AppCompatEditText etToAddress;

  @NonNull
  public final AppCompatImageView qrScan;

  @NonNull
  public final AppCompatButton send;

  @NonNull
  public final AppCompatTextView sendTokenName;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final AppCompatTextView totalAmount;

  /**
   * Within this class only bind calls this constructor, after each of the eight lookups returned a
   * view.
   */
  private ActivitySendCoinBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatImageView close, @NonNull AppCompatEditText etAmount,
      @NonNull AppCompatEditText etToAddress, @NonNull AppCompatImageView qrScan,
      @NonNull AppCompatButton send, @NonNull AppCompatTextView sendTokenName,
      @NonNull RelativeLayout toolbar, @NonNull AppCompatTextView totalAmount) {
    this.rootView = rootView;
    this.close = close;
    this.etAmount = etAmount;
    this.etToAddress = etToAddress;
    this.qrScan = qrScan;
    this.send = send;
    this.sendTokenName = sendTokenName;
    this.toolbar = toolbar;
    this.totalAmount = totalAmount;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendCoinBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the returned root is detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root rather than parent,
    // which bind needs. Attaching, when requested, happens on the next lines and then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_send_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendCoinBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup jumps past the return to the throw, and id still holds the ID tried last.
    // For example, with close and etAmount found and etToAddress missing, id is R.id.etToAddress
    // and the message names that view.
    missingId: {
      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.etAmount;
      AppCompatEditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.etToAddress;
      AppCompatEditText etToAddress = ViewBindings.findChildViewById(rootView, id);
      if (etToAddress == null) {
        break missingId;
      }

      id = R.id.qrScan;
      AppCompatImageView qrScan = ViewBindings.findChildViewById(rootView, id);
      if (qrScan == null) {
        break missingId;
      }

      id = R.id.send;
      AppCompatButton send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.sendTokenName;
      AppCompatTextView sendTokenName = ViewBindings.findChildViewById(rootView, id);
      if (sendTokenName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.totalAmount;
      AppCompatTextView totalAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalAmount == null) {
        break missingId;
      }

      // The cast to NestedScrollView throws ClassCastException if the bound tree has a different
      // root type.
      return new ActivitySendCoinBinding((NestedScrollView) rootView, close, etAmount, etToAddress,
          qrScan, send, sendTokenName, toolbar, totalAmount);
    }
    // The integer ID is turned into its resource name so the exception identifies the missing view
    // by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
