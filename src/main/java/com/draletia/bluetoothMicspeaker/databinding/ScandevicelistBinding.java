/*
 * Binds the scandevicelist row, a RelativeLayout root with address and name text views, an image
 * and a button, to typed final fields. inflate creates the views, and bind verifies the four
 * children in the order address_bt, image_device, name_bt, pair. bind throws for the first child
 * that is absent, so only a fully found set produces a binding.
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

public final class ScandevicelistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The fields are public and final, so holders read them directly, and each stays tied to the
   * same view for the binding's life.
   */
  @NonNull
  public final TextView addressBt;

  @NonNull
  public final ImageView imageDevice;

  @NonNull
  public final TextView nameBt;

  @NonNull
  public final Button pair;

  private ScandevicelistBinding(@NonNull RelativeLayout rootView, @NonNull TextView addressBt,
      @NonNull ImageView imageDevice, @NonNull TextView nameBt, @NonNull Button pair) {
    this.rootView = rootView;
    this.addressBt = addressBt;
    this.imageDevice = imageDevice;
    this.nameBt = nameBt;
    this.pair = pair;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScandevicelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScandevicelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which bind needs; attaching is done separately below.
    View root = inflater.inflate(R.layout.scandevicelist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScandevicelistBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // If address_bt and image_device are present but name_bt is missing, id holds R.id.name_bt at
    // the break, and pair is not searched.
    missingId: {
      id = R.id.address_bt;
      TextView addressBt = ViewBindings.findChildViewById(rootView, id);
      if (addressBt == null) {
        break missingId;
      }

      id = R.id.image_device;
      ImageView imageDevice = ViewBindings.findChildViewById(rootView, id);
      if (imageDevice == null) {
        break missingId;
      }

      id = R.id.name_bt;
      TextView nameBt = ViewBindings.findChildViewById(rootView, id);
      if (nameBt == null) {
        break missingId;
      }

      id = R.id.pair;
      Button pair = ViewBindings.findChildViewById(rootView, id);
      if (pair == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout.
      return new ScandevicelistBinding((RelativeLayout) rootView, addressBt, imageDevice, nameBt,
          pair);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
