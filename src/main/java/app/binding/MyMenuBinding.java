/*
 * Typed view-binding holder for the renew_my_menu layout. inflate builds the tree, and bind
 * collects every required child by ID, wrapping each included sub-layout in its own binding type
 * before building the holder. Plain views are found and null-checked in one step, while included
 * sections are found as plain Views and then handed to their own bind methods. Any missing ID
 * stops the walk and raises a NullPointerException naming that ID. The finished holder has only
 * final references, so sub-bindings are reached through its fields rather than by looking the
 * views up again.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.sk.benepia.R;
import com.sk.benepia.ui.textview.MarqueeTextView;

/**
 * All fields are final and assigned once; the holder owns no listeners or data, only view and
 * sub-binding references.
 */
public final class MyMenuBinding {
  /**
   * Root view cast from the argument to bind, and the value getRoot returns.
   */
  public final ConstraintLayout rootView;

  public final ImageView ivAuthIcon;

  public final ImageView ivMyPageBell;

  public final ImageView ivMyPageSetting;

  public final ImageView ivMyPageSmile;

  public final ConstraintLayout layoutMyPageAuth;

  public final ConstraintLayout layoutMyPageBack;

  public final ConstraintLayout layoutMyPageBackParent;

  /**
   * Eight fields of this kind hold sub-bindings rather than views; each was built during bind from
   * the included view with the same ID.
   */
  public final MyPageBannerBinding layoutMyPageBanner;

  public final CompanyBinding layoutMyPageCompanyMenu;

  public final CustomerServiceBinding layoutMyPageCsMenu;

  public final ConstraintLayout layoutMyPageHeader;

  public final HealthCareBinding layoutMyPageHealthCare;

  public final MyPageCouponBinding layoutMyPageMyCouponBox;

  public final ConstraintLayout layoutMyPageNoti;

  public final ConstraintLayout layoutMyPageNotiCount;

  public final EcouponUsageBinding layoutMyPageOrderUsingPoint;

  public final ConstraintLayout layoutMyPagePointBox;

  public final FrameLayout layoutMyPageShopping;

  public final ConstraintLayout layoutMyPageSmileText;

  public final RelativeLayout layoutMyPageTopBanner;

  public final TravelHeaderBinding layoutMyPageTrip;

  public final ConstraintLayout layoutMyPageUserInfo;

  public final LinearLayout layoutPartnerPoint;

  /**
   * Sub-binding built from the view with ID layoutSkeleton, found and wrapped like the other
   * included sections.
   */
  public final MyPageShimmerBinding layoutSkeleton;

  public final LinearLayout layoutWalkPoint;

  public final NestedScrollView scrollMyMenu;

  public final TextView tvMyPageCartCount;

  public final MarqueeTextView tvMyPageText;

  public final TextView tvMyPageUserName;

  public final TextView tvMyPoint;

  public final TextView tvPartnerName;

  public final TextView tvPartnerPoint;

  public final TextView tvPointBtn;

  public final TextView tvPointOnlineBtnV1;

  public final TextView tvPointOnlineBtnV2;

  public final TextView tvWalkPoint;

  public final TextView tvWalkPointName;

  /**
   * Typed only as View because bind looks it up with type View, so no cast on it can fail.
   */
  public final View viewPointBottom;

