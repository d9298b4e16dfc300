/*
 * Exposes the twelve child views of item_dictionary_layout as final fields: four ImageViews, one
 * LinearLayout and seven TextViews, with the ConstraintLayout root behind getRoot. Both inflate
 * overloads build the view tree and hand it to bind, which is also the entry point for a root
 * inflated elsewhere. bind checks every id in a fixed order and either returns a fully populated
 * binding or throws. Code holding an instance can therefore read each field without null checks.
 * The constructor is private, so bind is the only way to get an instance.
 */
package com.quavitro.textbyvoice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavitro.textbyvoice.R;

public final class ItemDictionaryLayoutBinding implements ViewBinding {
  /**
   * Private and returned by getRoot. Its type is fixed by the cast in bind, so a layout whose root
   * is not a ConstraintLayout fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView copyDic;

  @NonNull
  public final TextView definition;

  @NonNull
  public final TextView definitionHeading;

  @NonNull
  public final LinearLayout definitionLayout;

  @NonNull
  public final TextView example;

  @NonNull
  public final TextView exampleHeading;

  @NonNull
  public final TextView leftSyno;

  @NonNull
  public final TextView rightSyno;

  @NonNull
  public final ImageView shareDic;

  @NonNull
  public final ImageView speakerExample;

  @NonNull
  public final ImageView speakerHeading;

  @NonNull
  public final TextView synonymsHeading;

  private ItemDictionaryLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView copyDic, @NonNull TextView definition,
      @NonNull TextView definitionHeading, @NonNull LinearLayout definitionLayout,
      @NonNull TextView example, @NonNull TextView exampleHeading, @NonNull TextView leftSyno,
      @NonNull TextView rightSyno, @NonNull ImageView shareDic, @NonNull ImageView speakerExample,
      @NonNull ImageView speakerHeading, @NonNull TextView synonymsHeading) {
    this.rootView = rootView;
    this.copyDic = copyDic;
    this.definition = definition;
    this.definitionHeading = definitionHeading;
    this.definitionLayout = definitionLayout;
    this.example = example;
    this.exampleHeading = exampleHeading;
    this.leftSyno = leftSyno;
    this.rightSyno = rightSyno;
    this.shareDic = shareDic;
    this.speakerExample = speakerExample;
    this.speakerHeading = speakerHeading;
    this.synonymsHeading = synonymsHeading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDictionaryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: no parent layout parameters are applied, and the
    // root is returned detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDictionaryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. attachToParent true then adds the root by
    // hand, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_dictionary_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDictionaryLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.copyDic;
      ImageView copyDic = ViewBindings.findChildViewById(rootView, id);
      if (copyDic == null) {
        break missingId;
      }

      id = R.id.definition;
      TextView definition = ViewBindings.findChildViewById(rootView, id);
      if (definition == null) {
        break missingId;
      }

      // Resource ids mix snake_case and camelCase, while the fields are all camelCase. For
      // example, R.id.definition_heading fills definitionHeading and R.id.left_syno fills
      // leftSyno.
      id = R.id.definition_heading;
      TextView definitionHeading = ViewBindings.findChildViewById(rootView, id);
      if (definitionHeading == null) {
        break missingId;
      }

      id = R.id.definitionLayout;
      // findChildViewById is generic, so this assignment casts. A view with this id that is not a
      // LinearLayout throws a ClassCastException instead of taking the missing-view branch.
      LinearLayout definitionLayout = ViewBindings.findChildViewById(rootView, id);
      if (definitionLayout == null) {
        break missingId;
      }

      id = R.id.example;
      TextView example = ViewBindings.findChildViewById(rootView, id);
      if (example == null) {
        break missingId;
      }

      id = R.id.example_heading;
      TextView exampleHeading = ViewBindings.findChildViewById(rootView, id);
      if (exampleHeading == null) {
        break missingId;
      }

      id = R.id.left_syno;
      TextView leftSyno = ViewBindings.findChildViewById(rootView, id);
      if (leftSyno == null) {
        break missingId;
      }

      id = R.id.right_syno;
      TextView rightSyno = ViewBindings.findChildViewById(rootView, id);
      if (rightSyno == null) {
        break missingId;
      }

      id = R.id.shareDic;
      ImageView shareDic = ViewBindings.findChildViewById(rootView, id);
      if (shareDic == null) {
        break missingId;
      }

      id = R.id.speakerExample;
      ImageView speakerExample = ViewBindings.findChildViewById(rootView, id);
      if (speakerExample == null) {
        break missingId;
      }

      id = R.id.speakerHeading;
      ImageView speakerHeading = ViewBindings.findChildViewById(rootView, id);
      if (speakerHeading == null) {
        break missingId;
      }

      id = R.id.synonyms_heading;
      TextView synonymsHeading = ViewBindings.findChildViewById(rootView, id);
      if (synonymsHeading == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The arguments must follow the constructor's
      // parameter order; most of them are TextViews, so swapping two would still compile but put
      // the wrong view in a field.
      return new ItemDictionaryLayoutBinding((ConstraintLayout) rootView, copyDic, definition,
          definitionHeading, definitionLayout, example, exampleHeading, leftSyno, rightSyno,
          shareDic, speakerExample, speakerHeading, synonymsHeading);
    }
    // Reached only through a break. If the example view is absent, id equals R.id.example and the
    // message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
