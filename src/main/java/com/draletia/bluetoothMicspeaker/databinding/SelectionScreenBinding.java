/*
 * Binds the views of the selection_screen layout to typed fields, so callers can reach them
 * without their own findViewById calls. Either inflate overload builds the view tree and hands its
 * root to bind. bind can also be called directly on a tree inflated elsewhere. It checks each of
 * twenty-two required ids in a fixed order and calls the private constructor only when all of them
 * are found. The root must be a DrawerLayout, and a binding holds nothing but the final view
 * references set once at construction.
 */
package com.draletia.bluetoothMicspeaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.navigation.NavigationView;
import com.draletia.bluetoothMicspeaker.R;

/**
 * Instances come only from bind, because the constructor is private, so every public field below
 * is non-null once a binding is returned.
 */
public final class SelectionScreenBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * This is the same object as the root returned by getRoot. bind casts rootView to DrawerLayout
   * for both fields instead of looking this one up by id.
   */
  @NonNull
  public final DrawerLayout DrawerLayout;

  @NonNull
  public final NavigationView SideNavigation;

  @NonNull
  public final LinearLayout bannerContainer;

  @NonNull
  public final LottieAnimationView btAnimation;

  @NonNull
  public final ImageView btstatus;

  @NonNull
  public final RelativeLayout history;

  @NonNull
  public final RelativeLayout home;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img5;

  @NonNull
  public final ImageView img6;

  @NonNull
  public final RelativeLayout layoutadsid;

  @NonNull
  public final RelativeLayout middlely;

  @NonNull
  public final RelativeLayout moreapps;

  @NonNull
  public final ImageView navBtn;

  @NonNull
  public final RelativeLayout pairFindDevice;

  @NonNull
  public final RelativeLayout pairdevices;

  @NonNull
  public final RelativeLayout privacypolicy;

  @NonNull
  public final RelativeLayout scanner;

  @NonNull
  public final RelativeLayout searchDevice;

  @NonNull
  public final RelativeLayout settings;

  @NonNull
  public final ImageView topanim;

  @NonNull
  public final RelativeLayout toply;

  private SelectionScreenBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout DrawerLayout,
      @NonNull NavigationView SideNavigation, @NonNull LinearLayout bannerContainer,
      @NonNull LottieAnimationView btAnimation, @NonNull ImageView btstatus,
      @NonNull RelativeLayout history, @NonNull RelativeLayout home, @NonNull ImageView img1,
      @NonNull ImageView img2, @NonNull ImageView img5, @NonNull ImageView img6,
      @NonNull RelativeLayout layoutadsid, @NonNull RelativeLayout middlely,
      @NonNull RelativeLayout moreapps, @NonNull ImageView navBtn,
      @NonNull RelativeLayout pairFindDevice, @NonNull RelativeLayout pairdevices,
      @NonNull RelativeLayout privacypolicy, @NonNull RelativeLayout scanner,
      @NonNull RelativeLayout searchDevice, @NonNull RelativeLayout settings,
      @NonNull ImageView topanim, @NonNull RelativeLayout toply) {
    this.rootView = rootView;
    this.DrawerLayout = DrawerLayout;
    this.SideNavigation = SideNavigation;
    this.bannerContainer = bannerContainer;
    this.btAnimation = btAnimation;
    this.btstatus = btstatus;
    this.history = history;
    this.home = home;
    this.img1 = img1;
    this.img2 = img2;
    this.img5 = img5;
    this.img6 = img6;
    this.layoutadsid = layoutadsid;
    this.middlely = middlely;
    this.moreapps = moreapps;
    this.navBtn = navBtn;
    this.pairFindDevice = pairFindDevice;
    this.pairdevices = pairdevices;
    this.privacypolicy = privacypolicy;
    this.scanner = scanner;
    this.searchDevice = searchDevice;
    this.settings = settings;
    this.topanim = topanim;
    this.toply = toply;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    // Returns the DrawerLayout given to the constructor: the view passed to bind, or the one
    // created by inflate.
    return rootView;
  }

  @NonNull
  public static SelectionScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectionScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when the caller asked to attach, so the inflater returns this layout's own
    // root rather than the parent. A non-null parent still supplies the layout params for that
    // root.
    View root = inflater.inflate(R.layout.selection_screen, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static SelectionScreenBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a DrawerLayout fails with
      // ClassCastException rather than the missing-id error below.
      DrawerLayout DrawerLayout = (DrawerLayout) rootView;

      // id is set before each lookup so that after a break it still holds the id that failed. Only
      // the first missing view in this order is reported: if both history and scanner are absent,
      // the message names history.
      id = R.id.SideNavigation;
      // The result is cast to the declared type at the assignment, so a view with this id but
      // another class throws ClassCastException instead of giving null.
      NavigationView SideNavigation = ViewBindings.findChildViewById(rootView, id);
      if (SideNavigation == null) {
        break missingId;
      }

      id = R.id.banner_container;
      LinearLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.bt_animation;
      LottieAnimationView btAnimation = ViewBindings.findChildViewById(rootView, id);
      if (btAnimation == null) {
        break missingId;
      }

      id = R.id.btstatus;
      ImageView btstatus = ViewBindings.findChildViewById(rootView, id);
      if (btstatus == null) {
        break missingId;
      }

      id = R.id.history;
      RelativeLayout history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.home;
      RelativeLayout home = ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img5;
      ImageView img5 = ViewBindings.findChildViewById(rootView, id);
      if (img5 == null) {
        break missingId;
      }

      id = R.id.img6;
      ImageView img6 = ViewBindings.findChildViewById(rootView, id);
      if (img6 == null) {
        break missingId;
      }

      id = R.id.layoutadsid;
      RelativeLayout layoutadsid = ViewBindings.findChildViewById(rootView, id);
      if (layoutadsid == null) {
        break missingId;
      }

      id = R.id.middlely;
      RelativeLayout middlely = ViewBindings.findChildViewById(rootView, id);
      if (middlely == null) {
        break missingId;
      }

      id = R.id.moreapps;
      RelativeLayout moreapps = ViewBindings.findChildViewById(rootView, id);
      if (moreapps == null) {
        break missingId;
      }

      id = R.id.nav_btn;
      ImageView navBtn = ViewBindings.findChildViewById(rootView, id);
      if (navBtn == null) {
        break missingId;
      }

      id = R.id.pairFindDevice;
      RelativeLayout pairFindDevice = ViewBindings.findChildViewById(rootView, id);
      if (pairFindDevice == null) {
        break missingId;
      }

      id = R.id.pairdevices;
      RelativeLayout pairdevices = ViewBindings.findChildViewById(rootView, id);
      if (pairdevices == null) {
        break missingId;
      }

      id = R.id.privacypolicy;
      RelativeLayout privacypolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacypolicy == null) {
        break missingId;
      }

      id = R.id.scanner;
      RelativeLayout scanner = ViewBindings.findChildViewById(rootView, id);
      if (scanner == null) {
        break missingId;
      }

      id = R.id.searchDevice;
      RelativeLayout searchDevice = ViewBindings.findChildViewById(rootView, id);
      if (searchDevice == null) {
        break missingId;
      }

      id = R.id.settings;
      RelativeLayout settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.topanim;
      ImageView topanim = ViewBindings.findChildViewById(rootView, id);
      if (topanim == null) {
        break missingId;
      }

      id = R.id.toply;
      RelativeLayout toply = ViewBindings.findChildViewById(rootView, id);
      if (toply == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded. rootView is cast again for the root
      // field, which gives the same object as DrawerLayout.
      return new SelectionScreenBinding((DrawerLayout) rootView, DrawerLayout, SideNavigation,
          bannerContainer, btAnimation, btstatus, history, home, img1, img2, img5, img6,
          layoutadsid, middlely, moreapps, navBtn, pairFindDevice, pairdevices, privacypolicy,
          scanner, searchDevice, settings, topanim, toply);
    }
    // Runs only after a break. getResourceName turns the failing numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout without a required view yields no partial binding; the caller gets this exception
    // instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
