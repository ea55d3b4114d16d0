/*
 * Binds the activity_new_main layout, whose root is a ConstraintLayout. No child views are looked
 * up, so the binding exposes only the root.
 */
package com.draletia.bluetoothMicspeaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.draletia.bluetoothMicspeaker.R;

public final class ActivityNewMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityNewMainBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated with attachToRoot false, so parent only supplies layout parameters, and
   * is then added by hand when attachToParent is true; parent must be non-null in that case.
   */
  @NonNull
  public static ActivityNewMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_new_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewMainBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the given view is not a ConstraintLayout.
    return new ActivityNewMainBinding((ConstraintLayout) rootView);
  }
}
