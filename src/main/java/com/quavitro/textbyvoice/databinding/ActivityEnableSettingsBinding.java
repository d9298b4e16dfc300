/*
 * Binds the views of activity_enable_settings. inflate always inflates detached and passes the
 * root to bind, which looks up animationView, btnTitle, cardLayout, description, text and toolbar
 * in that order. The first null result ends the labeled block, and its id is named in a
 * NullPointerException. Otherwise the toolbar view is wrapped by CustomToolbarBinding.bind, and
 * the constructor stores all references with the root cast to ConstraintLayout.
 */
package com.quavitro.textbyvoice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quavitro.textbyvoice.R;

/**
 * Binding for R.layout.activity_enable_settings: the toolbar include, the card with the step's
 * text and description, the step button and the Lottie view played on the last step.
 */
public final class ActivityEnableSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final Button btnTitle;

  @NonNull
  public final CardView cardLayout;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView text;

  @NonNull
  public final CustomToolbarBinding toolbar;

  /**
   * Private, so an instance exists only after bind has found all six views.
   */
  private ActivityEnableSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull Button btnTitle,
      @NonNull CardView cardLayout, @NonNull TextView description, @NonNull TextView text,
      @NonNull CustomToolbarBinding toolbar) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.btnTitle = btnTitle;
    this.cardLayout = cardLayout;
    this.description = description;
    this.text = text;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root that bind cast and stored.
    return rootView;
  }

  @NonNull
  public static ActivityEnableSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnableSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is not left to the inflater; addView below does it, and a parent is required when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_enable_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnableSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.animationView;
      // The generic lookup returns whatever view has this id, cast to LottieAnimationView; a view
      // of another class throws ClassCastException instead of being reported as missing.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.btnTitle;
      Button btnTitle = ViewBindings.findChildViewById(rootView, id);
      if (btnTitle == null) {
        break missingId;
      }

      id = R.id.cardLayout;
      CardView cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is found as a plain View and then wrapped in its own binding.
      CustomToolbarBinding binding_toolbar = CustomToolbarBinding.bind(toolbar);

      return new ActivityEnableSettingsBinding((ConstraintLayout) rootView, animationView,
          btnTitle, cardLayout, description, text, binding_toolbar);
    }
    // id still holds the failed lookup, for example R.id.cardLayout when the card is absent but
    // the animation and button exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
