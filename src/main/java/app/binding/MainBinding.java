/*
 * Binds the main screen's view tree into one object of typed fields, including two nested bindings
 * for the views under circular_progress and devLogMain. bind resolves eighteen ids below the given
 * root in a fixed order. It builds a CirclePinBinding and a DevLogBinding as soon as each
 * container view is found, then hands everything to the constructor with the root cast to
 * ConstraintLayout. The first absent id ends the lookups with a NullPointerException that names
 * it, and the nested bind calls can throw their own exceptions. No field can be reassigned after
 * construction.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.sk.benepia.R;
import com.sk.benepia.utils.BenepiaViewPager;

public final class MainBinding {
  public final ConstraintLayout rootView;

  public final AppBarLayout appBar;

  /**
   * Holds a binding built over the view found under R.id.circular_progress, not the view itself.
   */
  public final CirclePinBinding circularProgress;

  public final CoordinatorLayout coordinatorLayout;

  /**
   * Likewise a DevLogBinding, so the log panel's views are reached as devLogMain.btnLogDelete and
   * so on.
   */
  public final DevLogBinding devLogMain;

  public final ConstraintLayout devLogViewContainer;

  public final ConstraintLayout devRootContainer;

  public final ImageButton expandBtnDevSetting;

  public final LinearLayout layoutFooterCompositionContainer;

  public final LinearLayout layoutFooterContainer;

  public final LinearLayout layoutFooterPaymentContainer;

  public final LinearLayout layoutLeftSlideMenuContainer;

  public final LinearLayout layoutMainContainer;

  public final CollapsingToolbarLayout layoutMainTopContainer;

  public final LinearLayout layoutMyMenuContainer;

  public final BenepiaViewPager mainViewPager;

  /**
   * myMenuStatusBarScrim and statusBarScrim are typed as plain View, so only View methods are
   * available on them without a cast.
   */
  public final View myMenuStatusBarScrim;

  public final View statusBarScrim;

  public final Toolbar toolbar;

  /**
   * Stores each argument as given, with no checks; bind is the path that first checks every view
   * for null.
   */
  public MainBinding(ConstraintLayout rootView, AppBarLayout appBar,
      CirclePinBinding circularProgress, CoordinatorLayout coordinatorLayout,
      DevLogBinding devLogMain, ConstraintLayout devLogViewContainer,
      ConstraintLayout devRootContainer, ImageButton expandBtnDevSetting,
      LinearLayout layoutFooterCompositionContainer, LinearLayout layoutFooterContainer,
      LinearLayout layoutFooterPaymentContainer, LinearLayout layoutLeftSlideMenuContainer,
      LinearLayout layoutMainContainer, CollapsingToolbarLayout layoutMainTopContainer,
      LinearLayout layoutMyMenuContainer, BenepiaViewPager mainViewPager,
      View myMenuStatusBarScrim, View statusBarScrim, Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.circularProgress = circularProgress;
    this.coordinatorLayout = coordinatorLayout;
    this.devLogMain = devLogMain;
    this.devLogViewContainer = devLogViewContainer;
    this.devRootContainer = devRootContainer;
    this.expandBtnDevSetting = expandBtnDevSetting;
    this.layoutFooterCompositionContainer = layoutFooterCompositionContainer;
    this.layoutFooterContainer = layoutFooterContainer;
    this.layoutFooterPaymentContainer = layoutFooterPaymentContainer;
    this.layoutLeftSlideMenuContainer = layoutLeftSlideMenuContainer;
    this.layoutMainContainer = layoutMainContainer;
    this.layoutMainTopContainer = layoutMainTopContainer;
    this.layoutMyMenuContainer = layoutMyMenuContainer;
    this.mainViewPager = mainViewPager;
    this.myMenuStatusBarScrim = myMenuStatusBarScrim;
    this.statusBarScrim = statusBarScrim;
    this.toolbar = toolbar;
  }

  public static MainBinding bind(View rootView) {
    // id holds the view looked up last, which is named in the error when it is missing.
    int id;
    // Lookups run in the order of the fields, and the first failure wins. For example, if both
    // app_bar and toolbar are missing, id still holds R.id.app_bar at the break, so only app_bar
    // is named.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.circular_progress;
      // Fetched as a plain View because it is used only to build the nested binding below.
      View circularProgress = ViewBindings.findChildViewById(rootView, id);
      if (circularProgress == null) {
        break missingId;
      }
      // Runs at once, before coordinator_layout is looked up, so any exception from
      // CirclePinBinding.bind propagates from here and the later ids are never checked.
      CirclePinBinding circularProgressBinding = CirclePinBinding.bind(circularProgress);

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.devLogMain;
      View devLogMain = ViewBindings.findChildViewById(rootView, id);
      if (devLogMain == null) {
        break missingId;
      }
      // DevLogBinding.bind throws its own NullPointerException, naming the first of its six ids
      // that is absent under devLogMain. In that case id here still holds R.id.devLogMain, but it
      // is never used.
      DevLogBinding devLogMainBinding = DevLogBinding.bind(devLogMain);

      id = R.id.devLogViewContainer;
      ConstraintLayout devLogViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (devLogViewContainer == null) {
        break missingId;
      }

      id = R.id.devRootContainer;
      ConstraintLayout devRootContainer = ViewBindings.findChildViewById(rootView, id);
      if (devRootContainer == null) {
        break missingId;
      }

      id = R.id.expandBtnDevSetting;
      ImageButton expandBtnDevSetting = ViewBindings.findChildViewById(rootView, id);
      if (expandBtnDevSetting == null) {
        break missingId;
      }

      id = R.id.layoutFooterCompositionContainer;
      LinearLayout layoutFooterCompositionContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutFooterCompositionContainer == null) {
        break missingId;
      }

      id = R.id.layoutFooterContainer;
      LinearLayout layoutFooterContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutFooterContainer == null) {
        break missingId;
      }

      id = R.id.layoutFooterPaymentContainer;
      LinearLayout layoutFooterPaymentContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutFooterPaymentContainer == null) {
        break missingId;
      }

      id = R.id.layoutLeftSlideMenuContainer;
      LinearLayout layoutLeftSlideMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeftSlideMenuContainer == null) {
        break missingId;
      }

      id = R.id.layoutMainContainer;
      LinearLayout layoutMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainContainer == null) {
        break missingId;
      }

      id = R.id.layoutMainTopContainer;
      CollapsingToolbarLayout layoutMainTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainTopContainer == null) {
        break missingId;
      }

      id = R.id.layoutMyMenuContainer;
      LinearLayout layoutMyMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyMenuContainer == null) {
        break missingId;
      }

      id = R.id.main_view_pager;
      BenepiaViewPager mainViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mainViewPager == null) {
        break missingId;
      }

      id = R.id.myMenuStatusBarScrim;
      View myMenuStatusBarScrim = ViewBindings.findChildViewById(rootView, id);
      if (myMenuStatusBarScrim == null) {
        break missingId;
      }

      id = R.id.statusBarScrim;
      View statusBarScrim = ViewBindings.findChildViewById(rootView, id);
      if (statusBarScrim == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Passes the two nested bindings instead of their container views; the containers themselves
      // are not kept as fields.
      return new MainBinding((ConstraintLayout) rootView, appBar, circularProgressBinding,
          coordinatorLayout, devLogMainBinding, devLogViewContainer, devRootContainer,
          expandBtnDevSetting, layoutFooterCompositionContainer, layoutFooterContainer,
          layoutFooterPaymentContainer, layoutLeftSlideMenuContainer, layoutMainContainer,
          layoutMainTopContainer, layoutMyMenuContainer, mainViewPager, myMenuStatusBarScrim,
          statusBarScrim, toolbar);
    }
    // Reached only through a break; getResourceName turns the numeric id into a name of the form
    // package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
