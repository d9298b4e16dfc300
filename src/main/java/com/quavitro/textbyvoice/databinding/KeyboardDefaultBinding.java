/*
 * Gives typed access to fifteen views of the keyboard_default layout: six ImageViews, three
 * KeyboardViews, two FrameLayouts, two LinearLayouts, a nested ConstraintLayout and a plain View.
 * Every creation path ends in bind, which resolves all fifteen ids one after another. It throws on
 * the first id that is absent, so a returned binding holds every view. Nothing here chooses which
 * KeyboardView is shown or sets a keyboard on any of them; the binding only looks the views up.
 * The root must be a ConstraintLayout, because bind casts it.
 */
package com.quavitro.textbyvoice.databinding;

import android.inputmethodservice.KeyboardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavitro.textbyvoice.R;

public final class KeyboardDefaultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView btnEmoji;

  @NonNull
  public final ImageView btnMic;

  @NonNull
  public final ImageView btnSpeakTranslate;

  @NonNull
  public final ImageView btnSpeechText;

  @NonNull
  public final ImageView btnStatus;

  @NonNull
  public final ImageView btnThemes;

  @NonNull
  public final LinearLayout fullView;

  /**
   * The three KeyboardView fields are separate views, each found by its own id. findViewById
   * ignores visibility, so bind needs all three present in the layout even if some are hidden.
   */
  @NonNull
  public final KeyboardView keyboardColor;

  @NonNull
  public final KeyboardView keyboardTransparent;

  @NonNull
  public final KeyboardView keyboardWhite;

  @NonNull
  public final FrameLayout layoutAdView;

  @NonNull
  public final View lineView;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final ConstraintLayout topBar;

  private KeyboardDefaultBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull ImageView btnEmoji, @NonNull ImageView btnMic,
      @NonNull ImageView btnSpeakTranslate, @NonNull ImageView btnSpeechText,
      @NonNull ImageView btnStatus, @NonNull ImageView btnThemes, @NonNull LinearLayout fullView,
      @NonNull KeyboardView keyboardColor, @NonNull KeyboardView keyboardTransparent,
      @NonNull KeyboardView keyboardWhite, @NonNull FrameLayout layoutAdView,
      @NonNull View lineView, @NonNull LinearLayout ll, @NonNull ConstraintLayout topBar) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.btnEmoji = btnEmoji;
    this.btnMic = btnMic;
    this.btnSpeakTranslate = btnSpeakTranslate;
    this.btnSpeechText = btnSpeechText;
    this.btnStatus = btnStatus;
    this.btnThemes = btnThemes;
    this.fullView = fullView;
    this.keyboardColor = keyboardColor;
    this.keyboardTransparent = keyboardTransparent;
    this.keyboardWhite = keyboardWhite;
    this.layoutAdView = layoutAdView;
    this.lineView = lineView;
    this.ll = ll;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyboardDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyboardDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so inflation only uses the parent for layout parameters.
    // attachToParent true then calls addView directly, which throws if parent is null.
    View root = inflater.inflate(R.layout.keyboard_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyboardDefaultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order and stop at the first failure. For example, if btnMic is missing,
    // the later ids from btnSpeakTranslate to topBar are never searched.
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.btnEmoji;
      ImageView btnEmoji = ViewBindings.findChildViewById(rootView, id);
      if (btnEmoji == null) {
        break missingId;
      }

      id = R.id.btnMic;
      ImageView btnMic = ViewBindings.findChildViewById(rootView, id);
      if (btnMic == null) {
        break missingId;
      }

      id = R.id.btnSpeakTranslate;
      ImageView btnSpeakTranslate = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeakTranslate == null) {
        break missingId;
      }

      id = R.id.btnSpeechText;
      ImageView btnSpeechText = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeechText == null) {
        break missingId;
      }

      id = R.id.btnStatus;
      ImageView btnStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnStatus == null) {
        break missingId;
      }

      id = R.id.btnThemes;
      ImageView btnThemes = ViewBindings.findChildViewById(rootView, id);
      if (btnThemes == null) {
        break missingId;
      }

      id = R.id.fullView;
      LinearLayout fullView = ViewBindings.findChildViewById(rootView, id);
      if (fullView == null) {
        break missingId;
      }

      id = R.id.keyboardColor;
      // findChildViewById's generic result is cast on assignment. A view with this id that is not
      // a KeyboardView throws a ClassCastException rather than being reported as missing.
      KeyboardView keyboardColor = ViewBindings.findChildViewById(rootView, id);
      if (keyboardColor == null) {
        break missingId;
      }

      id = R.id.keyboardTransparent;
      KeyboardView keyboardTransparent = ViewBindings.findChildViewById(rootView, id);
      if (keyboardTransparent == null) {
        break missingId;
      }

      id = R.id.keyboardWhite;
      KeyboardView keyboardWhite = ViewBindings.findChildViewById(rootView, id);
      if (keyboardWhite == null) {
        break missingId;
      }

      id = R.id.layoutAdView;
      FrameLayout layoutAdView = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdView == null) {
        break missingId;
      }

      // Declared as plain View, so any view class with this id is accepted, and this step fails
      // only when the id is absent.
      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.topBar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed. The arguments must stay in the
      // constructor's parameter order, because many share a type and a swap would still compile.
      return new KeyboardDefaultBinding((ConstraintLayout) rootView, adContainer, btnEmoji, btnMic,
          btnSpeakTranslate, btnSpeechText, btnStatus, btnThemes, fullView, keyboardColor,
          keyboardTransparent, keyboardWhite, layoutAdView, lineView, ll, topBar);
    }
    // id still holds the lookup that failed, so the message names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
