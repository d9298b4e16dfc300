/*
 * Binds R.layout.activity_text_translate: an EditText, the tvResult text, the copy, delete, share
 * and speak image views, two Spinners with a switch button, the send button and the toolbarScreens
 * include. inflate builds the tree with no parent. bind resolves the twelve child ids in a fixed
 * order and throws on the first absent one. The root itself must be a LinearLayout. Because the
 * include is wrapped as soon as it is found, its inner checks run before tvResult is looked up.
 */
package com.quavitro.textbyvoice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavitro.textbyvoice.R;

/**
 * Holds the views of R.layout.activity_text_translate; bind throws naming the first missing id.
 */
public final class ActivityTextTranslateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView copyLeft;

  @NonNull
  public final ImageView deleteLeft;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout outputText;

  @NonNull
  public final Button sendText;

  @NonNull
  public final ImageView shareLeft;

  @NonNull
  public final ImageView speakLeft;

  @NonNull
  public final Spinner spinnerInput;

  @NonNull
  public final Spinner spinnerOutput;

  @NonNull
  public final ImageView switchBtn;

  @NonNull
  public final CustomToolbarBinding toolbarScreens;

  @NonNull
  public final TextView tvResult;

  private ActivityTextTranslateBinding(@NonNull LinearLayout rootView, @NonNull ImageView copyLeft, @NonNull ImageView deleteLeft, @NonNull EditText etSearch, @NonNull LinearLayout outputText, @NonNull Button sendText, @NonNull ImageView shareLeft, @NonNull ImageView speakLeft, @NonNull Spinner spinnerInput, @NonNull Spinner spinnerOutput, @NonNull ImageView switchBtn, @NonNull CustomToolbarBinding toolbarScreens, @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.copyLeft = copyLeft;
    this.deleteLeft = deleteLeft;
    this.etSearch = etSearch;
    this.outputText = outputText;
    this.sendText = sendText;
    this.shareLeft = shareLeft;
    this.speakLeft = speakLeft;
    this.spinnerInput = spinnerInput;
    this.spinnerOutput = spinnerOutput;
    this.switchBtn = switchBtn;
    this.toolbarScreens = toolbarScreens;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTextTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    // The detached root carries no layout params from its XML until a container adds it.
    return bind(inflater.inflate(R.layout.activity_text_translate, null, false));
  }

  @NonNull
  public static ActivityTextTranslateBinding bind(@NonNull View rootView) {
    // id tracks the current lookup, so the message after the labeled block names the first view
    // that was not found.
    int id;
    missingId: {
      id = R.id.copyLeft;
      ImageView copyLeft = ViewBindings.findChildViewById(rootView, id);
      if (copyLeft == null) {
        break missingId;
      }

      id = R.id.deleteLeft;
      ImageView deleteLeft = ViewBindings.findChildViewById(rootView, id);
      if (deleteLeft == null) {
        break missingId;
      }

      id = R.id.etSearch;
      // etSearch must be an EditText. A view of another class under this id fails with
      // ClassCastException on assignment, not with the missing-id message.
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.outputText;
      LinearLayout outputText = ViewBindings.findChildViewById(rootView, id);
      if (outputText == null) {
        break missingId;
      }

      // The layout id is send_text while the field is sendText, so a search for one spelling
      // misses the other.
      id = R.id.send_text;
      Button sendText = ViewBindings.findChildViewById(rootView, id);
      if (sendText == null) {
        break missingId;
      }

      id = R.id.shareLeft;
      ImageView shareLeft = ViewBindings.findChildViewById(rootView, id);
      if (shareLeft == null) {
        break missingId;
      }

      id = R.id.speakLeft;
      ImageView speakLeft = ViewBindings.findChildViewById(rootView, id);
      if (speakLeft == null) {
        break missingId;
      }

      id = R.id.spinnerInput;
      Spinner spinnerInput = ViewBindings.findChildViewById(rootView, id);
      if (spinnerInput == null) {
        break missingId;
      }

      id = R.id.spinnerOutput;
      Spinner spinnerOutput = ViewBindings.findChildViewById(rootView, id);
      if (spinnerOutput == null) {
        break missingId;
      }

      id = R.id.switchBtn;
      ImageView switchBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchBtn == null) {
        break missingId;
      }

      id = R.id.toolbarScreens;
      View toolbarScreens = ViewBindings.findChildViewById(rootView, id);
      if (toolbarScreens == null) {
        break missingId;
      }
      // Wrapped before tvResult is checked. If the include lacks back or title and tvResult is
      // also absent, the error names the include's child, not tvResult.
      CustomToolbarBinding binding_toolbarScreens = CustomToolbarBinding.bind(toolbarScreens);

      id = R.id.tvResult;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      return new ActivityTextTranslateBinding((LinearLayout) rootView, copyLeft, deleteLeft, etSearch, outputText, sendText, shareLeft, speakLeft, spinnerInput, spinnerOutput, switchBtn, binding_toolbarScreens, tvResult);
    }
    // The name comes from the id left by the failed lookup, in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
