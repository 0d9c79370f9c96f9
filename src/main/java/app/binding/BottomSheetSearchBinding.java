/*
 * Holds direct references to the views of the bottom_sheet_search layout: a back button, a custom
 * edit-text field, a web-view container and a ViewStub, under a LinearLayoutCompat root. inflate
 * builds the tree and passes its root to bind, which resolves nine required children in a fixed
 * order before calling the constructor. A missing child ends the lookup at once and becomes a
 * NullPointerException naming that id, so no instance with null fields is ever returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.sk.benepia.R;
import com.sk.benepia.ui.textview.BenepiaClearEditText;

public final class BottomSheetSearchBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView btnBackBottomSheetSearch;

  @NonNull
  public final FrameLayout containerWebviewSearchBottomSheet;

  @NonNull
  public final ImageView delimeterBottomSheet;

  @NonNull
  public final RelativeLayout layoutBackBottomSheetSearch;

  @NonNull
  public final RelativeLayout layoutTopBottomSheetSearch;

  @NonNull
  public final ConstraintLayout searchBottomSheet;

  /**
   * A custom edit-text subclass; bind requires the view with id searchtext_bottom_sheet to be of
   * this class.
   */
  @NonNull
  public final BenepiaClearEditText searchtextBottomSheet;

  @NonNull
  public final ImageView topBottomSheetSearch;

  /**
   * Keeps the stub object itself, which leaves the hierarchy once ViewStub.inflate runs.
   */
  @NonNull
  public final ViewStub webViewStub;

  public BottomSheetSearchBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView btnBackBottomSheetSearch,
      @NonNull FrameLayout containerWebviewSearchBottomSheet,
      @NonNull ImageView delimeterBottomSheet,
      @NonNull RelativeLayout layoutBackBottomSheetSearch,
      @NonNull RelativeLayout layoutTopBottomSheetSearch,
      @NonNull ConstraintLayout searchBottomSheet,
      @NonNull BenepiaClearEditText searchtextBottomSheet, @NonNull ImageView topBottomSheetSearch,
      @NonNull ViewStub webViewStub) {
    this.rootView = rootView;
    this.btnBackBottomSheetSearch = btnBackBottomSheetSearch;
    this.containerWebviewSearchBottomSheet = containerWebviewSearchBottomSheet;
    this.delimeterBottomSheet = delimeterBottomSheet;
    this.layoutBackBottomSheetSearch = layoutBackBottomSheetSearch;
    this.layoutTopBottomSheetSearch = layoutTopBottomSheetSearch;
    this.searchBottomSheet = searchBottomSheet;
    this.searchtextBottomSheet = searchtextBottomSheet;
    this.topBottomSheetSearch = topBottomSheetSearch;
    this.webViewStub = webViewStub;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * No single-argument overload exists here, so callers without a container pass null and false.
   */
  @NonNull
  public static BottomSheetSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout's own root comes back instead of parent; attaching,
    // if requested, happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to LinearLayoutCompat only in the final constructor call, so a wrong root
   * type surfaces after all lookups pass.
   */
  @NonNull
  public static BottomSheetSearchBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      // Each step overwrites id before searching, so a break always leaves the id of the first
      // missing view. For example, if only searchtext_bottom_sheet is absent, the six earlier
      // lookups succeed and the message names searchtext_bottom_sheet.
      id = R.id.btn_back_bottom_sheet_search;
      ImageView btnBackBottomSheetSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnBackBottomSheetSearch == null) {
        break missingId;
      }

      id = R.id.containerWebviewSearchBottomSheet;
      FrameLayout containerWebviewSearchBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (containerWebviewSearchBottomSheet == null) {
        break missingId;
      }

      // The id is spelled delimeter_bottom_sheet, and the field follows that spelling.
      id = R.id.delimeter_bottom_sheet;
      ImageView delimeterBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (delimeterBottomSheet == null) {
        break missingId;
      }

      id = R.id.layout_back_bottom_sheet_search;
      RelativeLayout layoutBackBottomSheetSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutBackBottomSheetSearch == null) {
        break missingId;
      }

      id = R.id.layout_top_bottom_sheet_search;
      RelativeLayout layoutTopBottomSheetSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBottomSheetSearch == null) {
        break missingId;
      }

      id = R.id.search_bottom_sheet;
      ConstraintLayout searchBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (searchBottomSheet == null) {
        break missingId;
      }

      id = R.id.searchtext_bottom_sheet;
      BenepiaClearEditText searchtextBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (searchtextBottomSheet == null) {
        break missingId;
      }

      id = R.id.top_bottom_sheet_search;
      ImageView topBottomSheetSearch = ViewBindings.findChildViewById(rootView, id);
      if (topBottomSheetSearch == null) {
        break missingId;
      }

      id = R.id.webViewStub;
      ViewStub webViewStub = ViewBindings.findChildViewById(rootView, id);
      if (webViewStub == null) {
        break missingId;
      }

      return new BottomSheetSearchBinding((LinearLayoutCompat) rootView, btnBackBottomSheetSearch,
          containerWebviewSearchBottomSheet, delimeterBottomSheet, layoutBackBottomSheetSearch,
          layoutTopBottomSheetSearch, searchBottomSheet, searchtextBottomSheet,
          topBottomSheetSearch, webViewStub);
    }
    // Converts the remaining id into its "package:id/name" resource name, which is appended to the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
