/*
 * Binds R.layout.custom_toolbar, whose root is a Toolbar holding the back ImageView and the title
 * TextView. The bindings above call bind on an included toolbar view. Its checks for back and
 * title therefore run inside theirs, and its NullPointerException names the inner id rather than
 * the include's id.
 */
package com.quavitro.textbyvoice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavitro.textbyvoice.R;

/**
 * Binding for R.layout.custom_toolbar, the screens' toolbar with its back button and title.
 */
public final class CustomToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  private CustomToolbarBinding(@NonNull Toolbar rootView, @NonNull ImageView back,
      @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.back = back;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent.addView runs, so parent must not be null. With false, the
   * root stays detached.
   */
  @NonNull
  public static CustomToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomToolbarBinding bind(@NonNull View rootView) {
    // Only back and title are looked up, back first, so if both are missing the message names
    // back.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The toolbar is the root view itself.
      Toolbar toolbar = (Toolbar) rootView;

      // Both uses of rootView as a Toolbar need a Toolbar root. Any other root throws
      // ClassCastException instead of the missing-id error.
      return new CustomToolbarBinding((Toolbar) rootView, back, title, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