  /**
   * Takes the root followed by thirty-eight references in field order; no argument is checked, so
   * bind is the path that ensures none is null.
   */
  public MyMenuBinding(ConstraintLayout rootView, ImageView ivAuthIcon, ImageView ivMyPageBell,
      ImageView ivMyPageSetting, ImageView ivMyPageSmile, ConstraintLayout layoutMyPageAuth,
      ConstraintLayout layoutMyPageBack, ConstraintLayout layoutMyPageBackParent,
      MyPageBannerBinding layoutMyPageBanner, CompanyBinding layoutMyPageCompanyMenu,
      CustomerServiceBinding layoutMyPageCsMenu, ConstraintLayout layoutMyPageHeader,
      HealthCareBinding layoutMyPageHealthCare, MyPageCouponBinding layoutMyPageMyCouponBox,
      ConstraintLayout layoutMyPageNoti, ConstraintLayout layoutMyPageNotiCount,
      EcouponUsageBinding layoutMyPageOrderUsingPoint,
      ConstraintLayout layoutMyPagePointBox, FrameLayout layoutMyPageShopping,
      ConstraintLayout layoutMyPageSmileText, RelativeLayout layoutMyPageTopBanner,
      TravelHeaderBinding layoutMyPageTrip, ConstraintLayout layoutMyPageUserInfo,
      LinearLayout layoutPartnerPoint, MyPageShimmerBinding layoutSkeleton,
      LinearLayout layoutWalkPoint, NestedScrollView scrollMyMenu, TextView tvMyPageCartCount,
      MarqueeTextView tvMyPageText, TextView tvMyPageUserName, TextView tvMyPoint,
      TextView tvPartnerName, TextView tvPartnerPoint, TextView tvPointBtn,
      TextView tvPointOnlineBtnV1, TextView tvPointOnlineBtnV2, TextView tvWalkPoint,
      TextView tvWalkPointName, View viewPointBottom) {
    this.rootView = rootView;
    this.ivAuthIcon = ivAuthIcon;
    this.ivMyPageBell = ivMyPageBell;
    this.ivMyPageSetting = ivMyPageSetting;
    this.ivMyPageSmile = ivMyPageSmile;
    this.layoutMyPageAuth = layoutMyPageAuth;
    this.layoutMyPageBack = layoutMyPageBack;
    this.layoutMyPageBackParent = layoutMyPageBackParent;
    this.layoutMyPageBanner = layoutMyPageBanner;
    this.layoutMyPageCompanyMenu = layoutMyPageCompanyMenu;
    this.layoutMyPageCsMenu = layoutMyPageCsMenu;
    this.layoutMyPageHeader = layoutMyPageHeader;
    this.layoutMyPageHealthCare = layoutMyPageHealthCare;
    this.layoutMyPageMyCouponBox = layoutMyPageMyCouponBox;
    this.layoutMyPageNoti = layoutMyPageNoti;
    this.layoutMyPageNotiCount = layoutMyPageNotiCount;
    this.layoutMyPageOrderUsingPoint = layoutMyPageOrderUsingPoint;
    this.layoutMyPagePointBox = layoutMyPagePointBox;
    this.layoutMyPageShopping = layoutMyPageShopping;
    this.layoutMyPageSmileText = layoutMyPageSmileText;
    this.layoutMyPageTopBanner = layoutMyPageTopBanner;
    this.layoutMyPageTrip = layoutMyPageTrip;
    this.layoutMyPageUserInfo = layoutMyPageUserInfo;
    this.layoutPartnerPoint = layoutPartnerPoint;
    this.layoutSkeleton = layoutSkeleton;
    this.layoutWalkPoint = layoutWalkPoint;
    this.scrollMyMenu = scrollMyMenu;
    this.tvMyPageCartCount = tvMyPageCartCount;
    this.tvMyPageText = tvMyPageText;
    this.tvMyPageUserName = tvMyPageUserName;
    this.tvMyPoint = tvMyPoint;
    this.tvPartnerName = tvPartnerName;
    this.tvPartnerPoint = tvPartnerPoint;
    this.tvPointBtn = tvPointBtn;
    this.tvPointOnlineBtnV1 = tvPointOnlineBtnV1;
    this.tvPointOnlineBtnV2 = tvPointOnlineBtnV2;
    this.tvWalkPoint = tvWalkPoint;
    this.tvWalkPointName = tvWalkPointName;
    this.viewPointBottom = viewPointBottom;
  }

