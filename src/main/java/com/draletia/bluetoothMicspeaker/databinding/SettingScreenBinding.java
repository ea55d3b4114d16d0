/*
 * Binds the views of the setting_screen layout, a RelativeLayout root with thirteen required
 * children, to typed fields. inflate builds the tree and passes its root to bind. bind looks up
 * each id in a fixed order, then either builds the binding through the private constructor or
 * throws for the first id it cannot find.
 */
package com.draletia.bluetoothMicspeaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draletia.bluetoothMicspeaker.R;

/**
 * Bindings come only from bind, so every public field is set and non-null.
 */
public final class SettingScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RelativeLayout moreapps;

  @NonNull
  public final ImageView myImg1;

  @NonNull
  public final ImageView myImg2;

  @NonNull
  public final ImageView myImg3;

  @NonNull
  public final ImageView myImg4;

  @NonNull
  public final ImageView myImg5;

  @NonNull
  public final RelativeLayout notification;

  @NonNull
  public final RelativeLayout privacypolicy;

  @NonNull
  public final RelativeLayout sendfeedback;

  @NonNull
  public final RelativeLayout shareapp;

  /**
   * Because it is declared as SwitchCompat, the view under this id must be that class or a
   * subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final SwitchCompat switchnotificaton;

  @NonNull
  public final RelativeLayout toolbar;

  /**
   * Just stores the references; bind has already null-checked each one.
   */
  private SettingScreenBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull RelativeLayout moreapps, @NonNull ImageView myImg1, @NonNull ImageView myImg2,
      @NonNull ImageView myImg3, @NonNull ImageView myImg4, @NonNull ImageView myImg5,
      @NonNull RelativeLayout notification, @NonNull RelativeLayout privacypolicy,
      @NonNull RelativeLayout sendfeedback, @NonNull RelativeLayout shareapp,
      @NonNull SwitchCompat switchnotificaton, @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.back = back;
    this.moreapps = moreapps;
    this.myImg1 = myImg1;
    this.myImg2 = myImg2;
    this.myImg3 = myImg3;
    this.myImg4 = myImg4;
    this.myImg5 = myImg5;
    this.notification = notification;
    this.privacypolicy = privacypolicy;
    this.sendfeedback = sendfeedback;
    this.shareapp = shareapp;
    this.switchnotificaton = switchnotificaton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind was given.
    return rootView;
  }

  @NonNull
  public static SettingScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns this layout's root, not parent. parent, when given,
    // still supplies layout params.
    View root = inflater.inflate(R.layout.setting_screen, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingScreenBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The root is not cast until every lookup passes. A root of another type with all ids
      // present therefore fails only at the constructor call below.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.moreapps;
      RelativeLayout moreapps = ViewBindings.findChildViewById(rootView, id);
      if (moreapps == null) {
        break missingId;
      }

      id = R.id.my_img_1;
      ImageView myImg1 = ViewBindings.findChildViewById(rootView, id);
      if (myImg1 == null) {
        break missingId;
      }

      id = R.id.my_img_2;
      ImageView myImg2 = ViewBindings.findChildViewById(rootView, id);
      if (myImg2 == null) {
        break missingId;
      }

      id = R.id.my_img_3;
      ImageView myImg3 = ViewBindings.findChildViewById(rootView, id);
      if (myImg3 == null) {
        break missingId;
      }

      id = R.id.my_img_4;
      ImageView myImg4 = ViewBindings.findChildViewById(rootView, id);
      if (myImg4 == null) {
        break missingId;
      }

      id = R.id.my_img_5;
      ImageView myImg5 = ViewBindings.findChildViewById(rootView, id);
      if (myImg5 == null) {
        break missingId;
      }

      id = R.id.notification;
      RelativeLayout notification = ViewBindings.findChildViewById(rootView, id);
      if (notification == null) {
        break missingId;
      }

      id = R.id.privacypolicy;
      RelativeLayout privacypolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacypolicy == null) {
        break missingId;
      }

      id = R.id.sendfeedback;
      RelativeLayout sendfeedback = ViewBindings.findChildViewById(rootView, id);
      if (sendfeedback == null) {
        break missingId;
      }

      id = R.id.shareapp;
      RelativeLayout shareapp = ViewBindings.findChildViewById(rootView, id);
      if (shareapp == null) {
        break missingId;
      }

      id = R.id.switchnotificaton;
      SwitchCompat switchnotificaton = ViewBindings.findChildViewById(rootView, id);
      if (switchnotificaton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only here, so a root of another type throws
      // ClassCastException even though every child was found.
      return new SettingScreenBinding((RelativeLayout) rootView, back, moreapps, myImg1, myImg2,
          myImg3, myImg4, myImg5, notification, privacypolicy, sendfeedback, shareapp,
          switchnotificaton, toolbar);
    }
    // Only reached after a break. id then holds the first missing id in lookup order; for example,
    // it is back when none of the views exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
