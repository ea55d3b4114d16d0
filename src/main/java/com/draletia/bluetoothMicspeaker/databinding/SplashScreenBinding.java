/*
 * Binds the splash_screen layout, a RelativeLayout root with two TextViews and one ImageView, to
 * typed fields. inflate creates the tree, and bind checks each id in order before building the
 * binding.
 */
package com.draletia.bluetoothMicspeaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draletia.bluetoothMicspeaker.R;

public final class SplashScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bttxt;

  @NonNull
  public final ImageView imgmain;

  @NonNull
  public final TextView toptxt;

  /**
   * Called only from bind after all three lookups succeed, so no field is ever null.
   */
  private SplashScreenBinding(@NonNull RelativeLayout rootView, @NonNull TextView bttxt,
      @NonNull ImageView imgmain, @NonNull TextView toptxt) {
    this.rootView = rootView;
    this.bttxt = bttxt;
    this.imgmain = imgmain;
    this.toptxt = toptxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the layout's own root comes back. Attaching, if requested, is done by hand
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashScreenBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // id keeps the id being looked up, so after a break it names the first missing view in the
      // order bttxt, imgmain, toptxt.
      id = R.id.bttxt;
      TextView bttxt = ViewBindings.findChildViewById(rootView, id);
      if (bttxt == null) {
        break missingId;
      }

      id = R.id.imgmain;
      ImageView imgmain = ViewBindings.findChildViewById(rootView, id);
      if (imgmain == null) {
        break missingId;
      }

      id = R.id.toptxt;
      TextView toptxt = ViewBindings.findChildViewById(rootView, id);
      if (toptxt == null) {
        break missingId;
      }

      // rootView is cast only here, so a root of another class throws ClassCastException even
      // after all three children are found.
      return new SplashScreenBinding((RelativeLayout) rootView, bttxt, imgmain, toptxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown for a layout lacking a required id; the message carries the full resource name from
    // getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
