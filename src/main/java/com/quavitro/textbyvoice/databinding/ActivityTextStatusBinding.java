/*
 * Binds R.layout.activity_text_status: a ConstraintLayout root holding a ProgressBar, a
 * RecyclerView and the custom toolbar include. Either inflate overload ends in bind. bind resolves
 * progress, recyclerView and toolbar in that order and builds the binding only when all three
 * exist. The toolbar view is then wrapped by CustomToolbarBinding.bind, which adds its own checks
 * for back and title.
 */
package com.quavitro.textbyvoice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavitro.textbyvoice.R;

/**
 * Every field is final and set once in the private constructor, so a binding keeps referring to
 * the views found when bind ran.
 */
public final class ActivityTextStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomToolbarBinding toolbar;

  private ActivityTextStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progress, @NonNull RecyclerView recyclerView,
      @NonNull CustomToolbarBinding toolbar) {
    this.rootView = rootView;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTextStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, the returned root is detached but already carries layout params
   * built from parent, ready for the caller to add. With true, parent must not be null.
   */
  @NonNull
  public static ActivityTextStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_text_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTextStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // progress is checked first, so if it and recyclerView are both absent, the message names
      // progress.
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // A toolbar include without its back or title child throws from here, naming that inner id
      // rather than toolbar.
      CustomToolbarBinding binding_toolbar = CustomToolbarBinding.bind(toolbar);

      return new ActivityTextStatusBinding((ConstraintLayout) rootView, progress, recyclerView,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
