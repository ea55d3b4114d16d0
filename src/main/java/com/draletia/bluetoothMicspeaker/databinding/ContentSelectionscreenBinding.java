/*
 * Binds the content_selectionscreen layout. bind looks up twelve child views by id and holds them
 * in final fields beside the RelativeLayout root: the Bluetooth status image and its animation
 * view, four action cards, the nav button, the banner container and several container layouts. All
 * construction goes through bind, which stops at the first missing id and throws with that id's
 * resource name. A binding that is built therefore has every field set, and callers may use any of
 * them without null checks.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.draletia.bluetoothMicspeaker.R;

public final class ContentSelectionscreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bannerContainer;

  @NonNull
  public final LottieAnimationView btAnimation;

  @NonNull
  public final ImageView btstatus;

  @NonNull
  public final RelativeLayout history;

  @NonNull
  public final RelativeLayout layoutadsid;

  @NonNull
  public final RelativeLayout middlely;

  @NonNull
  public final ImageView navBtn;

  @NonNull
  public final RelativeLayout pairFindDevice;

  @NonNull
  public final RelativeLayout searchDevice;

  @NonNull
  public final RelativeLayout settings;

  @NonNull
  public final ImageView topanim;

  @NonNull
  public final RelativeLayout toply;

  /**
   * Private, so bind is the only way in; its parameter order must stay in step with the argument
   * order of the call at the end of bind.
   */
  private ContentSelectionscreenBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bannerContainer, @NonNull LottieAnimationView btAnimation,
      @NonNull ImageView btstatus, @NonNull RelativeLayout history,
      @NonNull RelativeLayout layoutadsid, @NonNull RelativeLayout middlely,
      @NonNull ImageView navBtn, @NonNull RelativeLayout pairFindDevice,
      @NonNull RelativeLayout searchDevice, @NonNull RelativeLayout settings,
      @NonNull ImageView topanim, @NonNull RelativeLayout toply) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.btAnimation = btAnimation;
    this.btstatus = btstatus;
    this.history = history;
    this.layoutadsid = layoutadsid;
    this.middlely = middlely;
    this.navBtn = navBtn;
    this.pairFindDevice = pairFindDevice;
    this.searchDevice = searchDevice;
    this.settings = settings;
    this.topanim = topanim;
    this.toply = toply;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSelectionscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so parent only provides layout parameters, then adds the
   * root by hand when attachToParent is true; parent must not be null in that case.
   */
  @NonNull
  public static ContentSelectionscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_selectionscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSelectionscreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so when a lookup returns null and the block is left, id still
    // holds the missing view's id for the message below. Lookups run in the listed order, and only
    // the first absent view is reported.
    missingId: {
      id = R.id.banner_container;
      LinearLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      // The lookup's result type is taken from the variable, so a view of another type under
      // bt_animation fails with ClassCastException here rather than returning null.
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

      // The layout id nav_btn becomes the field navBtn; the lookup uses the layout's spelling.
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

      // Reached only when all twelve lookups succeed; the root must itself be a RelativeLayout or
      // the cast throws.
      return new ContentSelectionscreenBinding((RelativeLayout) rootView, bannerContainer,
          btAnimation, btstatus, history, layoutadsid, middlely, navBtn, pairFindDevice,
          searchDevice, settings, topanim, toply);
    }
    // Turns the stored id into its resource name, so the exception names the view that was missing
    // instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
