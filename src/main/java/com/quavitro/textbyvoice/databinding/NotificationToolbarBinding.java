/*
 * Wraps the notification_toolbar layout, whose root is itself a Toolbar, and exposes its back
 * image and its copy and share buttons. Inflation leads into bind, which requires each of the
 * three children and stops at the first one missing. NotificationActivityBinding.bind also calls
 * this bind on the toolbar view it finds.
 */
package com.quavitro.textbyvoice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavitro.textbyvoice.R;

public final class NotificationToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageButton copyBtn;

  @NonNull
  public final ImageButton shareBtn;

  /**
   * This is the same object as rootView, because bind casts the root into both.
   */
  @NonNull
  public final Toolbar toolbar;

  private NotificationToolbarBinding(@NonNull Toolbar rootView, @NonNull ImageView back,
      @NonNull ImageButton copyBtn, @NonNull ImageButton shareBtn, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.back = back;
    this.copyBtn = copyBtn;
    this.shareBtn = shareBtn;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, with parent only shaping the layout params;
    // attachToParent true needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.notification_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationToolbarBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id tracks the current lookup, so a break leaves the id of the first absent child for the
    // error message.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.copyBtn;
      ImageButton copyBtn = ViewBindings.findChildViewById(rootView, id);
      if (copyBtn == null) {
        break missingId;
      }

      id = R.id.shareBtn;
      ImageButton shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      // No lookup is needed because the root is the toolbar; a root of any other type fails here
      // with ClassCastException.
      Toolbar toolbar = (Toolbar) rootView;

      return new NotificationToolbarBinding((Toolbar) rootView, back, copyBtn, shareBtn, toolbar);
    }
    // Converts the numeric id into its readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