  /**
   * Returns the root bind received; for holders built by inflate, this is the freshly inflated
   * layout root.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent: the root is inflated detached and without parent layout params.
   */
  public static MyMenuBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Both inflate forms end here and then in bind, so every holder they return has passed the same
   * required-view checks.
   */
  public static MyMenuBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflater only uses parent for layout
    // params, and attachment is done by addView below.
    View view = inflater.inflate(R.layout.renew_my_menu, parent, false);
    // parent must be non-null when attachToParent is true; the one-argument overload always passes
    // false, so it never reaches addView.
    if (attachToParent) {
      parent.addView(view);
    }
    // bind runs after any addView, so a missing view throws while the root is already inside
    // parent.
    return bind(view);
  }

  /**
   * Resolves the thirty-eight required children of rootView in field order. For plain views the
   * lookup result is used as is. For included sections the found View is passed on to that
   * section's bind, and its result is what the holder stores.
   */
  public static MyMenuBinding bind(View rootView) {
    // id keeps the last looked-up view so a missing one can be reported by name
    int id;
    // Each failed null check breaks out of this labeled block to the throw after it; control can
    // leave the block normally only through the return at its end.
    missingId: {
      id = R.id.ivAuthIcon;
      // The result type comes from the assignment, so a view of another class under this ID throws
      // ClassCastException here instead of giving null.
      ImageView ivAuthIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthIcon == null) {
        break missingId;
      }

      id = R.id.ivMyPageBell;
      ImageView ivMyPageBell = ViewBindings.findChildViewById(rootView, id);
      if (ivMyPageBell == null) {
        break missingId;
      }

      id = R.id.ivMyPageSetting;
      ImageView ivMyPageSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivMyPageSetting == null) {
        break missingId;
      }

      id = R.id.ivMyPageSmile;
      ImageView ivMyPageSmile = ViewBindings.findChildViewById(rootView, id);
      if (ivMyPageSmile == null) {
        break missingId;
      }

      id = R.id.layoutMyPageAuth;
      ConstraintLayout layoutMyPageAuth = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyPageAuth == null) {
        break missingId;
      }

      id = R.id.layoutMyPageBack;
      ConstraintLayout layoutMyPageBack = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyPageBack == null) {
        break missingId;
      }

      id = R.id.layoutMyPageBackParent;
      ConstraintLayout layoutMyPageBackParent = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyPageBackParent == null) {
        break missingId;
      }

      // Included section: looked up as a plain View with no cast, so only its presence is checked
      // here.
      id = R.id.layoutMyPageBanner;
      View layoutMyPageBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyPageBanner == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so MyPageBannerBinding.bind never receives
      // null, and any exception it throws passes out of this method unchanged.
      MyPageBannerBinding layoutMyPageBannerBinding = MyPageBannerBinding.bind(layoutMyPageBanner);

      // id is reassigned before every lookup, included sections too, so a failure reports this
      // section's ID and not the previous one.
      id = R.id.layoutMyPageCompanyMenu;
      View layoutMyPageCompanyMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyPageCompanyMenu == null) {
        break missingId;
      }
      // Same find-then-wrap order as the banner section above.
      CompanyBinding layoutMyPageCompanyMenuBinding = CompanyBinding.bind(layoutMyPageCompanyMenu);

      id = R.id.layoutMyPageCsMenu;
      View layoutMyPageCsMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyPageCsMenu == null) {
        break missingId;
      }
      CustomerServiceBinding layoutMyPageCsMenuBinding = CustomerServiceBinding.bind(layoutMyPageCsMenu);

      id = R.id.layoutMyPageHeader;
      ConstraintLayout layoutMyPageHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyPageHeader == null) {
        break missingId;
      }

      // Included like the banner: the View is null-checked before HealthCareBinding.bind sees it.
      id = R.id.layoutMyPageHealthCare;
      View layoutMyPageHealthCare = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyPageHealthCare == null) {
        break missingId;
      }
      HealthCareBinding layoutMyPageHealthCareBinding = HealthCareBinding.bind(layoutMyPageHealthCare);

      id = R.id.layoutMyPageMyCouponBox;
      View layoutMyPageMyCouponBox = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyPageMyCouponBox == null) {
        break missingId;
      }
      MyPageCouponBinding layoutMyPageMyCouponBoxBinding = MyPageCouponBinding.bind(layoutMyPageMyCouponBox);

      id = R.id.layoutMyPageNoti;
      ConstraintLayout layoutMyPageNoti = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyPageNoti == null) {
        break missingId;
      }

      id = R.id.layoutMyPageNotiCount;
      ConstraintLayout layoutMyPageNotiCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyPageNotiCount == null) {
        break missingId;
      }

      id = R.id.layoutMyPageOrderUsingPoint;
      View layoutMyPageOrderUsingPoint = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyPageOrderUsingPoint == null) {
        break missingId;
      }
      // The wrapped result is stored under the field named for the ID,
      // layoutMyPageOrderUsingPoint, not for its binding type.
      EcouponUsageBinding layoutMyPageOrderUsingPointBinding = EcouponUsageBinding.bind(layoutMyPageOrderUsingPoint);

      id = R.id.layoutMyPagePointBox;
      ConstraintLayout layoutMyPagePointBox = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyPagePointBox == null) {
        break missingId;
      }

      id = R.id.layoutMyPageShopping;
      FrameLayout layoutMyPageShopping = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyPageShopping == null) {
        break missingId;
      }

      id = R.id.layoutMyPageSmileText;
      ConstraintLayout layoutMyPageSmileText = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyPageSmileText == null) {
        break missingId;
      }

      id = R.id.layoutMyPageTopBanner;
      RelativeLayout layoutMyPageTopBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyPageTopBanner == null) {
        break missingId;
      }

      // Same pattern; a null here skips TravelHeaderBinding.bind along with every later lookup.
      id = R.id.layoutMyPageTrip;
      View layoutMyPageTrip = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyPageTrip == null) {
        break missingId;
      }
      TravelHeaderBinding layoutMyPageTripBinding = TravelHeaderBinding.bind(layoutMyPageTrip);

      id = R.id.layoutMyPageUserInfo;
      ConstraintLayout layoutMyPageUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyPageUserInfo == null) {
        break missingId;
      }

      id = R.id.layoutPartnerPoint;
      LinearLayout layoutPartnerPoint = ViewBindings.findChildViewById(rootView, id);
      if (layoutPartnerPoint == null) {
        break missingId;
      }

      id = R.id.layoutSkeleton;
      View layoutSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (layoutSkeleton == null) {
        break missingId;
      }
      // Last included section; from here on only plain views remain.
      MyPageShimmerBinding layoutSkeletonBinding = MyPageShimmerBinding.bind(layoutSkeleton);

      id = R.id.layoutWalkPoint;
      LinearLayout layoutWalkPoint = ViewBindings.findChildViewById(rootView, id);
      if (layoutWalkPoint == null) {
        break missingId;
      }

      // Looked up among the children of rootView like every other view, so it must be a descendant
      // and not the root itself.
      id = R.id.scrollMyMenu;
      NestedScrollView scrollMyMenu = ViewBindings.findChildViewById(rootView, id);
      if (scrollMyMenu == null) {
        break missingId;
      }

      id = R.id.tvMyPageCartCount;
      TextView tvMyPageCartCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMyPageCartCount == null) {
        break missingId;
      }

      // Typed as a TextView subclass; a plain TextView under this ID would fail the assignment
      // with ClassCastException.
      id = R.id.tvMyPageText;
      MarqueeTextView tvMyPageText = ViewBindings.findChildViewById(rootView, id);
      if (tvMyPageText == null) {
        break missingId;
      }

      id = R.id.tvMyPageUserName;
      TextView tvMyPageUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvMyPageUserName == null) {
        break missingId;
      }

      // Example: if this returns null, id holds R.id.tvMyPoint, the twenty-nine earlier results
      // (among them all eight sub-bindings) are discarded, and the message names tvMyPoint.
      id = R.id.tvMyPoint;
      TextView tvMyPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvMyPoint == null) {
        break missingId;
      }

      id = R.id.tvPartnerName;
      TextView tvPartnerName = ViewBindings.findChildViewById(rootView, id);
      if (tvPartnerName == null) {
        break missingId;
      }

      id = R.id.tvPartnerPoint;
      TextView tvPartnerPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPartnerPoint == null) {
        break missingId;
      }

      id = R.id.tvPointBtn;
      TextView tvPointBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvPointBtn == null) {
        break missingId;
      }

      id = R.id.tvPointOnlineBtnV1;
      TextView tvPointOnlineBtnV1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPointOnlineBtnV1 == null) {
        break missingId;
      }

      id = R.id.tvPointOnlineBtnV2;
      TextView tvPointOnlineBtnV2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPointOnlineBtnV2 == null) {
        break missingId;
      }

      id = R.id.tvWalkPoint;
      TextView tvWalkPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvWalkPoint == null) {
        break missingId;
      }

      id = R.id.tvWalkPointName;
      TextView tvWalkPointName = ViewBindings.findChildViewById(rootView, id);
      if (tvWalkPointName == null) {
        break missingId;
      }

      // Final lookup; past it every local is non-null and the constructor call below is reached.
      id = R.id.viewPointBottom;
      // Looked up as a base View, so any view class with this ID is accepted.
      View viewPointBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewPointBottom == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; a different root class clears all the lookups and
      // then fails here with ClassCastException.
      return new MyMenuBinding((ConstraintLayout) rootView, ivAuthIcon, ivMyPageBell,
          ivMyPageSetting, ivMyPageSmile, layoutMyPageAuth, layoutMyPageBack,
          layoutMyPageBackParent, layoutMyPageBannerBinding, layoutMyPageCompanyMenuBinding,
          layoutMyPageCsMenuBinding, layoutMyPageHeader, layoutMyPageHealthCareBinding,
          layoutMyPageMyCouponBoxBinding, layoutMyPageNoti, layoutMyPageNotiCount,
          layoutMyPageOrderUsingPointBinding, layoutMyPagePointBox, layoutMyPageShopping,
          layoutMyPageSmileText, layoutMyPageTopBanner, layoutMyPageTripBinding,
          layoutMyPageUserInfo, layoutPartnerPoint, layoutSkeletonBinding, layoutWalkPoint,
          scrollMyMenu, tvMyPageCartCount, tvMyPageText, tvMyPageUserName, tvMyPoint, tvPartnerName,
          tvPartnerPoint, tvPointBtn, tvPointOnlineBtnV1, tvPointOnlineBtnV2, tvWalkPoint,
          tvWalkPointName, viewPointBottom);
    }
    // id still holds the ID whose lookup failed, since each assignment comes before its lookup;
    // getResourceName turns it into the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException, so nothing forces callers of bind or
    // inflate to handle a layout that lacks a view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
