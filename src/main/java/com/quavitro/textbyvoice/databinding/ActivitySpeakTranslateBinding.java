/*
 * Binds R.layout.activity_speak_translate to typed fields for its seven required children. inflate
 * builds the view tree with no parent and hands it to bind. bind looks up each id in a fixed order
 * and builds the binding only when every lookup succeeds. The toolbarScreens include is found as a
 * plain View and wrapped by CustomToolbarBinding.bind, so its views are reached as
 * toolbarScreens.back and toolbarScreens.title. The root must be a LinearLayout because bind casts
 * it.
 */
package com.quavitro.textbyvoice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavitro.textbyvoice.R;

/**
 * Holds the views of R.layout.activity_speak_translate; bind throws naming the first missing id.
 */
public final class ActivitySpeakTranslateBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it as a LinearLayout so callers need
   * no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView inputMic;

  @NonNull
  public final ImageView outputMic;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Spinner spinnerInput;

  @NonNull
  public final Spinner spinnerOutput;

  @NonNull
  public final ImageView switchBtn;

  @NonNull
  public final CustomToolbarBinding toolbarScreens;

  private ActivitySpeakTranslateBinding(@NonNull LinearLayout rootView, @NonNull ImageView inputMic, @NonNull ImageView outputMic, @NonNull RecyclerView recyclerView, @NonNull Spinner spinnerInput, @NonNull Spinner spinnerOutput, @NonNull ImageView switchBtn, @NonNull CustomToolbarBinding toolbarScreens) {
    this.rootView = rootView;
    this.inputMic = inputMic;
    this.outputMic = outputMic;
    this.recyclerView = recyclerView;
    this.spinnerInput = spinnerInput;
    this.spinnerOutput = spinnerOutput;
    this.switchBtn = switchBtn;
    this.toolbarScreens = toolbarScreens;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root gets no layout params from its XML layout_ attributes, so the
   * container it is later added to supplies them.
   */
  @NonNull
  public static ActivitySpeakTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_speak_translate, null, false));
  }

  @NonNull
  public static ActivitySpeakTranslateBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so a break leaves it naming the view that failed.
    // For example, if outputMic and switchBtn are both absent, the message names outputMic because
    // it is checked first.
    int id;
    missingId: {
      id = R.id.inputMic;
      ImageView inputMic = ViewBindings.findChildViewById(rootView, id);
      if (inputMic == null) {
        break missingId;
      }

      id = R.id.outputMic;
      ImageView outputMic = ViewBindings.findChildViewById(rootView, id);
      if (outputMic == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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
      // The include is fetched untyped and then wrapped. If it lacks back or title,
      // CustomToolbarBinding.bind throws its own NullPointerException naming that inner id rather
      // than toolbarScreens.
      View toolbarScreens = ViewBindings.findChildViewById(rootView, id);
      if (toolbarScreens == null) {
        break missingId;
      }
      CustomToolbarBinding binding_toolbarScreens = CustomToolbarBinding.bind(toolbarScreens);

      return new ActivitySpeakTranslateBinding((LinearLayout) rootView, inputMic, outputMic, recyclerView, spinnerInput, spinnerOutput, switchBtn, binding_toolbarScreens);
    }
    // getResourceName turns the numeric id into its package:id/entry form, so the message shows a
    // readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
