/*
 * Binds the web view popup screen layout, whose root is a ConstraintLayout, to typed fields. The
 * fields cover its header, search bar, cart and gift counters, menu and footer containers, status
 * bar scrims, guidelines and a nested progress binding. inflate inflates the layout detached, adds
 * it to the parent when asked and hands the root to bind. bind looks up each required child by id
 * in a fixed order and gives up at the first one missing, throwing a NullPointerException that
 * names its resource. The root fills both rootView and popupLayout, and the progress view is
 * wrapped by CirclePinBinding.bind rather than stored as a plain view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.sk.benepia.R;

/**
 * Every field is final and set once by the constructor, so a binding always reflects the single
 * view tree it was built from.
 */
public final class WebViewPopupBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnLayerPopupClose;

  @NonNull
  public final AppCompatButton btnPopupClose;

  /**
   * Not a view but a nested binding built from the view with id circular_progress; its children
   * are reached through this object, and its root view through its own accessors.
   */
  @NonNull
  public final CirclePinBinding circularProgress;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Looked up under the underscored id h_guideline; v_guideline at the end of bind follows the
   * same naming.
   */
  @NonNull
  public final Guideline hGuideline;

  /**
   * Typed as plain View, like the two scrims, so the layout may use any view class for these ids
   * without breaking the lookup.
   */
  @NonNull
  public final View headerBottomLine;

  @NonNull
  public final ImageView imgHeaderGoBack;

  @NonNull
  public final ImageView imgSearch;

  /**
   * Held as a FrameLayout despite its img prefix, so the layout element for this id must be a
   * FrameLayout or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final FrameLayout imgShopping;

  @NonNull
  public final ImageView imgWalkSet;

  @NonNull
  public final ImageView ivSearchTripTitle;

  @NonNull
  public final FrameLayout layoutCartShopping;

  @NonNull
  public final LinearLayout layoutDialogLayerWebViewContainer;

  @NonNull
  public final LinearLayout layoutDialogWebViewContainer;

  @NonNull
  public final LinearLayout layoutFooterCompositionContainer;

  @NonNull
  public final LinearLayout layoutFooterPaymentContainer;

  @NonNull
  public final ConstraintLayout layoutHeaderGoBack;

  @NonNull
  public final LinearLayout layoutMyMenuContainer;

  @NonNull
  public final LinearLayout layoutPopupFooterContainer;

  @NonNull
  public final ConstraintLayout layoutPopupWebViewHeader;

  @NonNull
  public final LinearLayout layoutRightLinkBtn;

  @NonNull
  public final LinearLayout layoutSentGift;

  /**
   * The same object as rootView, because bind passes the cast root for both arguments.
   */
  @NonNull
  public final ConstraintLayout popupLayout;

  @NonNull
  public final View myMenuStatusBarScrim;

  @NonNull
  public final View popupStatusBarScrim;

  /**
   * Typed as TextView, so callers get only TextView methods even if the layout uses a subclass for
   * this id.
   */
  @NonNull
  public final TextView searchEditText;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvCartCount;

  @NonNull
  public final TextView tvHeaderPageTitle;

  @NonNull
  public final TextView tvRightLinkTitle;

  @NonNull
  public final TextView tvSearchCartCount;

  @NonNull
  public final TextView tvSearchTripTitle;

  @NonNull
  public final TextView tvSentGiftCount;

  @NonNull
  public final TextView tvSentGiftTitle;

  @NonNull
  public final TextView tvWalkSetNew;

  @NonNull
  public final TextView tvWalkSetTitle;

  @NonNull
  public final Guideline vGuideline;

  /**
   * Stores each argument as given. The parameter order must match the call at the end of bind,
   * where the cast root appears both first and again in the popupLayout slot.
   */
  public WebViewPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnLayerPopupClose, @NonNull AppCompatButton btnPopupClose,
      @NonNull CirclePinBinding circularProgress, @NonNull ImageView clearButton,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull Guideline hGuideline,
      @NonNull View headerBottomLine, @NonNull ImageView imgHeaderGoBack,
      @NonNull ImageView imgSearch, @NonNull FrameLayout imgShopping,
      @NonNull ImageView imgWalkSet, @NonNull ImageView ivSearchTripTitle,
      @NonNull FrameLayout layoutCartShopping,
      @NonNull LinearLayout layoutDialogLayerWebViewContainer,
      @NonNull LinearLayout layoutDialogWebViewContainer,
      @NonNull LinearLayout layoutFooterCompositionContainer,
      @NonNull LinearLayout layoutFooterPaymentContainer,
      @NonNull ConstraintLayout layoutHeaderGoBack,
      @NonNull LinearLayout layoutMyMenuContainer,
      @NonNull LinearLayout layoutPopupFooterContainer,
      @NonNull ConstraintLayout layoutPopupWebViewHeader, @NonNull LinearLayout layoutRightLinkBtn,
      @NonNull LinearLayout layoutSentGift, @NonNull ConstraintLayout popupLayout,
      @NonNull View myMenuStatusBarScrim, @NonNull View popupStatusBarScrim,
      @NonNull TextView searchEditText, @NonNull RelativeLayout searchLayout,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvCartCount,
      @NonNull TextView tvHeaderPageTitle, @NonNull TextView tvRightLinkTitle,
      @NonNull TextView tvSearchCartCount, @NonNull TextView tvSearchTripTitle,
      @NonNull TextView tvSentGiftCount, @NonNull TextView tvSentGiftTitle,
      @NonNull TextView tvWalkSetNew, @NonNull TextView tvWalkSetTitle,
      @NonNull Guideline vGuideline) {
    this.rootView = rootView;
    this.btnLayerPopupClose = btnLayerPopupClose;
    this.btnPopupClose = btnPopupClose;
    this.circularProgress = circularProgress;
    this.clearButton = clearButton;
    this.coordinatorLayout = coordinatorLayout;
    this.hGuideline = hGuideline;
    this.headerBottomLine = headerBottomLine;
    this.imgHeaderGoBack = imgHeaderGoBack;
    this.imgSearch = imgSearch;
    this.imgShopping = imgShopping;
    this.imgWalkSet = imgWalkSet;
    this.ivSearchTripTitle = ivSearchTripTitle;
    this.layoutCartShopping = layoutCartShopping;
    this.layoutDialogLayerWebViewContainer = layoutDialogLayerWebViewContainer;
    this.layoutDialogWebViewContainer = layoutDialogWebViewContainer;
    this.layoutFooterCompositionContainer = layoutFooterCompositionContainer;
    this.layoutFooterPaymentContainer = layoutFooterPaymentContainer;
    this.layoutHeaderGoBack = layoutHeaderGoBack;
    this.layoutMyMenuContainer = layoutMyMenuContainer;
    this.layoutPopupFooterContainer = layoutPopupFooterContainer;
    this.layoutPopupWebViewHeader = layoutPopupWebViewHeader;
    this.layoutRightLinkBtn = layoutRightLinkBtn;
    this.layoutSentGift = layoutSentGift;
    this.popupLayout = popupLayout;
    this.myMenuStatusBarScrim = myMenuStatusBarScrim;
    this.popupStatusBarScrim = popupStatusBarScrim;
    this.searchEditText = searchEditText;
    this.searchLayout = searchLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvCartCount = tvCartCount;
    this.tvHeaderPageTitle = tvHeaderPageTitle;
    this.tvRightLinkTitle = tvRightLinkTitle;
    this.tvSearchCartCount = tvSearchCartCount;
    this.tvSearchTripTitle = tvSearchTripTitle;
    this.tvSentGiftCount = tvSentGiftCount;
    this.tvSentGiftTitle = tvSentGiftTitle;
    this.tvWalkSetNew = tvWalkSetNew;
    this.tvWalkSetTitle = tvWalkSetTitle;
    this.vGuideline = vGuideline;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false means root is the popup's own ConstraintLayout, which bind casts. With
    // attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.webview_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewPopupBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so when a null result breaks out of this block, id still holds
    // the view that was missing for the message below.
    missingId: {
      id = R.id.btnLayerPopupClose;
      ImageButton btnLayerPopupClose = ViewBindings.findChildViewById(rootView, id);
      if (btnLayerPopupClose == null) {
        break missingId;
      }

      id = R.id.btnPopupClose;
      AppCompatButton btnPopupClose = ViewBindings.findChildViewById(rootView, id);
      if (btnPopupClose == null) {
        break missingId;
      }

      // Only null is checked here. CirclePinBinding.bind then maps the children of the progress
      // view, and any exception it throws leaves this method directly instead of using the message
      // below.
      id = R.id.circular_progress;
      View circularProgress = ViewBindings.findChildViewById(rootView, id);
      if (circularProgress == null) {
        break missingId;
      }
      CirclePinBinding circularProgressBinding = CirclePinBinding.bind(circularProgress);

      id = R.id.clearButton;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      // coordinator_layout, h_guideline and v_guideline use underscored ids while their fields are
      // camel case, so look for them in the layout under the id names.
      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.h_guideline;
      Guideline hGuideline = ViewBindings.findChildViewById(rootView, id);
      if (hGuideline == null) {
        break missingId;
      }

      id = R.id.headerBottomLine;
      View headerBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (headerBottomLine == null) {
        break missingId;
      }

      id = R.id.imgHeaderGoBack;
      ImageView imgHeaderGoBack = ViewBindings.findChildViewById(rootView, id);
      if (imgHeaderGoBack == null) {
        break missingId;
      }

      id = R.id.imgSearch;
      ImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.imgShopping;
      FrameLayout imgShopping = ViewBindings.findChildViewById(rootView, id);
      if (imgShopping == null) {
        break missingId;
      }

      id = R.id.imgWalkSet;
      ImageView imgWalkSet = ViewBindings.findChildViewById(rootView, id);
      if (imgWalkSet == null) {
        break missingId;
      }

      id = R.id.ivSearchTripTitle;
      ImageView ivSearchTripTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchTripTitle == null) {
        break missingId;
      }

      // Every step follows the same pattern: set id, look up, break on null. Adding a view means
      // adding a step here, a field and a constructor argument in the matching position.
      id = R.id.layoutCartShopping;
      FrameLayout layoutCartShopping = ViewBindings.findChildViewById(rootView, id);
      if (layoutCartShopping == null) {
        break missingId;
      }

      id = R.id.layoutDialogLayerWebViewContainer;
      LinearLayout layoutDialogLayerWebViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialogLayerWebViewContainer == null) {
        break missingId;
      }

      id = R.id.layoutDialogWebViewContainer;
      LinearLayout layoutDialogWebViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialogWebViewContainer == null) {
        break missingId;
      }

      id = R.id.layoutFooterCompositionContainer;
      LinearLayout layoutFooterCompositionContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutFooterCompositionContainer == null) {
        break missingId;
      }

      id = R.id.layoutFooterPaymentContainer;
      LinearLayout layoutFooterPaymentContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutFooterPaymentContainer == null) {
        break missingId;
      }

      id = R.id.layoutHeaderGoBack;
      ConstraintLayout layoutHeaderGoBack = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeaderGoBack == null) {
        break missingId;
      }

      id = R.id.layoutMyMenuContainer;
      LinearLayout layoutMyMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyMenuContainer == null) {
        break missingId;
      }

      id = R.id.layoutPopupFooterContainer;
      LinearLayout layoutPopupFooterContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutPopupFooterContainer == null) {
        break missingId;
      }

      id = R.id.layoutPopupWebViewHeader;
      ConstraintLayout layoutPopupWebViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutPopupWebViewHeader == null) {
        break missingId;
      }

      id = R.id.layoutRightLinkBtn;
      LinearLayout layoutRightLinkBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutRightLinkBtn == null) {
        break missingId;
      }

      id = R.id.layoutSentGift;
      LinearLayout layoutSentGift = ViewBindings.findChildViewById(rootView, id);
      if (layoutSentGift == null) {
        break missingId;
      }

      // popupLayout comes from a cast rather than a lookup. A root that is not a ConstraintLayout
      // throws a ClassCastException here, before the remaining lookups run.
      ConstraintLayout popupLayout = (ConstraintLayout) rootView;

      // For example, if the layout lacks tvSentGiftCount, every earlier lookup succeeds, id holds
      // tvSentGiftCount at the break, and the later title and walk set views are never searched.
      id = R.id.myMenuStatusBarScrim;
      View myMenuStatusBarScrim = ViewBindings.findChildViewById(rootView, id);
      if (myMenuStatusBarScrim == null) {
        break missingId;
      }

      id = R.id.popupStatusBarScrim;
      View popupStatusBarScrim = ViewBindings.findChildViewById(rootView, id);
      if (popupStatusBarScrim == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      TextView searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      RelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      // Held with its own type so callers can drive the refresh indicator and listener directly
      // from the binding.
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvCartCount;
      TextView tvCartCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCartCount == null) {
        break missingId;
      }

      id = R.id.tvHeaderPageTitle;
      TextView tvHeaderPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderPageTitle == null) {
        break missingId;
      }

      id = R.id.tvRightLinkTitle;
      TextView tvRightLinkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRightLinkTitle == null) {
        break missingId;
      }

      id = R.id.tvSearchCartCount;
      TextView tvSearchCartCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchCartCount == null) {
        break missingId;
      }

      id = R.id.tvSearchTripTitle;
      TextView tvSearchTripTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchTripTitle == null) {
        break missingId;
      }

      id = R.id.tvSentGiftCount;
      TextView tvSentGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSentGiftCount == null) {
        break missingId;
      }

      id = R.id.tvSentGiftTitle;
      TextView tvSentGiftTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSentGiftTitle == null) {
        break missingId;
      }

      id = R.id.tvWalkSetNew;
      TextView tvWalkSetNew = ViewBindings.findChildViewById(rootView, id);
      if (tvWalkSetNew == null) {
        break missingId;
      }

      id = R.id.tvWalkSetTitle;
      TextView tvWalkSetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWalkSetTitle == null) {
        break missingId;
      }

      id = R.id.v_guideline;
      Guideline vGuideline = ViewBindings.findChildViewById(rootView, id);
      if (vGuideline == null) {
        break missingId;
      }

      // Reached only after all 38 lookups succeed. The cast root goes into both the rootView and
      // popupLayout positions, and the nested progress binding goes where a plain view would
      // otherwise be.
      return new WebViewPopupBinding(popupLayout, btnLayerPopupClose,
          btnPopupClose, circularProgressBinding, clearButton, coordinatorLayout, hGuideline,
          headerBottomLine, imgHeaderGoBack, imgSearch, imgShopping, imgWalkSet,
          ivSearchTripTitle, layoutCartShopping, layoutDialogLayerWebViewContainer,
          layoutDialogWebViewContainer, layoutFooterCompositionContainer,
          layoutFooterPaymentContainer, layoutHeaderGoBack, layoutMyMenuContainer,
          layoutPopupFooterContainer, layoutPopupWebViewHeader, layoutRightLinkBtn,
          layoutSentGift, popupLayout, myMenuStatusBarScrim, popupStatusBarScrim, searchEditText,
          searchLayout, swipeRefreshLayout, tvCartCount, tvHeaderPageTitle, tvRightLinkTitle,
          tvSearchCartCount, tvSearchTripTitle, tvSentGiftCount, tvSentGiftTitle, tvWalkSetNew,
          tvWalkSetTitle, vGuideline);
    }
    // Resolves the last id assigned before the break into its resource name, so the exception
    // names the first required view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
