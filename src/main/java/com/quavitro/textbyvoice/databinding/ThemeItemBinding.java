/*
 * Gives typed access to the views of the theme_item layout: a card, two image views, a text view
 * and an inner ConstraintLayout, all under a ConstraintLayout root. Both inflate overloads funnel
 * into bind. bind finds each child by id in a set order and only then calls the private
 * constructor, so a returned instance has no null field. If any child is absent, bind throws
 * before anything is built and names the first missing id.
 */
package com.quavitro.textbyvoice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavitro.textbyvoice.R;

public final class ThemeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardLayout;

  @NonNull
  public final ImageView check;

  @NonNull
  public final ConstraintLayout clChecked;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView themeName;

  private ThemeItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardLayout,
      @NonNull ImageView check, @NonNull ConstraintLayout clChecked, @NonNull ImageView imageView,
      @NonNull TextView themeName) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
    this.check = check;
    this.clChecked = clChecked;
    this.imageView = imageView;
    this.themeName = themeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThemeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the theme_item root itself, which bind expects.
    // Attaching happens afterward only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.theme_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_layout;
      CardView cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.clChecked;
      ConstraintLayout clChecked = ViewBindings.findChildViewById(rootView, id);
      if (clChecked == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.themeName;
      TextView themeName = ViewBindings.findChildViewById(rootView, id);
      if (themeName == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is any other view type.
      return new ThemeItemBinding((ConstraintLayout) rootView, cardLayout, check, clChecked,
          imageView, themeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
