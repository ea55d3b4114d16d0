/*
 * Binds the previousdevicelist row layout to typed final fields; its RelativeLayout root holds
 * three text views, an image, a plain View and a button. inflate builds the tree detached or
 * attached as asked, then bind finds each child under the root. The binding is built only when all
 * six children are present. A missing child stops the search and raises an exception that names
 * it.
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

public final class PreviousdevicelistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addressBtPr;

  @NonNull
  public final TextView dateTime;

  @NonNull
  public final ImageView imageDevicePr;

  /**
   * Typed only as View, so a view of any class with this id satisfies the lookup, unlike the other
   * fields, which must match their declared class.
   */
  @NonNull
  public final View myView;

  @NonNull
  public final TextView nameBtPr;

  @NonNull
  public final Button pair;

  /**
   * The parameter order matches the lookup order in bind. Since the constructor is private, bind
   * is the only caller here.
   */
  private PreviousdevicelistBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addressBtPr, @NonNull TextView dateTime,
      @NonNull ImageView imageDevicePr, @NonNull View myView, @NonNull TextView nameBtPr,
      @NonNull Button pair) {
    this.rootView = rootView;
    this.addressBtPr = addressBtPr;
    this.dateTime = dateTime;
    this.imageDevicePr = imageDevicePr;
    this.myView = myView;
    this.nameBtPr = nameBtPr;
    this.pair = pair;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviousdevicelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviousdevicelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.previousdevicelist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviousdevicelistBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // With six lookups, the first null wins. If address, date and image are found but my_view is
    // not, the break leaves id at R.id.my_view, and name_bt_pr and pair are never searched.
    missingId: {
      id = R.id.address_bt_pr;
      TextView addressBtPr = ViewBindings.findChildViewById(rootView, id);
      if (addressBtPr == null) {
        break missingId;
      }

      id = R.id.date_time;
      TextView dateTime = ViewBindings.findChildViewById(rootView, id);
      if (dateTime == null) {
        break missingId;
      }

      id = R.id.image_device_pr;
      ImageView imageDevicePr = ViewBindings.findChildViewById(rootView, id);
      if (imageDevicePr == null) {
        break missingId;
      }

      id = R.id.my_view;
      View myView = ViewBindings.findChildViewById(rootView, id);
      if (myView == null) {
        break missingId;
      }

      id = R.id.name_bt_pr;
      TextView nameBtPr = ViewBindings.findChildViewById(rootView, id);
      if (nameBtPr == null) {
        break missingId;
      }

      id = R.id.pair;
      Button pair = ViewBindings.findChildViewById(rootView, id);
      if (pair == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views; the root must be a
      // RelativeLayout for the cast to succeed.
      return new PreviousdevicelistBinding((RelativeLayout) rootView, addressBtPr, dateTime,
          imageDevicePr, myView, nameBtPr, pair);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
