/*
 * Wraps sixteen views of activity_dictionary, one of them the included toolbar, which sits in its
 * own CustomToolbarBinding. The inflate overloads inflate detached and hand the root to bind. bind
 * checks each id in a fixed order from apiText to toolbar and stores the found views through the
 * private constructor. Because only bind reaches the constructor, every public field of an
 * instance refers to a view that was found.
 */
package com.quavitro.textbyvoice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavitro.textbyvoice.R;

/**
 * Holds the views of R.layout.activity_dictionary; bind throws naming the first missing one.
 */
public final class ActivityDictionaryBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the same LinearLayout the lookups
   * searched.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView apiText;

  @NonNull
  public final RecyclerView dataRv;

  @NonNull
  public final ImageView dictionaryFlag;

  @NonNull
  public final ImageView dictionaryMic;

  @NonNull
  public final ProgressBar dictionaryProgressbar;

  @NonNull
  public final TextView dictionarySearch;

  @NonNull
  public final Spinner dictionarySpinner;

  @NonNull
  public final ImageView emptyDictionaryIcon;

  @NonNull
  public final TextView emptyDictionaryText;

  /**
   * etSearch is the editable field; dictionarySearch is a plain TextView.
   */
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivsearch;

  @NonNull
  public final ImageView ivspeaker;

  @NonNull
  public final LinearLayout outerLayout;

  @NonNull
  public final LinearLayout recToolbar;

  @NonNull
  public final RecyclerView recyclerViewAttributes;

  /**
   * Held as a nested binding, not as a plain View.
   */
  @NonNull
  public final CustomToolbarBinding toolbar;

  /**
   * Private: instances come only from bind, after every lookup has succeeded.
   */
  private ActivityDictionaryBinding(@NonNull LinearLayout rootView, @NonNull TextView apiText,
      @NonNull RecyclerView dataRv, @NonNull ImageView dictionaryFlag,
      @NonNull ImageView dictionaryMic, @NonNull ProgressBar dictionaryProgressbar,
      @NonNull TextView dictionarySearch, @NonNull Spinner dictionarySpinner,
      @NonNull ImageView emptyDictionaryIcon, @NonNull TextView emptyDictionaryText,
      @NonNull EditText etSearch, @NonNull ImageView ivsearch, @NonNull ImageView ivspeaker,
      @NonNull LinearLayout outerLayout, @NonNull LinearLayout recToolbar,
      @NonNull RecyclerView recyclerViewAttributes, @NonNull CustomToolbarBinding toolbar) {
    this.rootView = rootView;
    this.apiText = apiText;
    this.dataRv = dataRv;
    this.dictionaryFlag = dictionaryFlag;
    this.dictionaryMic = dictionaryMic;
    this.dictionaryProgressbar = dictionaryProgressbar;
    this.dictionarySearch = dictionarySearch;
    this.dictionarySpinner = dictionarySpinner;
    this.emptyDictionaryIcon = emptyDictionaryIcon;
    this.emptyDictionaryText = emptyDictionaryText;
    this.etSearch = etSearch;
    this.ivsearch = ivsearch;
    this.ivspeaker = ivspeaker;
    this.outerLayout = outerLayout;
    this.recToolbar = recToolbar;
    this.recyclerViewAttributes = recyclerViewAttributes;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDictionaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDictionaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; attaching is done afterwards by addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_dictionary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDictionaryBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it names the view that was missing.
    int id;
    // A labeled block: break missingId skips the constructor call and falls through to the throw
    // below.
    missingId: {
      id = R.id.apiText;
      // findChildViewById searches below the root and returns null when no view there has the id.
      TextView apiText = ViewBindings.findChildViewById(rootView, id);
      if (apiText == null) {
        break missingId;
      }

      // Layout ids with underscores map to camelCase fields: data_rv becomes dataRv, as
      // outer_layout and rec_toolbar do further on.
      id = R.id.data_rv;
      RecyclerView dataRv = ViewBindings.findChildViewById(rootView, id);
      if (dataRv == null) {
        break missingId;
      }

      id = R.id.dictionaryFlag;
      // The lookup is generic, so the found view is cast to the declared type; a view of another
      // class under this id throws ClassCastException rather than breaking out.
      ImageView dictionaryFlag = ViewBindings.findChildViewById(rootView, id);
      if (dictionaryFlag == null) {
        break missingId;
      }

      id = R.id.dictionaryMic;
      ImageView dictionaryMic = ViewBindings.findChildViewById(rootView, id);
      if (dictionaryMic == null) {
        break missingId;
      }

      id = R.id.dictionaryProgressbar;
      ProgressBar dictionaryProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (dictionaryProgressbar == null) {
        break missingId;
      }

      id = R.id.dictionarySearch;
      TextView dictionarySearch = ViewBindings.findChildViewById(rootView, id);
      if (dictionarySearch == null) {
        break missingId;
      }

      id = R.id.dictionarySpinner;
      Spinner dictionarySpinner = ViewBindings.findChildViewById(rootView, id);
      if (dictionarySpinner == null) {
        break missingId;
      }

      id = R.id.emptyDictionaryIcon;
      ImageView emptyDictionaryIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyDictionaryIcon == null) {
        break missingId;
      }

      id = R.id.emptyDictionaryText;
      TextView emptyDictionaryText = ViewBindings.findChildViewById(rootView, id);
      if (emptyDictionaryText == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivsearch;
      ImageView ivsearch = ViewBindings.findChildViewById(rootView, id);
      if (ivsearch == null) {
        break missingId;
      }

      id = R.id.ivspeaker;
      ImageView ivspeaker = ViewBindings.findChildViewById(rootView, id);
      if (ivspeaker == null) {
        break missingId;
      }

      id = R.id.outer_layout;
      LinearLayout outerLayout = ViewBindings.findChildViewById(rootView, id);
      if (outerLayout == null) {
        break missingId;
      }

      id = R.id.rec_toolbar;
      LinearLayout recToolbar = ViewBindings.findChildViewById(rootView, id);
      if (recToolbar == null) {
        break missingId;
      }

      id = R.id.recyclerViewAttributes;
      RecyclerView recyclerViewAttributes = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAttributes == null) {
        break missingId;
      }

      // The toolbar is the root of the included custom_toolbar layout.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The included root is bound on its own; any exception from CustomToolbarBinding.bind
      // propagates from this call.
      CustomToolbarBinding binding_toolbar = CustomToolbarBinding.bind(toolbar);

      // Arguments follow the constructor's order; the root cast requires the layout root to be a
      // LinearLayout.
      return new ActivityDictionaryBinding((LinearLayout) rootView, apiText, dataRv,
          dictionaryFlag, dictionaryMic, dictionaryProgressbar, dictionarySearch,
          dictionarySpinner, emptyDictionaryIcon, emptyDictionaryText, etSearch, ivsearch,
          ivspeaker, outerLayout, recToolbar, recyclerViewAttributes, binding_toolbar);
    }
    // Only reached after a break, so id is the first missing view in check order: if both etSearch
    // and ivsearch are absent, etSearch is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
