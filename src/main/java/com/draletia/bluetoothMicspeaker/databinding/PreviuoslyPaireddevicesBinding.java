/*
 * Binds the previuosly_paireddevices screen, whose RelativeLayout root holds a back image, a
 * LinearLayout container, a text view, a RecyclerView and a toolbar layout. Callers get the root
 * through getRoot and the children through final fields. inflate produces the tree and delegates
 * to bind. bind checks all five children, in the order back, banner_container, no_pairdevice_text,
 * paird_rv, toolbar, before any instance is made.
 */
package com.draletia.bluetoothMicspeaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draletia.bluetoothMicspeaker.R;

public final class PreviuoslyPaireddevicesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout bannerContainer;

  @NonNull
  public final TextView noPairdeviceText;

  @NonNull
  public final RecyclerView pairdRv;

  @NonNull
  public final RelativeLayout toolbar;

  /**
   * Private, so only bind creates instances, and no binding can hold a null child.
   */
  private PreviuoslyPaireddevicesBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull LinearLayout bannerContainer, @NonNull TextView noPairdeviceText,
      @NonNull RecyclerView pairdRv, @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.back = back;
    this.bannerContainer = bannerContainer;
    this.noPairdeviceText = noPairdeviceText;
    this.pairdRv = pairdRv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviuoslyPaireddevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviuoslyPaireddevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root rather than the parent, which bind needs.
    // If a parent is given, its layout params are still applied to the root.
    View root = inflater.inflate(R.layout.previuosly_paireddevices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviuoslyPaireddevicesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.banner_container;
      LinearLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.no_pairdevice_text;
      TextView noPairdeviceText = ViewBindings.findChildViewById(rootView, id);
      if (noPairdeviceText == null) {
        break missingId;
      }

      id = R.id.paird_rv;
      // A RecyclerView is required here; a plain view with id paird_rv fails the typed assignment
      // with ClassCastException.
      RecyclerView pairdRv = ViewBindings.findChildViewById(rootView, id);
      if (pairdRv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new PreviuoslyPaireddevicesBinding((RelativeLayout) rootView, back, bannerContainer,
          noPairdeviceText, pairdRv, toolbar);
    }
    // If only toolbar is absent, the first four lookups succeed, id ends at R.id.toolbar, and the
    // message names toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
