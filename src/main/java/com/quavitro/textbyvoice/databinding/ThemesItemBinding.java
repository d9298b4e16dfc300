/*
 * Wraps the themes_item layout, a ConstraintLayout root holding a card and two image views, in an
 * object whose fields point straight at those views. inflate builds the view tree and passes it to
 * bind. bind resolves the three ids in order and either returns a fully populated instance or
 * throws, naming the first id it could not find.
 */
package com.quavitro.textbyvoice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavitro.textbyvoice.R;

public final class ThemesItemBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; the three public fields are the children found by bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cdMain;

  @NonNull
  public final ImageView themeIv;

  @NonNull
  public final ImageView transparentKb;

  private ThemesItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cdMain,
      @NonNull ImageView themeIv, @NonNull ImageView transparentKb) {
    this.rootView = rootView;
    this.cdMain = cdMain;
    this.themeIv = themeIv;
    this.transparentKb = transparentKb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThemesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the returned view is the layout root, not parent. It is added to
    // parent afterward if requested, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.themes_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemesItemBinding bind(@NonNull View rootView) {
    int id;
    // Each break carries the current id out to the error path below, so the message names the
    // lookup that failed. With cdMain and themeIv found but transparentKb missing, the text ends
    // with the name of R.id.transparentKb.
    missingId: {
      id = R.id.cdMain;
      CardView cdMain = ViewBindings.findChildViewById(rootView, id);
      if (cdMain == null) {
        break missingId;
      }

      id = R.id.themeIv;
      ImageView themeIv = ViewBindings.findChildViewById(rootView, id);
      if (themeIv == null) {
        break missingId;
      }

      id = R.id.transparentKb;
      ImageView transparentKb = ViewBindings.findChildViewById(rootView, id);
      if (transparentKb == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout here or this cast throws.
      return new ThemesItemBinding((ConstraintLayout) rootView, cdMain, themeIv, transparentKb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
