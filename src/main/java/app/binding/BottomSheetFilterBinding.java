/*
 * Holds direct references to the views of the bottom_sheet_filter layout, whose root is a
 * LinearLayoutCompat. Both inflate methods build the view tree and pass its root to bind. bind
 * looks up nine required child views by id and only then calls the constructor, so every field of
 * a returned instance is non-null. If any lookup fails, bind stops at that view and throws a
 * NullPointerException naming its resource id instead of returning a partly filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.sk.benepia.R;

public final class BottomSheetFilterBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView btnBackBottomSheetFilter;

  /**
   * Found under the id containerWebviewBottomSheetFilter, so the field name and the layout id
   * differ.
   */
  @NonNull
  public final FrameLayout containerWebview;

  @NonNull
  public final Guideline guidelineCenterHorizontal;

  @NonNull
  public final RelativeLayout layoutBackBottomSheetFilter;

  @NonNull
  public final RelativeLayout layoutTitleBottomSheetFilter;

  @NonNull
  public final RelativeLayout layoutTopBottomSheetSearch;

  @NonNull
  public final TextView titleBottomSheetFilter;

  @NonNull
  public final ImageView topBottomSheetSearch;

  /**
   * ViewStub.inflate replaces the stub in the hierarchy, so after inflation this field still
   * refers to the stub and not to the view it produced.
   */
  @NonNull
  public final ViewStub webViewStub;

  public BottomSheetFilterBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView btnBackBottomSheetFilter, @NonNull FrameLayout containerWebview,
      @NonNull Guideline guidelineCenterHorizontal,
      @NonNull RelativeLayout layoutBackBottomSheetFilter,
      @NonNull RelativeLayout layoutTitleBottomSheetFilter,
      @NonNull RelativeLayout layoutTopBottomSheetSearch, @NonNull TextView titleBottomSheetFilter,
      @NonNull ImageView topBottomSheetSearch, @NonNull ViewStub webViewStub) {
    this.rootView = rootView;
    this.btnBackBottomSheetFilter = btnBackBottomSheetFilter;
    this.containerWebview = containerWebview;
    this.guidelineCenterHorizontal = guidelineCenterHorizontal;
    this.layoutBackBottomSheetFilter = layoutBackBottomSheetFilter;
    this.layoutTitleBottomSheetFilter = layoutTitleBottomSheetFilter;
    this.layoutTopBottomSheetSearch = layoutTopBottomSheetSearch;
    this.titleBottomSheetFilter = titleBottomSheetFilter;
    this.topBottomSheetSearch = topBottomSheetSearch;
    this.webViewStub = webViewStub;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root gets no parent to take layout parameters from
   * and stays detached, so the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static BottomSheetFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater returns the layout's own root; with true it would
    // return parent, which bind could not use. A non-null parent still supplies the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.bottom_sheet_filter, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the LinearLayoutCompat root of this layout, because it is cast only after all
   * nine lookups succeed; another root type then fails with ClassCastException.
   */
  @NonNull
  public static BottomSheetFilterBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups run in this fixed order and the first null ends the block, so only one missing
      // view is reported. For example, if both the back button and the title are absent, the
      // message names btn_back_bottom_sheet_filter.
      id = R.id.btn_back_bottom_sheet_filter;
      // findChildViewById searches below rootView; a view with this id but another class fails
      // here with ClassCastException, not with the missing-view message.
      ImageView btnBackBottomSheetFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnBackBottomSheetFilter == null) {
        break missingId;
      }

      id = R.id.containerWebviewBottomSheetFilter;
      FrameLayout containerWebview = ViewBindings.findChildViewById(rootView, id);
      if (containerWebview == null) {
        break missingId;
      }

      id = R.id.guideline_center_horizontal;
      Guideline guidelineCenterHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenterHorizontal == null) {
        break missingId;
      }

      id = R.id.layout_back_bottom_sheet_filter;
      RelativeLayout layoutBackBottomSheetFilter = ViewBindings.findChildViewById(rootView, id);
      if (layoutBackBottomSheetFilter == null) {
        break missingId;
      }

      id = R.id.layout_title_bottom_sheet_filter;
      RelativeLayout layoutTitleBottomSheetFilter = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleBottomSheetFilter == null) {
        break missingId;
      }

      id = R.id.layout_top_bottom_sheet_search;
      RelativeLayout layoutTopBottomSheetSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBottomSheetSearch == null) {
        break missingId;
      }

      id = R.id.title_bottom_sheet_filter;
      TextView titleBottomSheetFilter = ViewBindings.findChildViewById(rootView, id);
      if (titleBottomSheetFilter == null) {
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

      return new BottomSheetFilterBinding((LinearLayoutCompat) rootView, btnBackBottomSheetFilter,
          containerWebview, guidelineCenterHorizontal, layoutBackBottomSheetFilter,
          layoutTitleBottomSheetFilter, layoutTopBottomSheetSearch, titleBottomSheetFilter,
          topBottomSheetSearch, webViewStub);
    }
    // Reached only through a break, with id still holding the lookup that returned null;
    // getResourceName gives its "package:id/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
