/*
 * Wraps the status_item layout and exposes a card, two ConstraintLayouts, an icon and a name text.
 * Both inflate overloads lead to bind, which checks five required children in order and throws,
 * naming the first absent one. The private constructor then stores the found views in final
 * fields.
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

public final class StatusItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a CardView here, whereas RowItemBinding binds R.id.cardLayout as a ConstraintLayout;
   * the same id is used in both layouts, with a different type in each.
   */
  @NonNull
  public final CardView cardLayout;

  @NonNull
  public final ConstraintLayout clInput;

  @NonNull
  public final ConstraintLayout item;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView statusName;

  private StatusItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardLayout,
      @NonNull ConstraintLayout clInput, @NonNull ConstraintLayout item,
      @NonNull ImageView statusIcon, @NonNull TextView statusName) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
    this.clInput = clInput;
    this.item = item;
    this.statusIcon = statusIcon;
    this.statusName = statusName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, with parent only supplying layout params; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.status_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatusItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The order decides which id is reported: if clInput and statusName are both missing, the
    // message names clInput.
    missingId: {
      id = R.id.cardLayout;
      CardView cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.clInput;
      ConstraintLayout clInput = ViewBindings.findChildViewById(rootView, id);
      if (clInput == null) {
        break missingId;
      }

      id = R.id.item;
      ConstraintLayout item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.statusIcon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.statusName;
      TextView statusName = ViewBindings.findChildViewById(rootView, id);
      if (statusName == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root is a ConstraintLayout.
      return new StatusItemBinding((ConstraintLayout) rootView, cardLayout, clInput, item,
          statusIcon, statusName);
    }
    // getResourceName converts the failing id into its readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
