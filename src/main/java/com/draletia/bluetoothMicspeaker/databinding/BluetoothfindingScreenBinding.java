/*
 * Binds the bluetoothfinding_screen layout. bind looks up six child views by id: the back image,
 * the banner container, a RecyclerView and a ListView, the no-device text and the toolbar. It
 * stores them in final fields beside the RelativeLayout root. The private constructor is reached
 * only from bind after every lookup succeeds, and both inflate overloads end in bind, so a layout
 * lacking any of these ids fails when it is inflated rather than when a field is first used.
 */
package com.draletia.bluetoothMicspeaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draletia.bluetoothMicspeaker.R;

public final class BluetoothfindingScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout bannerContainer;

  @NonNull
  public final RecyclerView deviceRecycle;

  @NonNull
  public final ListView listview;

  @NonNull
  public final TextView nodevicetext;

  @NonNull
  public final RelativeLayout toolbar;

  private BluetoothfindingScreenBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull LinearLayout bannerContainer, @NonNull RecyclerView deviceRecycle,
      @NonNull ListView listview, @NonNull TextView nodevicetext,
      @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.back = back;
    this.bannerContainer = bannerContainer;
    this.deviceRecycle = deviceRecycle;
    this.listview = listview;
    this.nodevicetext = nodevicetext;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BluetoothfindingScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so parent only lends layout parameters; the root is added by
   * hand when attachToParent is true, and parent must then be non-null.
   */
  @NonNull
  public static BluetoothfindingScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bluetoothfinding_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BluetoothfindingScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each id is stored before its lookup, so leaving the block on a null result keeps the id of
    // the first missing view, checked in the order listed.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // The field is bannerContainer but the layout id is banner_container; renaming the id in the
      // layout means this lookup must change to match.
      id = R.id.banner_container;
      LinearLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.deviceRecycle;
      RecyclerView deviceRecycle = ViewBindings.findChildViewById(rootView, id);
      if (deviceRecycle == null) {
        break missingId;
      }

      id = R.id.listview;
      // The layout holds both a ListView and a RecyclerView, and both must be present for binding
      // to succeed.
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.nodevicetext;
      TextView nodevicetext = ViewBindings.findChildViewById(rootView, id);
      if (nodevicetext == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast throws if the root is not a
      // RelativeLayout.
      return new BluetoothfindingScreenBinding((RelativeLayout) rootView, back, bannerContainer,
          deviceRecycle, listview, nodevicetext, toolbar);
    }
    // Resolves the stored numeric id to its resource name so the exception says which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
