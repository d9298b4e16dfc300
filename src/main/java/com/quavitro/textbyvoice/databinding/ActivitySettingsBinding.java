/*
 * Holds typed references to the views of activity_settings. inflate inflates detached and hands
 * the root to bind, which looks up image, keyboardPrefContainer, switch_general and toolbar in
 * that order. The first missing one ends the labeled block and is named in a NullPointerException.
 * When all four are found, the toolbar is wrapped by CustomToolbarBinding.bind, and the
 * constructor stores the references with the root cast to LinearLayout.
 */
package com.quavitro.textbyvoice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavitro.textbyvoice.R;

/**
 * Binding for R.layout.activity_settings: the toolbar include, the language switch, the image
 * that opens the keyboard setup and the container of the keyboard preferences.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final FrameLayout keyboardPrefContainer;

  @NonNull
  public final SwitchCompat switchGeneral;

  @NonNull
  public final CustomToolbarBinding toolbar;

  /**
   * Private, so only bind creates instances and every field is non-null.
   */
  private ActivitySettingsBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull FrameLayout keyboardPrefContainer, @NonNull SwitchCompat switchGeneral,
      @NonNull CustomToolbarBinding toolbar) {
    this.rootView = rootView;
    this.image = image;
    this.keyboardPrefContainer = keyboardPrefContainer;
    this.switchGeneral = switchGeneral;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent argument only supplies layout parameters; attachment happens through addView
    // when requested.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.keyboardPrefContainer;
      FrameLayout keyboardPrefContainer = ViewBindings.findChildViewById(rootView, id);
      if (keyboardPrefContainer == null) {
        break missingId;
      }

      // The switch_general id maps to the switchGeneral field.
      id = R.id.switch_general;
      SwitchCompat switchGeneral = ViewBindings.findChildViewById(rootView, id);
      if (switchGeneral == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Any exception from CustomToolbarBinding.bind propagates from here.
      CustomToolbarBinding bindingToolbar = CustomToolbarBinding.bind(toolbar);

      return new ActivitySettingsBinding((LinearLayout) rootView, image, keyboardPrefContainer,
          switchGeneral, bindingToolbar);
    }
    // Reached only through a break; for example R.id.keyboardPrefContainer is named when the image
    // exists but the container does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
