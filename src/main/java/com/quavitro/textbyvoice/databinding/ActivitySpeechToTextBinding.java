/*
 * Gives typed access to the twelve required children of R.layout.activity_speech_to_text and to
 * its LinearLayout root. inflate creates the tree with no parent. bind then walks the ids from
 * clImage to toolbar in that order and stops at the first one absent. The binding is built only
 * when all twelve resolve. The toolbar include is wrapped as a CustomToolbarBinding, so bind also
 * fails when that include lacks its back or title view.
 */
package com.quavitro.textbyvoice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavitro.textbyvoice.R;

/**
 * Holds the views of R.layout.activity_speech_to_text; bind throws naming the first missing id.
 */
public final class ActivitySpeechToTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clImage;

  @NonNull
  public final LinearLayout clOutput;

  @NonNull
  public final ImageView copy;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final TextView languageText;

  @NonNull
  public final ImageView mic;

  @NonNull
  public final ImageView micLang;

  @NonNull
  public final TextView outputTextView;

  @NonNull
  public final ImageView share;

  @NonNull
  public final ImageView speak;

  @NonNull
  public final Spinner spinnerLan;

  @NonNull
  public final CustomToolbarBinding toolbar;

  private ActivitySpeechToTextBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clImage, @NonNull LinearLayout clOutput, @NonNull ImageView copy, @NonNull ImageView delete, @NonNull TextView languageText, @NonNull ImageView mic, @NonNull ImageView micLang, @NonNull TextView outputTextView, @NonNull ImageView share, @NonNull ImageView speak, @NonNull Spinner spinnerLan, @NonNull CustomToolbarBinding toolbar) {
    this.rootView = rootView;
    this.clImage = clImage;
    this.clOutput = clOutput;
    this.copy = copy;
    this.delete = delete;
    this.languageText = languageText;
    this.mic = mic;
    this.micLang = micLang;
    this.outputTextView = outputTextView;
    this.share = share;
    this.speak = speak;
    this.spinnerLan = spinnerLan;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpeechToTextBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so it carries no layout params from its XML until a
    // container adds it.
    return bind(inflater.inflate(R.layout.activity_speech_to_text, null, false));
  }

  @NonNull
  public static ActivitySpeechToTextBinding bind(@NonNull View rootView) {
    // findChildViewById returns null when no view under rootView has the id. Each null breaks out
    // of the labeled block with id still set to that lookup, and that id becomes the name in the
    // thrown message.
    int id;
    missingId: {
      id = R.id.clImage;
      LinearLayout clImage = ViewBindings.findChildViewById(rootView, id);
      if (clImage == null) {
        break missingId;
      }

      id = R.id.clOutput;
      LinearLayout clOutput = ViewBindings.findChildViewById(rootView, id);
      if (clOutput == null) {
        break missingId;
      }

      id = R.id.copy;
      ImageView copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.languageText;
      // The variable's type is the check on the view's class: a view with this id that is not a
      // TextView fails with ClassCastException here, not with the missing-id error.
      TextView languageText = ViewBindings.findChildViewById(rootView, id);
      if (languageText == null) {
        break missingId;
      }

      id = R.id.mic;
      ImageView mic = ViewBindings.findChildViewById(rootView, id);
      if (mic == null) {
        break missingId;
      }

      id = R.id.micLang;
      ImageView micLang = ViewBindings.findChildViewById(rootView, id);
      if (micLang == null) {
        break missingId;
      }

      id = R.id.outputTextView;
      TextView outputTextView = ViewBindings.findChildViewById(rootView, id);
      if (outputTextView == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.speak;
      ImageView speak = ViewBindings.findChildViewById(rootView, id);
      if (speak == null) {
        break missingId;
      }

      id = R.id.spinnerLan;
      Spinner spinnerLan = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLan == null) {
        break missingId;
      }

      // Fetched as a plain View because it is an include. CustomToolbarBinding.bind then casts it
      // to Toolbar and checks its back and title children.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      CustomToolbarBinding binding_toolbar = CustomToolbarBinding.bind(toolbar);

      // The cast holds only when the layout's root is a LinearLayout. Any other root throws
      // ClassCastException at this point instead of reaching the missing-id message.
      return new ActivitySpeechToTextBinding((LinearLayout) rootView, clImage, clOutput, copy, delete, languageText, mic, micLang, outputTextView, share, speak, spinnerLan, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
