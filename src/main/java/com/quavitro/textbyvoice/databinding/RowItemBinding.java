/*
 * Wraps the row_item layout and exposes its children, most of them in pairs named Left and Right
 * or 1 and 2, such as input and output texts, containers and copy, delete, share and speak
 * buttons. inflate and bind both lead to bind, which looks up twenty-five required children in
 * order, stops at the first one missing and reports its resource name. The private constructor
 * fills every public final field once. The binding holds no state besides these references.
 */
package com.quavitro.textbyvoice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavitro.textbyvoice.R;

public final class RowItemBinding implements ViewBinding {
  /**
   * This is the root returned by getRoot, and every other field is looked up beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a ConstraintLayout here, while StatusItemBinding binds the same R.id.cardLayout as a
   * CardView, so the type depends on which layout is bound.
   */
  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final CardView cardLayoutLeft;

  @NonNull
  public final CardView cardLayoutRight;

  @NonNull
  public final ConstraintLayout clInput1;

  @NonNull
  public final ConstraintLayout clInput2;

  @NonNull
  public final ConstraintLayout clOutput1;

  @NonNull
  public final ConstraintLayout clOutput2;

  @NonNull
  public final ImageButton copyLeft;

  @NonNull
  public final ImageButton copyRight;

  @NonNull
  public final ImageButton deleteLeft;

  @NonNull
  public final ImageButton deleteRight;

  @NonNull
  public final TextView inputTextLeft;

  @NonNull
  public final TextView inputTextRight;

  @NonNull
  public final ConstraintLayout item1;

  @NonNull
  public final ConstraintLayout item2;

  @NonNull
  public final TextView outputTextLeft;

  @NonNull
  public final TextView outputTextRight;

  @NonNull
  public final ConstraintLayout panelLayout1;

  @NonNull
  public final ConstraintLayout panelLayout2;

  @NonNull
  public final ImageButton shareLeft;

  @NonNull
  public final ImageButton shareRight;

  @NonNull
  public final ImageButton speakLeft;

  @NonNull
  public final ImageButton speakRight;

