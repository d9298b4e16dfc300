/*
 * Binds R.layout.activity_themes to typed fields for its RecyclerView, TabLayout and toolbar
 * include, under a ConstraintLayout root. Both inflate overloads end in bind. bind looks up
 * rec_Themes, tabLayout and toolbar in that order and throws for the first one absent. The toolbar
 * view is then wrapped by CustomToolbarBinding.bind, so a toolbar without back or title fails
 * there with that inner id.
 */
package com.quavitro.textbyvoice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.quavitro.textbyvoice.R;

/**
 * Binding for R.layout.activity_themes: the toolbar include, the Themes/Gradients tabs and the
 * list of themes.
 */
public final class ActivityThemesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recThemes;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CustomToolbarBinding toolbar;

  private ActivityThemesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recThemes, @NonNull TabLayout tabLayout,
      @NonNull CustomToolbarBinding toolbar) {
    this.rootView = rootView;
    this.recThemes = recThemes;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThemesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only shapes the root's layout params unless attachToParent is true. In that case
   * parent.addView runs, so parent must not be null.
   */
  @NonNull
  public static ActivityThemesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_themes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThemesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The layout id rec_Themes is read into the field recThemes. The spellings differ, so a
      // rename has to cover both.
      id = R.id.rec_Themes;
      RecyclerView recThemes = ViewBindings.findChildViewById(rootView, id);
      if (recThemes == null) {
        break missingId;
      }

      // Checked after rec_Themes: if both are missing, the message names rec_Themes.
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      CustomToolbarBinding binding_toolbar = CustomToolbarBinding.bind(toolbar);

      // A root other than ConstraintLayout throws ClassCastException here instead of the
      // missing-id error.
      return new ActivityThemesBinding((ConstraintLayout) rootView, recThemes, tabLayout,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
