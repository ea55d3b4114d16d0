/*
 * Gives typed access to the notificationlayout tree: a LinearLayout root holding four
 * RelativeLayouts named clean, cooler, rock and torch. inflate builds the tree and passes it to
 * bind. bind finds all four children before it builds the holder, whose fields are final. bind can
 * also be called on its own for a tree that was inflated elsewhere.
 */
package com.draletia.bluetoothMicspeaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draletia.bluetoothMicspeaker.R;

public final class NotificationlayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout clean;

  @NonNull
  public final RelativeLayout cooler;

  @NonNull
  public final RelativeLayout rock;

  @NonNull
  public final RelativeLayout torch;

  private NotificationlayoutBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout clean,
      @NonNull RelativeLayout cooler, @NonNull RelativeLayout rock,
      @NonNull RelativeLayout torch) {
    this.rootView = rootView;
    this.clean = clean;
    this.cooler = cooler;
    this.rock = rock;
    this.torch = torch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false builds the view detached, with no parent to derive its
    // layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notificationlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationlayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in the order clean, cooler, rock, torch. If clean and cooler are found but rock
    // is not, the break leaves id holding R.id.rock, so the error names rock and torch is never
    // searched.
    missingId: {
      id = R.id.clean;
      RelativeLayout clean = ViewBindings.findChildViewById(rootView, id);
      if (clean == null) {
        break missingId;
      }

      id = R.id.cooler;
      RelativeLayout cooler = ViewBindings.findChildViewById(rootView, id);
      if (cooler == null) {
        break missingId;
      }

      id = R.id.rock;
      RelativeLayout rock = ViewBindings.findChildViewById(rootView, id);
      if (rock == null) {
        break missingId;
      }

      id = R.id.torch;
      RelativeLayout torch = ViewBindings.findChildViewById(rootView, id);
      if (torch == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast requires the root passed in to be a
      // LinearLayout.
      return new NotificationlayoutBinding((LinearLayout) rootView, clean, cooler, rock, torch);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
