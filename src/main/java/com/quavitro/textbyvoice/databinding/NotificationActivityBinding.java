/*
 * Inflates or wraps the notification_activity layout and holds typed references to its body text,
 * image, name text and the toolbar nested inside it. Both inflate overloads end in bind, which
 * looks up each required child by id and throws at the first one that is absent. bind also hands
 * the toolbar child to NotificationToolbarBinding.bind, so that layout's views are reached through
 * toolbarScreens. Only bind calls the private constructor, which sets every field once.
 */
package com.quavitro.textbyvoice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavitro.textbyvoice.R;

public final class NotificationActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final ImageView imageNotification;

  @NonNull
  public final TextView name;

  /**
   * This is a nested binding rather than a view, so its buttons are reached as
   * toolbarScreens.copyBtn and so on.
   */
  @NonNull
  public final NotificationToolbarBinding toolbarScreens;

  private NotificationActivityBinding(@NonNull ConstraintLayout rootView, @NonNull TextView body,
      @NonNull ImageView imageNotification, @NonNull TextView name,
      @NonNull NotificationToolbarBinding toolbarScreens) {
    this.rootView = rootView;
    this.body = body;
    this.imageNotification = imageNotification;
    this.name = name;
    this.toolbarScreens = toolbarScreens;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, with parent only supplying layout params;
    // attaching happens by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.notification_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationActivityBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id is reassigned before every lookup, so after a break it holds the id of the view that was
    // missing. For example, with body present and name absent, the message names name.
    missingId: {
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.imageNotification;
      ImageView imageNotification = ViewBindings.findChildViewById(rootView, id);
      if (imageNotification == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // This child is found as a plain View. Its own bind then requires a Toolbar holding back,
      // copyBtn and shareBtn, and throws its own missing-view error if one is absent.
      id = R.id.toolbarScreens;
      View toolbarScreens = ViewBindings.findChildViewById(rootView, id);
      if (toolbarScreens == null) {
        break missingId;
      }
      NotificationToolbarBinding binding_toolbarScreens = NotificationToolbarBinding.bind(toolbarScreens);

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new NotificationActivityBinding((ConstraintLayout) rootView, body, imageNotification,
          name, binding_toolbarScreens);
    }
    // Reached only through a break; getResourceName turns the numeric id into its package:id/entry
    // name, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
