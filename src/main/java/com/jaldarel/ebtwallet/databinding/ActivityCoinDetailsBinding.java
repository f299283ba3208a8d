/*
 * Holds typed references to the sixteen child views of the activity_coin_details layout: image and
 * text views, a radioGroup, and the buttons rb1h, rb24h, rb7d, rb30d and rb60d. Either inflate
 * creates the layout and passes its root to bind, or a caller binds a tree it already has. bind
 * looks up each id in a fixed order and stops at the first one that is missing. It builds the
 * object only when all sixteen are present, so no field is ever null in a constructed instance.
 */
package com.jaldarel.ebtwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldarel.ebtwallet.R;

public final class ActivityCoinDetailsBinding implements ViewBinding {
  /**
   * Private and reached through getRoot. Its static type must match the cast in bind, or binding
   * fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final AppCompatImageView changeImage;

  @NonNull
  public final AppCompatTextView changeValue;

  @NonNull
  public final AppCompatTextView coinDescription;

  @NonNull
  public final AppCompatImageView coinIcon;

  @NonNull
  public final AppCompatTextView coinName;

  @NonNull
  public final AppCompatTextView coinNameHeader;

  @NonNull
  public final AppCompatTextView coinSymbol;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rb1h;

  @NonNull
  public final RadioButton rb24h;

  @NonNull
  public final RadioButton rb30d;

  @NonNull
  public final RadioButton rb60d;

  @NonNull
  public final RadioButton rb7d;

  @NonNull
  public final AppCompatTextView tvAbout;

  @NonNull
  public final AppCompatTextView usdPrice;

  /**
   * Private, so instances come only from bind, which checks each argument first. The argument
   * order here has to match the order of the call in bind.
   */
  private ActivityCoinDetailsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView back, @NonNull AppCompatImageView changeImage,
      @NonNull AppCompatTextView changeValue, @NonNull AppCompatTextView coinDescription,
      @NonNull AppCompatImageView coinIcon, @NonNull AppCompatTextView coinName,
      @NonNull AppCompatTextView coinNameHeader, @NonNull AppCompatTextView coinSymbol,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton rb1h, @NonNull RadioButton rb24h,
      @NonNull RadioButton rb30d, @NonNull RadioButton rb60d, @NonNull RadioButton rb7d,
      @NonNull AppCompatTextView tvAbout, @NonNull AppCompatTextView usdPrice) {
    this.rootView = rootView;
    this.back = back;
    this.changeImage = changeImage;
    this.changeValue = changeValue;
    this.coinDescription = coinDescription;
    this.coinIcon = coinIcon;
    this.coinName = coinName;
    this.coinNameHeader = coinNameHeader;
    this.coinSymbol = coinSymbol;
    this.radioGroup = radioGroup;
    this.rb1h = rb1h;
    this.rb24h = rb24h;
    this.rb30d = rb30d;
    this.rb60d = rb60d;
    this.rb7d = rb7d;
    this.tvAbout = tvAbout;
    this.usdPrice = usdPrice;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoinDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout with no parent and leaves it detached, which fits a root that will be
    // handed to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoinDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is used only to build layout params for the new root. Attaching is left to
    // the next step, so addView is called at most once.
    View root = inflater.inflate(R.layout.activity_coin_details, parent, false);
    // A true flag with a null parent fails at addView, so callers must pair attachToParent with a
    // real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoinDetailsBinding bind(@NonNull View rootView) {
    // Updated before each lookup. When a break leaves the block, it still holds the id whose
    // lookup returned null.
    int id;
    // Labeled block: any break skips the constructor call and falls through to the error path. If
    // several views are missing, only the first one in this order is reported.
    missingId: {
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.changeImage;
      AppCompatImageView changeImage = ViewBindings.findChildViewById(rootView, id);
      if (changeImage == null) {
        break missingId;
      }

      id = R.id.changeValue;
      AppCompatTextView changeValue = ViewBindings.findChildViewById(rootView, id);
      if (changeValue == null) {
        break missingId;
      }

      id = R.id.coinDescription;
      AppCompatTextView coinDescription = ViewBindings.findChildViewById(rootView, id);
      if (coinDescription == null) {
        break missingId;
      }

      id = R.id.coinIcon;
      AppCompatImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinIcon == null) {
        break missingId;
      }

      id = R.id.coinName;
      AppCompatTextView coinName = ViewBindings.findChildViewById(rootView, id);
      if (coinName == null) {
        break missingId;
      }

      id = R.id.coinNameHeader;
      AppCompatTextView coinNameHeader = ViewBindings.findChildViewById(rootView, id);
      if (coinNameHeader == null) {
        break missingId;
      }

      id = R.id.coinSymbol;
      AppCompatTextView coinSymbol = ViewBindings.findChildViewById(rootView, id);
      if (coinSymbol == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      // Found by id like the others. Its buttons are not read from it but are each looked up again
      // from the root below.
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // findChildViewById asks each direct child of rootView to search its own subtree, so a
      // button is found whether or not it sits inside radioGroup.
      id = R.id.rb1h;
      RadioButton rb1h = ViewBindings.findChildViewById(rootView, id);
      if (rb1h == null) {
        break missingId;
      }

      id = R.id.rb24h;
      RadioButton rb24h = ViewBindings.findChildViewById(rootView, id);
      if (rb24h == null) {
        break missingId;
      }

      id = R.id.rb30d;
      RadioButton rb30d = ViewBindings.findChildViewById(rootView, id);
      if (rb30d == null) {
        break missingId;
      }

      id = R.id.rb60d;
      RadioButton rb60d = ViewBindings.findChildViewById(rootView, id);
      if (rb60d == null) {
        break missingId;
      }

      id = R.id.rb7d;
      RadioButton rb7d = ViewBindings.findChildViewById(rootView, id);
      if (rb7d == null) {
        break missingId;
      }

      id = R.id.tvAbout;
      AppCompatTextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.usdPrice;
      AppCompatTextView usdPrice = ViewBindings.findChildViewById(rootView, id);
      if (usdPrice == null) {
        break missingId;
      }

      // The cast assumes the root of the layout is a LinearLayoutCompat. Binding any other root
      // type throws here, even when every child was found.
      return new ActivityCoinDetailsBinding((LinearLayoutCompat) rootView, back, changeImage,
          changeValue, coinDescription, coinIcon, coinName, coinNameHeader, coinSymbol, radioGroup,
          rb1h, rb24h, rb30d, rb60d, rb7d, tvAbout, usdPrice);
    }
    // Example: if back through rb1h are all found but rb24h is not, id still equals R.id.rb24h and
    // the message ends with the resource name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
