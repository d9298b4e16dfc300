/*
 * Binds R.layout.activity_splash_screen, whose ConstraintLayout root holds btnStarted and the
 * Lottie loadingAnimation. Both inflate overloads end in bind. bind checks btnStarted first, then
 * loadingAnimation, and throws for the first one absent, so a returned binding always holds both
 * views.
 */
package com.quavitro.textbyvoice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quavitro.textbyvoice.R;

/**
 * Binding for R.layout.activity_splash_screen: the loading animation and the Get started button.
 */
public final class ActivitySplashScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnStarted;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  private ActivitySplashScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnStarted, @NonNull LottieAnimationView loadingAnimation) {
    this.rootView = rootView;
    this.btnStarted = btnStarted;
    this.loadingAnimation = loadingAnimation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed with attachToRoot false so the root's XML layout params are built against it.
   * The root is then added by hand only when attachToParent is true, so true requires a non-null
   * parent.
   */
  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashScreenBinding bind(@NonNull View rootView) {
    // If both views are missing, the message names btnStarted, the first one checked.
    int id;
    missingId: {
      id = R.id.btnStarted;
      Button btnStarted = ViewBindings.findChildViewById(rootView, id);
      if (btnStarted == null) {
        break missingId;
      }

      id = R.id.loadingAnimation;
      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Otherwise this cast throws ClassCastException rather
      // than the missing-id error.
      return new ActivitySplashScreenBinding((ConstraintLayout) rootView, btnStarted,
          loadingAnimation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
