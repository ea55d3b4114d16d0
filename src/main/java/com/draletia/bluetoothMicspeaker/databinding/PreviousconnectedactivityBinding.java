/*
 * Binds the previousconnectedactivity screen: a RelativeLayout root with a back image, a
 * RecyclerView and a toolbar layout. The two inflate overloads build the tree and pass it to bind.
 * bind requires back, previouslist and toolbar to be found, in that order, before it creates the
 * binding. bind alone serves when the tree was inflated by other means.
 */
package com.draletia.bluetoothMicspeaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draletia.bluetoothMicspeaker.R;

public final class PreviousconnectedactivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RecyclerView previouslist;

  @NonNull
  public final RelativeLayout toolbar;

  private PreviousconnectedactivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView back, @NonNull RecyclerView previouslist,
      @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.back = back;
    this.previouslist = previouslist;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that bind received, typed as RelativeLayout.
    return rootView;
  }

  @NonNull
  public static PreviousconnectedactivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Used when the caller will attach the root itself; the root then has no parent params at
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviousconnectedactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.previousconnectedactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviousconnectedactivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.previouslist;
      RecyclerView previouslist = ViewBindings.findChildViewById(rootView, id);
      if (previouslist == null) {
        break missingId;
      }

      // The toolbar id is looked up only under this root, so a toolbar elsewhere in the window
      // does not satisfy it.
      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new PreviousconnectedactivityBinding((RelativeLayout) rootView, back, previouslist,
          toolbar);
    }
    // Each step assigns id before searching, so id here is the id whose lookup failed. For
    // example, if back and previouslist are found but toolbar is not, the message names toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
