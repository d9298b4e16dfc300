/*
 * Binds R.layout.content_main to its LinearLayout root, eight typed children and the toolbarMain
 * include. bind resolves buttonSettings, cardLayout, the six img-prefixed views and toolbarMain in
 * that order, stopping at the first one absent. The toolbarMain view is then passed to
 * ToolbarMainBinding.bind and stored as that binding. All six img-prefixed fields, and
 * buttonSettings, are typed TextView, so any view under those ids must be a TextView or a
 * subclass.
 */
package com.quavitro.textbyvoice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavitro.textbyvoice.R;

/**
 * Binding for R.layout.content_main, the home content included in activity_main: the toolbar and
 * the cards.
 */
public final class ContentMainBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonSettings;

  @NonNull
  public final LinearLayout cardLayout;

  @NonNull
  public final TextView imgAddStatus;

  @NonNull
  public final TextView imgDic;

  @NonNull
  public final TextView imgSpeakTranslate;

  @NonNull
  public final TextView imgSpeechText;

  @NonNull
  public final TextView imgTextToSpeech;

  @NonNull
  public final TextView imgTheme;

  /**
   * Holds the binding for the include, not the View found under toolbarMain. That View is only
   * passed to ToolbarMainBinding.bind.
   */
  @NonNull
  public final ToolbarMainBinding toolbarMain;

  private ContentMainBinding(@NonNull LinearLayout rootView, @NonNull TextView buttonSettings,
      @NonNull LinearLayout cardLayout, @NonNull TextView imgAddStatus, @NonNull TextView imgDic,
      @NonNull TextView imgSpeakTranslate, @NonNull TextView imgSpeechText,
      @NonNull TextView imgTextToSpeech, @NonNull TextView imgTheme,
      @NonNull ToolbarMainBinding toolbarMain) {
    this.rootView = rootView;
    this.buttonSettings = buttonSettings;
    this.cardLayout = cardLayout;
    this.imgAddStatus = imgAddStatus;
    this.imgDic = imgDic;
    this.imgSpeakTranslate = imgSpeakTranslate;
    this.imgSpeechText = imgSpeechText;
    this.imgTextToSpeech = imgTextToSpeech;
    this.imgTheme = imgTheme;
    this.toolbarMain = toolbarMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater with attachToRoot false so layout params are built against
    // it. It is attached by hand only when asked, and then must not be null.
    View root = inflater.inflate(R.layout.content_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress. For example, if imgDic and imgTheme are both absent, the
    // message names imgDic, which is checked earlier.
    int id;
    missingId: {
      id = R.id.buttonSettings;
      TextView buttonSettings = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettings == null) {
        break missingId;
      }

      id = R.id.cardLayout;
      LinearLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.imgAddStatus;
      TextView imgAddStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgAddStatus == null) {
        break missingId;
      }

      id = R.id.imgDic;
      TextView imgDic = ViewBindings.findChildViewById(rootView, id);
      if (imgDic == null) {
        break missingId;
      }

      id = R.id.imgSpeakTranslate;
      TextView imgSpeakTranslate = ViewBindings.findChildViewById(rootView, id);
      if (imgSpeakTranslate == null) {
        break missingId;
      }

      id = R.id.imgSpeechText;
      TextView imgSpeechText = ViewBindings.findChildViewById(rootView, id);
      if (imgSpeechText == null) {
        break missingId;
      }

      id = R.id.imgTextToSpeech;
      TextView imgTextToSpeech = ViewBindings.findChildViewById(rootView, id);
      if (imgTextToSpeech == null) {
        break missingId;
      }

      id = R.id.imgTheme;
      TextView imgTheme = ViewBindings.findChildViewById(rootView, id);
      if (imgTheme == null) {
        break missingId;
      }

      id = R.id.toolbarMain;
      // Fetched as a plain View because the include's inner views are resolved by
      // ToolbarMainBinding.bind, not here.
      View toolbarMain = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMain == null) {
        break missingId;
      }
      ToolbarMainBinding bindingToolbarMain = ToolbarMainBinding.bind(toolbarMain);

      // The cast needs a LinearLayout root. Any other root throws ClassCastException before the
      // binding exists.
      return new ContentMainBinding((LinearLayout) rootView, buttonSettings, cardLayout,
          imgAddStatus, imgDic, imgSpeakTranslate, imgSpeechText, imgTextToSpeech, imgTheme,
          bindingToolbarMain);
    }
    // getResourceName gives the failed id as package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