  /**
   * view1 and view2 are typed only as View, so a caller that needs a subclass must cast them.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * The argument order must match the call at the end of bind. Many parameters share a type, so
   * swapping two ConstraintLayouts or two ImageButtons would still compile but would bind the
   * wrong views.
   */
  private RowItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardLayout, @NonNull CardView cardLayoutLeft,
      @NonNull CardView cardLayoutRight, @NonNull ConstraintLayout clInput1,
      @NonNull ConstraintLayout clInput2, @NonNull ConstraintLayout clOutput1,
      @NonNull ConstraintLayout clOutput2, @NonNull ImageButton copyLeft,
      @NonNull ImageButton copyRight, @NonNull ImageButton deleteLeft,
      @NonNull ImageButton deleteRight, @NonNull TextView inputTextLeft,
      @NonNull TextView inputTextRight, @NonNull ConstraintLayout item1,
      @NonNull ConstraintLayout item2, @NonNull TextView outputTextLeft,
      @NonNull TextView outputTextRight, @NonNull ConstraintLayout panelLayout1,
      @NonNull ConstraintLayout panelLayout2, @NonNull ImageButton shareLeft,
      @NonNull ImageButton shareRight, @NonNull ImageButton speakLeft,
      @NonNull ImageButton speakRight, @NonNull View view1, @NonNull View view2) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
    this.cardLayoutLeft = cardLayoutLeft;
    this.cardLayoutRight = cardLayoutRight;
    this.clInput1 = clInput1;
    this.clInput2 = clInput2;
    this.clOutput1 = clOutput1;
    this.clOutput2 = clOutput2;
    this.copyLeft = copyLeft;
    this.copyRight = copyRight;
    this.deleteLeft = deleteLeft;
    this.deleteRight = deleteRight;
    this.inputTextLeft = inputTextLeft;
    this.inputTextRight = inputTextRight;
    this.item1 = item1;
    this.item2 = item2;
    this.outputTextLeft = outputTextLeft;
    this.outputTextRight = outputTextRight;
    this.panelLayout1 = panelLayout1;
    this.panelLayout2 = panelLayout2;
    this.shareLeft = shareLeft;
    this.shareRight = shareRight;
    this.speakLeft = speakLeft;
    this.speakRight = speakRight;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, with parent only supplying layout params;
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in alphabetical order of field name. The order only decides which id is reported
    // when several views are absent; for example, with copyLeft and view2 both missing, the
    // message names copyLeft.
    missingId: {
      // Each step assigns id before its lookup, so on a break id holds exactly the id of the
      // lookup that failed.
      id = R.id.cardLayout;
      // The result's type is inferred from the variable, so a view with this id but of another
      // type throws ClassCastException here instead of breaking out.
      ConstraintLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.cardLayoutLeft;
      CardView cardLayoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (cardLayoutLeft == null) {
        break missingId;
      }

      id = R.id.cardLayoutRight;
      CardView cardLayoutRight = ViewBindings.findChildViewById(rootView, id);
      if (cardLayoutRight == null) {
        break missingId;
      }

      id = R.id.clInput1;
      ConstraintLayout clInput1 = ViewBindings.findChildViewById(rootView, id);
      if (clInput1 == null) {
        break missingId;
      }

      id = R.id.clInput2;
      ConstraintLayout clInput2 = ViewBindings.findChildViewById(rootView, id);
      if (clInput2 == null) {
        break missingId;
      }

      id = R.id.clOutput1;
      ConstraintLayout clOutput1 = ViewBindings.findChildViewById(rootView, id);
      if (clOutput1 == null) {
        break missingId;
      }

      id = R.id.clOutput2;
      ConstraintLayout clOutput2 = ViewBindings.findChildViewById(rootView, id);
      if (clOutput2 == null) {
        break missingId;
      }

      id = R.id.copyLeft;
      ImageButton copyLeft = ViewBindings.findChildViewById(rootView, id);
      if (copyLeft == null) {
        break missingId;
      }

      id = R.id.copyRight;
      ImageButton copyRight = ViewBindings.findChildViewById(rootView, id);
      if (copyRight == null) {
        break missingId;
      }

      id = R.id.deleteLeft;
      ImageButton deleteLeft = ViewBindings.findChildViewById(rootView, id);
      if (deleteLeft == null) {
        break missingId;
      }

      id = R.id.deleteRight;
      ImageButton deleteRight = ViewBindings.findChildViewById(rootView, id);
      if (deleteRight == null) {
        break missingId;
      }

      id = R.id.inputTextLeft;
      TextView inputTextLeft = ViewBindings.findChildViewById(rootView, id);
      if (inputTextLeft == null) {
        break missingId;
      }

      id = R.id.inputTextRight;
      TextView inputTextRight = ViewBindings.findChildViewById(rootView, id);
      if (inputTextRight == null) {
        break missingId;
      }

      id = R.id.item1;
      ConstraintLayout item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item2;
      ConstraintLayout item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.outputTextLeft;
      TextView outputTextLeft = ViewBindings.findChildViewById(rootView, id);
      if (outputTextLeft == null) {
        break missingId;
      }

      id = R.id.outputTextRight;
      TextView outputTextRight = ViewBindings.findChildViewById(rootView, id);
      if (outputTextRight == null) {
        break missingId;
      }

      id = R.id.panelLayout1;
      ConstraintLayout panelLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (panelLayout1 == null) {
        break missingId;
      }

      id = R.id.panelLayout2;
      ConstraintLayout panelLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (panelLayout2 == null) {
        break missingId;
      }

      id = R.id.shareLeft;
      ImageButton shareLeft = ViewBindings.findChildViewById(rootView, id);
      if (shareLeft == null) {
        break missingId;
      }

      id = R.id.shareRight;
      ImageButton shareRight = ViewBindings.findChildViewById(rootView, id);
      if (shareRight == null) {
        break missingId;
      }

      id = R.id.speakLeft;
      ImageButton speakLeft = ViewBindings.findChildViewById(rootView, id);
      if (speakLeft == null) {
        break missingId;
      }

      id = R.id.speakRight;
      ImageButton speakRight = ViewBindings.findChildViewById(rootView, id);
      if (speakRight == null) {
        break missingId;
      }

      id = R.id.view1;
      // Typed as View, so a widget of any type with this id is accepted.
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException unless the root is a ConstraintLayout. The
      // twenty-five views follow in constructor order.
      return new RowItemBinding((ConstraintLayout) rootView, cardLayout, cardLayoutLeft,
          cardLayoutRight, clInput1, clInput2, clOutput1, clOutput2, copyLeft, copyRight, deleteLeft,
          deleteRight, inputTextLeft, inputTextRight, item1, item2, outputTextLeft, outputTextRight,
          panelLayout1, panelLayout2, shareLeft, shareRight, speakLeft, speakRight, view1, view2);
    }
    // Reached only through a break. getResourceName turns the id into its package:id/entry name,
    // and itself throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
