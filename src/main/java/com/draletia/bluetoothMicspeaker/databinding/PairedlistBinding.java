/*
 * Binds the pairedlist layout, a RelativeLayout row with two text views, an image and a button, to
 * typed fields, so callers reach them without further lookups. inflate creates the view tree, and
 * bind checks that each of the four children is present before any instance exists. The checks run
 * in the fixed order address, image, name, button. The fields are final and set once in the
 * private constructor.
 */
package com.draletia.bluetoothMicspeaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draletia.bluetoothMicspeaker.R;

public final class PairedlistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addressBtP;

  @NonNull
  public final ImageView imageDeviceP;

  @NonNull
  public final TextView nameBtP;

  @NonNull
  public final Button paireddevices;

  /**
   * All arguments come from bind after non-null checks, so every field is non-null for the life of
   * the binding.
   */
  private PairedlistBinding(@NonNull RelativeLayout rootView, @NonNull TextView addressBtP,
      @NonNull ImageView imageDeviceP, @NonNull TextView nameBtP,
      @NonNull Button paireddevices) {
    this.rootView = rootView;
    this.addressBtP = addressBtP;
    this.imageDeviceP = imageDeviceP;
    this.nameBtP = nameBtP;
    this.paireddevices = paireddevices;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PairedlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PairedlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root from the parent's layout params,
    // while attachment is left to the step below.
    View root = inflater.inflate(R.layout.pairedlist, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PairedlistBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.address_bt_p;
      TextView addressBtP = ViewBindings.findChildViewById(rootView, id);
      if (addressBtP == null) {
        break missingId;
      }

      id = R.id.image_device_p;
      ImageView imageDeviceP = ViewBindings.findChildViewById(rootView, id);
      if (imageDeviceP == null) {
        break missingId;
      }

      id = R.id.name_bt_p;
      TextView nameBtP = ViewBindings.findChildViewById(rootView, id);
      if (nameBtP == null) {
        break missingId;
      }

      id = R.id.paireddevices;
      // findChildViewById returns its result as the target type, so a view with this id but of
      // another class fails at this assignment with ClassCastException.
      Button paireddevices = ViewBindings.findChildViewById(rootView, id);
      if (paireddevices == null) {
        break missingId;
      }

      return new PairedlistBinding((RelativeLayout) rootView, addressBtP, imageDeviceP, nameBtP,
          paireddevices);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
