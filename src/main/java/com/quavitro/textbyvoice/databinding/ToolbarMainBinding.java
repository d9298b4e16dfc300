/*
 * Binds the toolbar_main layout, whose root is itself a Toolbar, to typed fields for two image
 * buttons, a title text view and the toolbar. Inflation goes through bind, which looks up the
 * three children by id and reuses the root for the toolbar field. Construction fails with an
 * exception naming the first child id not found.
 */
package com.quavitro.textbyvoice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavitro.textbyvoice.R;

public final class ToolbarMainBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageButton btnNotification;

  @NonNull
  public final ImageButton navIcon;

  /**
   * Not looked up by id: bind sets it from the root view, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private ToolbarMainBinding(@NonNull Toolbar rootView, @NonNull ImageButton btnNotification,
      @NonNull ImageButton navIcon, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.btnNotification = btnNotification;
    this.navIcon = navIcon;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the Toolbar root. It is added to parent only if
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.toolbar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnNotification;
      ImageButton btnNotification = ViewBindings.findChildViewById(rootView, id);
      if (btnNotification == null) {
        break missingId;
      }

      id = R.id.navIcon;
      ImageButton navIcon = ViewBindings.findChildViewById(rootView, id);
      if (navIcon == null) {
        break missingId;
      }

      // The toolbar is the root itself, so no lookup or missing-id check applies to it. The cast
      // throws ClassCastException if rootView is not a Toolbar.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new ToolbarMainBinding((Toolbar) rootView, btnNotification, navIcon, toolbar,
          toolbarTitle);
    }
    // id here is whichever of btnNotification, navIcon or toolbarTitle failed first, in that
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
