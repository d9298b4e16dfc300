/*
 * Holds typed references to the views of the theme_bottomsheet layout: a ConstraintLayout root
 * holding two buttons, a text view, two image views and an inner ConstraintLayout. Callers either
 * inflate the layout through one of the inflate methods or pass an existing root to bind, and both
 * paths end in bind. bind resolves every required child by id and builds the immutable instance
 * through the private constructor. A missing child stops construction with an exception naming its
 * id, so any instance that exists has all six child fields set.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavitro.textbyvoice.R;

public final class ThemeBottomsheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final ConstraintLayout constraintLayout13;

  @NonNull
  public final TextView ivdelete;

  @NonNull
  public final ImageView previewTheme;

  @NonNull
  public final ImageView transparentKb;

  @NonNull
  public final Button yes;

  private ThemeBottomsheetBinding(@NonNull ConstraintLayout rootView, @NonNull Button cancel,
      @NonNull ConstraintLayout constraintLayout13, @NonNull TextView ivdelete,
      @NonNull ImageView previewTheme, @NonNull ImageView transparentKb, @NonNull Button yes) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.constraintLayout13 = constraintLayout13;
    this.ivdelete = ivdelete;
    this.previewTheme = previewTheme;
    this.transparentKb = transparentKb;
    this.yes = yes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemeBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThemeBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than parent, which bind
    // needs. Attaching is done by hand below, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.theme_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemeBottomsheetBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the shared error path while id
    // still holds the id that was not found.
    missingId: {
      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.constraintLayout13;
      ConstraintLayout constraintLayout13 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout13 == null) {
        break missingId;
      }

      id = R.id.ivdelete;
      TextView ivdelete = ViewBindings.findChildViewById(rootView, id);
      if (ivdelete == null) {
        break missingId;
      }

      id = R.id.preview_theme;
      ImageView previewTheme = ViewBindings.findChildViewById(rootView, id);
      if (previewTheme == null) {
        break missingId;
      }

      id = R.id.transparentKb;
      ImageView transparentKb = ViewBindings.findChildViewById(rootView, id);
      if (transparentKb == null) {
        break missingId;
      }

      id = R.id.yes;
      Button yes = ViewBindings.findChildViewById(rootView, id);
      if (yes == null) {
        break missingId;
      }

      return new ThemeBottomsheetBinding((ConstraintLayout) rootView, cancel, constraintLayout13,
          ivdelete, previewTheme, transparentKb, yes);
    }
    // getResourceName gives the full "package:type/entry" form, so the message identifies the
    // exact view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
