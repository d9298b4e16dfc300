/*
 * Binds the new_permission_dialog layout, whose root is a CardView rather than a ConstraintLayout,
 * to fields for two Buttons, two TextViews and an ImageView. inflate builds the view tree and
 * delegates to bind. bind finds the five children in the order allowBtn, clickTv, clickTv2,
 * denyBtn, enableKbIv, and returns a binding only if all of them are present. No listeners or text
 * are set here.
 */
package com.quavitro.textbyvoice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavitro.textbyvoice.R;

public final class NewPermissionDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button allowBtn;

  @NonNull
  public final TextView clickTv;

  @NonNull
  public final TextView clickTv2;

  @NonNull
  public final Button denyBtn;

  @NonNull
  public final ImageView enableKbIv;

  private NewPermissionDialogBinding(@NonNull CardView rootView, @NonNull Button allowBtn,
      @NonNull TextView clickTv, @NonNull TextView clickTv2, @NonNull Button denyBtn,
      @NonNull ImageView enableKbIv) {
    this.rootView = rootView;
    this.allowBtn = allowBtn;
    this.clickTv = clickTv;
    this.clickTv2 = clickTv2;
    this.denyBtn = denyBtn;
    this.enableKbIv = enableKbIv;
  }

  /**
   * Returns CardView rather than View. Java allows this narrower return type on an override, so
   * callers get CardView methods without casting.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewPermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewPermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so a given parent only lends layout parameters. attachToParent
    // true adds the root afterwards and fails with a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.new_permission_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewPermissionDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.allowBtn;
      Button allowBtn = ViewBindings.findChildViewById(rootView, id);
      if (allowBtn == null) {
        break missingId;
      }

      id = R.id.clickTv;
      TextView clickTv = ViewBindings.findChildViewById(rootView, id);
      if (clickTv == null) {
        break missingId;
      }

      id = R.id.clickTv2;
      TextView clickTv2 = ViewBindings.findChildViewById(rootView, id);
      if (clickTv2 == null) {
        break missingId;
      }

      id = R.id.denyBtn;
      Button denyBtn = ViewBindings.findChildViewById(rootView, id);
      if (denyBtn == null) {
        break missingId;
      }

      id = R.id.enableKbIv;
      ImageView enableKbIv = ViewBindings.findChildViewById(rootView, id);
      if (enableKbIv == null) {
        break missingId;
      }

      // The cast to CardView matches the root type. A root of another class throws a
      // ClassCastException here, after all five lookups have already succeeded.
      return new NewPermissionDialogBinding((CardView) rootView, allowBtn, clickTv, clickTv2,
          denyBtn, enableKbIv);
    }
    // Reached only through a break. id holds the first missing id, so for example a missing
    // denyBtn is reported by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
