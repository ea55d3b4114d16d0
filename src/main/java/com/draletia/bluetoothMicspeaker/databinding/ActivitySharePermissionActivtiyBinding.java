/*
 * Binds the activity_share_permission_activtiy layout. inflate builds the view tree, and bind
 * looks up four child views by id and keeps them in final fields beside the RelativeLayout root.
 * Construction only happens through bind, which fails at once if any child is absent, so every
 * field is set afterwards.
 */
package com.draletia.bluetoothMicspeaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draletia.bluetoothMicspeaker.R;

public final class ActivitySharePermissionActivtiyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView anim1;

  @NonNull
  public final TextView bttxt;

  @NonNull
  public final RelativeLayout mypermission;

  @NonNull
  public final TextView toptxt;

  private ActivitySharePermissionActivtiyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView anim1, @NonNull TextView bttxt, @NonNull RelativeLayout mypermission,
      @NonNull TextView toptxt) {
    this.rootView = rootView;
    this.anim1 = anim1;
    this.bttxt = bttxt;
    this.mypermission = mypermission;
    this.toptxt = toptxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySharePermissionActivtiyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so that parent's layout parameters apply, then adds the root only
   * when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static ActivitySharePermissionActivtiyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_share_permission_activtiy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySharePermissionActivtiyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so when a lookup returns null and the block is left, id still
    // names the missing view. When several are absent, the first one in this order is the one
    // reported.
    missingId: {
      id = R.id.anim1;
      ImageView anim1 = ViewBindings.findChildViewById(rootView, id);
      if (anim1 == null) {
        break missingId;
      }

      id = R.id.bttxt;
      TextView bttxt = ViewBindings.findChildViewById(rootView, id);
      if (bttxt == null) {
        break missingId;
      }

      id = R.id.mypermission;
      RelativeLayout mypermission = ViewBindings.findChildViewById(rootView, id);
      if (mypermission == null) {
        break missingId;
      }

      id = R.id.toptxt;
      TextView toptxt = ViewBindings.findChildViewById(rootView, id);
      if (toptxt == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root must itself be a RelativeLayout or
      // the cast throws.
      return new ActivitySharePermissionActivtiyBinding((RelativeLayout) rootView, anim1, bttxt,
          mypermission, toptxt);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
