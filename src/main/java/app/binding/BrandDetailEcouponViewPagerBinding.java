/*
 * Holds typed references to every child of the item_branddetail_ecoupon_view_pager layout so
 * callers can reach its image, text and container views without repeated lookups. inflate builds
 * the view tree from that layout, optionally attaches it to a parent, and then hands the root to
 * bind. bind looks up each of the 54 child ids under the root in a fixed order, stops at the first
 * one it cannot find and throws, and otherwise passes the root and all found views, in the same
 * order, to the constructor. The resulting object keeps no other state, and getRoot returns the
 * root it was built on.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.sk.benepia.R;

/**
 * Each instance is immutable: all fields are public final and set once in the constructor, so a
 * binding describes exactly one inflated tree and must be rebuilt with bind for another root.
 */
public final class BrandDetailEcouponViewPagerBinding {
    /**
     * The root view bind was given, cast to ConstraintLayout; the child fields below are
     * descendants found under this same object.
     */
    public final ConstraintLayout rootView;

    /**
     * First of seven ImageView fields. Like every child field, it is non-null when the instance
     * comes from bind, which refuses any missing id, but the public constructor accepts null
     * without complaint.
     */
    public final ImageView ivCouponBarcodes;

    public final ImageView ivMemberNumCircle;

    public final ImageView ivMileageCircle;

    public final ImageView ivMileageStatusCircle;

    public final ImageView ivPlatformLogo;

    public final ImageView iveBrandLogo;

    public final ImageView iveCouponLogo;

    /**
     * layoutAir is a LinearLayout while the five layoutAir fields after it are ConstraintLayouts;
     * each field type must match the widget class used in the layout for that id, or the cast in
     * bind throws ClassCastException instead of the missing-view error.
     */
    public final LinearLayout layoutAir;

    public final ConstraintLayout layoutAirContentCoupon;

    public final ConstraintLayout layoutAirContentTop;

    public final ConstraintLayout layoutAirCouponMemberNum;

    public final ConstraintLayout layoutAirCouponMileage;

    public final ConstraintLayout layoutAirCouponMileageStatus;

    /**
     * From here to layouteCouponTop the containers mix LinearLayout and RelativeLayout, plus the
     * ConstraintLayout layoutDownload; changing a widget's class in the layout requires changing
     * this field, its constructor parameter and its cast in bind together.
     */
    public final LinearLayout layoutBarcodes;

    public final RelativeLayout layoutCouponCount;

    public final RelativeLayout layoutCouponLogo;

    public final RelativeLayout layoutCouponPeriod;

    public final LinearLayout layoutCouponUse;

    public final RelativeLayout layoutCouponUseBtn;

    public final LinearLayout layoutCouponUseNew;

    public final ConstraintLayout layoutDownload;

    public final RelativeLayout layoutImageDownload;

    public final RelativeLayout layoutImageMoveStore;

    public final RelativeLayout layoutImageShare;

    public final RelativeLayout layoutMoveStore;

    public final LinearLayout layoutPincode;

    public final RelativeLayout layouteCouponTop;

    /**
     * The three Guideline fields are ConstraintLayout helper views; bind requires them like any
     * visible child, so deleting one from the layout makes every bind call throw.
     */
    public final Guideline mileageGuide;

    public final Guideline numGuide;

    public final Guideline statusGuide;

    /**
     * First of twenty-two TextView fields; their order here is the same order used by the
     * constructor parameters, the assignments and the lookups in bind, which keeps the three lists
     * easy to check against each other.
     */
    public final TextView tvCopyBarcodeNumber;

    public final TextView tvCopyNumber;

    public final TextView tvCouponBarcodesStr;

    public final TextView tvCouponExchange;

    public final TextView tvCouponExchangeCaption;

    public final TextView tvCouponName;

    public final TextView tvCouponPeriod;

    public final TextView tvCouponPeriodCaption;

    public final TextView tvCouponRestAmount;

    public final TextView tvCouponRestAmountCaption;

    public final TextView tvDutyCode;

    public final TextView tvMemberNum;

    public final TextView tvMemberNumTitle;

    public final TextView tvMileage;

    public final TextView tvMileageStatus;

    public final TextView tvMileageStatusTitle;

    public final TextView tvMileageTitle;

    public final TextView tvPincode;

    public final TextView tveCouponBrandName;

    public final TextView tveCouponDday;

    public final TextView tveCouponName;

    public final TextView tveCouponUse;

    /**
     * vDashLine and vLine are typed as plain View, so bind stores them without a cast and any
     * widget class in the layout satisfies these two ids.
     */
    public final View vDashLine;

    public final View vLine;

    /**
     * Takes the root and all 54 child views positionally and stores each as given, with no null or
     * type checks. Neighbouring parameters of the same type, such as tvMileage and
     * tvMileageStatus, can be swapped by a caller and still compile, so the argument order in bind
     * must track this parameter list exactly.
     */
    public BrandDetailEcouponViewPagerBinding(ConstraintLayout rootView, ImageView ivCouponBarcodes,
            ImageView ivMemberNumCircle, ImageView ivMileageCircle, ImageView ivMileageStatusCircle,
            ImageView ivPlatformLogo, ImageView iveBrandLogo, ImageView iveCouponLogo,
            LinearLayout layoutAir, ConstraintLayout layoutAirContentCoupon,
            ConstraintLayout layoutAirContentTop, ConstraintLayout layoutAirCouponMemberNum,
            ConstraintLayout layoutAirCouponMileage, ConstraintLayout layoutAirCouponMileageStatus,
            LinearLayout layoutBarcodes, RelativeLayout layoutCouponCount,
            RelativeLayout layoutCouponLogo, RelativeLayout layoutCouponPeriod,
            LinearLayout layoutCouponUse, RelativeLayout layoutCouponUseBtn,
            LinearLayout layoutCouponUseNew, ConstraintLayout layoutDownload,
            RelativeLayout layoutImageDownload, RelativeLayout layoutImageMoveStore,
            RelativeLayout layoutImageShare, RelativeLayout layoutMoveStore,
            LinearLayout layoutPincode, RelativeLayout layouteCouponTop, Guideline mileageGuide,
            Guideline numGuide, Guideline statusGuide, TextView tvCopyBarcodeNumber,
            TextView tvCopyNumber, TextView tvCouponBarcodesStr, TextView tvCouponExchange,
            TextView tvCouponExchangeCaption, TextView tvCouponName, TextView tvCouponPeriod,
            TextView tvCouponPeriodCaption, TextView tvCouponRestAmount,
            TextView tvCouponRestAmountCaption, TextView tvDutyCode, TextView tvMemberNum,
            TextView tvMemberNumTitle, TextView tvMileage, TextView tvMileageStatus,
            TextView tvMileageStatusTitle, TextView tvMileageTitle, TextView tvPincode,
            TextView tveCouponBrandName, TextView tveCouponDday, TextView tveCouponName,
            TextView tveCouponUse, View vDashLine, View vLine) {
        // No validation or copying: the binding shares the very view objects the caller passed, so
        // later changes to those views are visible through these fields.
        this.rootView = rootView;
        this.ivCouponBarcodes = ivCouponBarcodes;
        this.ivMemberNumCircle = ivMemberNumCircle;
        this.ivMileageCircle = ivMileageCircle;
        this.ivMileageStatusCircle = ivMileageStatusCircle;
        this.ivPlatformLogo = ivPlatformLogo;
        this.iveBrandLogo = iveBrandLogo;
        this.iveCouponLogo = iveCouponLogo;
        this.layoutAir = layoutAir;
        this.layoutAirContentCoupon = layoutAirContentCoupon;
        this.layoutAirContentTop = layoutAirContentTop;
        this.layoutAirCouponMemberNum = layoutAirCouponMemberNum;
        this.layoutAirCouponMileage = layoutAirCouponMileage;
        this.layoutAirCouponMileageStatus = layoutAirCouponMileageStatus;
        this.layoutBarcodes = layoutBarcodes;
        this.layoutCouponCount = layoutCouponCount;
        this.layoutCouponLogo = layoutCouponLogo;
        this.layoutCouponPeriod = layoutCouponPeriod;
        this.layoutCouponUse = layoutCouponUse;
        this.layoutCouponUseBtn = layoutCouponUseBtn;
        this.layoutCouponUseNew = layoutCouponUseNew;
        this.layoutDownload = layoutDownload;
        this.layoutImageDownload = layoutImageDownload;
        this.layoutImageMoveStore = layoutImageMoveStore;
        this.layoutImageShare = layoutImageShare;
        this.layoutMoveStore = layoutMoveStore;
        this.layoutPincode = layoutPincode;
        this.layouteCouponTop = layouteCouponTop;
        this.mileageGuide = mileageGuide;
        this.numGuide = numGuide;
        this.statusGuide = statusGuide;
        this.tvCopyBarcodeNumber = tvCopyBarcodeNumber;
        this.tvCopyNumber = tvCopyNumber;
        this.tvCouponBarcodesStr = tvCouponBarcodesStr;
        this.tvCouponExchange = tvCouponExchange;
        this.tvCouponExchangeCaption = tvCouponExchangeCaption;
        this.tvCouponName = tvCouponName;
        this.tvCouponPeriod = tvCouponPeriod;
        this.tvCouponPeriodCaption = tvCouponPeriodCaption;
        this.tvCouponRestAmount = tvCouponRestAmount;
        this.tvCouponRestAmountCaption = tvCouponRestAmountCaption;
        this.tvDutyCode = tvDutyCode;
        this.tvMemberNum = tvMemberNum;
        this.tvMemberNumTitle = tvMemberNumTitle;
        this.tvMileage = tvMileage;
        this.tvMileageStatus = tvMileageStatus;
        this.tvMileageStatusTitle = tvMileageStatusTitle;
        this.tvMileageTitle = tvMileageTitle;
        this.tvPincode = tvPincode;
        this.tveCouponBrandName = tveCouponBrandName;
        this.tveCouponDday = tveCouponDday;
        this.tveCouponName = tveCouponName;
        this.tveCouponUse = tveCouponUse;
        this.vDashLine = vDashLine;
        this.vLine = vLine;
    }

    /**
     * Returns the same object stored as rootView; when inflate ran with attachToParent false, this
     * is the view the caller must attach itself.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates item_branddetail_ecoupon_view_pager, attaches the result to parent only when asked,
     * and then binds it; the binding is built from the new root whether or not it was attached.
     */
    public static BrandDetailEcouponViewPagerBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when parent is given, so the inflater can size
        // layout params from parent without adding the view; parent may be null only when
        // attachToParent is false.
        View root = inflater.inflate(R.layout.item_branddetail_ecoupon_view_pager, parent, false);
        // With attachToParent true, parent must be non-null or addView throws
        // NullPointerException. The view is added before bind runs, so if bind then throws for a
        // missing id, the unbound view is already a child of parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Delegates to bind so inflated and pre-inflated roots go through the same checks.
        return bind(root);
    }

    /**
     * Builds the binding for an already inflated root. It finds each child by id under rootView,
     * casts it to its field type, and either returns a full binding or throws; it never returns a
     * partial one or null.
     */
    public static BrandDetailEcouponViewPagerBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        // Any break leaves this labeled block with id still set to the lookup that failed; the
        // only other way out is the return at its end, so the code after the block runs solely for
        // a missing view.
        missingId: {
            // id is assigned before each lookup, not after, so that at a break it names the view
            // that was not found.
            id = R.id.ivCouponBarcodes;
            // findChildViewById searches the views beneath rootView and returns null when none has
            // this id; if a view with this id exists but is not an ImageView, the cast throws
            // ClassCastException here rather than reaching the error message below.
            ImageView ivCouponBarcodes = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (ivCouponBarcodes == null) {
                break missingId;
            }

            id = R.id.ivMemberNumCircle;
            ImageView ivMemberNumCircle = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (ivMemberNumCircle == null) {
                break missingId;
            }

            id = R.id.ivMileageCircle;
            ImageView ivMileageCircle = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (ivMileageCircle == null) {
                break missingId;
            }

            id = R.id.ivMileageStatusCircle;
            ImageView ivMileageStatusCircle = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (ivMileageStatusCircle == null) {
                break missingId;
            }

            id = R.id.ivPlatformLogo;
            ImageView ivPlatformLogo = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (ivPlatformLogo == null) {
                break missingId;
            }

            id = R.id.iveBrandLogo;
            ImageView iveBrandLogo = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (iveBrandLogo == null) {
                break missingId;
            }

            id = R.id.iveCouponLogo;
            ImageView iveCouponLogo = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (iveCouponLogo == null) {
                break missingId;
            }

            // The cast target changes with each field type; here a LinearLayout is required, while
            // the next five lookups expect ConstraintLayout.
            id = R.id.layoutAir;
            LinearLayout layoutAir = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (layoutAir == null) {
                break missingId;
            }

            id = R.id.layoutAirContentCoupon;
            ConstraintLayout layoutAirContentCoupon = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (layoutAirContentCoupon == null) {
                break missingId;
            }

            id = R.id.layoutAirContentTop;
            ConstraintLayout layoutAirContentTop = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (layoutAirContentTop == null) {
                break missingId;
            }

            id = R.id.layoutAirCouponMemberNum;
            ConstraintLayout layoutAirCouponMemberNum = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (layoutAirCouponMemberNum == null) {
                break missingId;
            }

            id = R.id.layoutAirCouponMileage;
            ConstraintLayout layoutAirCouponMileage = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (layoutAirCouponMileage == null) {
                break missingId;
            }

            // layoutAirCouponMileageStatus closes the ConstraintLayout group that follows
            // layoutAir; the lookups after it switch back to LinearLayout and RelativeLayout
            // casts.
            id = R.id.layoutAirCouponMileageStatus;
            ConstraintLayout layoutAirCouponMileageStatus = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (layoutAirCouponMileageStatus == null) {
                break missingId;
            }

            id = R.id.layoutBarcodes;
            LinearLayout layoutBarcodes = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (layoutBarcodes == null) {
                break missingId;
            }

            // RelativeLayout casts start here; a RelativeLayout is not a LinearLayout, so
            // confusing these two container types in the layout is caught by this cast as a
            // ClassCastException, not by the null check.
            id = R.id.layoutCouponCount;
            RelativeLayout layoutCouponCount = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (layoutCouponCount == null) {
                break missingId;
            }

            id = R.id.layoutCouponLogo;
            RelativeLayout layoutCouponLogo = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (layoutCouponLogo == null) {
                break missingId;
            }

            id = R.id.layoutCouponPeriod;
            RelativeLayout layoutCouponPeriod = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (layoutCouponPeriod == null) {
                break missingId;
            }

            id = R.id.layoutCouponUse;
            LinearLayout layoutCouponUse = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (layoutCouponUse == null) {
                break missingId;
            }

            id = R.id.layoutCouponUseBtn;
            RelativeLayout layoutCouponUseBtn = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (layoutCouponUseBtn == null) {
                break missingId;
            }

            id = R.id.layoutCouponUseNew;
            LinearLayout layoutCouponUseNew = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (layoutCouponUseNew == null) {
                break missingId;
            }

            // layoutDownload is the one ConstraintLayout among the later containers, so its cast
            // differs from the RelativeLayout and LinearLayout lookups around it.
            id = R.id.layoutDownload;
            ConstraintLayout layoutDownload = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (layoutDownload == null) {
                break missingId;
            }

            id = R.id.layoutImageDownload;
            RelativeLayout layoutImageDownload = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (layoutImageDownload == null) {
                break missingId;
            }

            id = R.id.layoutImageMoveStore;
            RelativeLayout layoutImageMoveStore = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (layoutImageMoveStore == null) {
                break missingId;
            }

            id = R.id.layoutImageShare;
            RelativeLayout layoutImageShare = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (layoutImageShare == null) {
                break missingId;
            }

            id = R.id.layoutMoveStore;
            RelativeLayout layoutMoveStore = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (layoutMoveStore == null) {
                break missingId;
            }

            id = R.id.layoutPincode;
            LinearLayout layoutPincode = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (layoutPincode == null) {
                break missingId;
            }

            id = R.id.layouteCouponTop;
            RelativeLayout layouteCouponTop = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (layouteCouponTop == null) {
                break missingId;
            }

            // Guidelines are looked up and required exactly like visible children; a layout
            // without mileageGuide fails here with its id in the message.
            id = R.id.mileageGuide;
            Guideline mileageGuide = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (mileageGuide == null) {
                break missingId;
            }

            id = R.id.numGuide;
            Guideline numGuide = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (numGuide == null) {
                break missingId;
            }

            id = R.id.statusGuide;
            Guideline statusGuide = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (statusGuide == null) {
                break missingId;
            }

            // The TextView lookups begin here and run through tveCouponUse in the same order as
            // the fields, so when several text views are missing, the one earliest in this
            // sequence is the one reported.
            id = R.id.tvCopyBarcodeNumber;
            TextView tvCopyBarcodeNumber = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvCopyBarcodeNumber == null) {
                break missingId;
            }

            id = R.id.tvCopyNumber;
            TextView tvCopyNumber = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvCopyNumber == null) {
                break missingId;
            }

            id = R.id.tvCouponBarcodesStr;
            TextView tvCouponBarcodesStr = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvCouponBarcodesStr == null) {
                break missingId;
            }

            id = R.id.tvCouponExchange;
            TextView tvCouponExchange = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvCouponExchange == null) {
                break missingId;
            }

            id = R.id.tvCouponExchangeCaption;
            TextView tvCouponExchangeCaption = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvCouponExchangeCaption == null) {
                break missingId;
            }

            id = R.id.tvCouponName;
            TextView tvCouponName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvCouponName == null) {
                break missingId;
            }

            id = R.id.tvCouponPeriod;
            TextView tvCouponPeriod = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvCouponPeriod == null) {
                break missingId;
            }

            id = R.id.tvCouponPeriodCaption;
            TextView tvCouponPeriodCaption = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvCouponPeriodCaption == null) {
                break missingId;
            }

            id = R.id.tvCouponRestAmount;
            TextView tvCouponRestAmount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvCouponRestAmount == null) {
                break missingId;
            }

            id = R.id.tvCouponRestAmountCaption;
            TextView tvCouponRestAmountCaption = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvCouponRestAmountCaption == null) {
                break missingId;
            }

            id = R.id.tvDutyCode;
            TextView tvDutyCode = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvDutyCode == null) {
                break missingId;
            }

            id = R.id.tvMemberNum;
            TextView tvMemberNum = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvMemberNum == null) {
                break missingId;
            }

            id = R.id.tvMemberNumTitle;
            TextView tvMemberNumTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvMemberNumTitle == null) {
                break missingId;
            }

            id = R.id.tvMileage;
            TextView tvMileage = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvMileage == null) {
                break missingId;
            }

            id = R.id.tvMileageStatus;
            TextView tvMileageStatus = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvMileageStatus == null) {
                break missingId;
            }

            id = R.id.tvMileageStatusTitle;
            TextView tvMileageStatusTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvMileageStatusTitle == null) {
                break missingId;
            }

            id = R.id.tvMileageTitle;
            TextView tvMileageTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvMileageTitle == null) {
                break missingId;
            }

            id = R.id.tvPincode;
            TextView tvPincode = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvPincode == null) {
                break missingId;
            }

            id = R.id.tveCouponBrandName;
            TextView tveCouponBrandName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tveCouponBrandName == null) {
                break missingId;
            }

            id = R.id.tveCouponDday;
            TextView tveCouponDday = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tveCouponDday == null) {
                break missingId;
            }

            id = R.id.tveCouponName;
            TextView tveCouponName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tveCouponName == null) {
                break missingId;
            }

            id = R.id.tveCouponUse;
            TextView tveCouponUse = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tveCouponUse == null) {
                break missingId;
            }

            // No cast here: the field type is View, so the lookup only has to find some view with
            // this id.
            id = R.id.vDashLine;
            View vDashLine = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (vDashLine == null) {
                break missingId;
            }

            // Last lookup; passing it means all 54 required children were found.
            id = R.id.vLine;
            View vLine = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded, so every child argument is non-null.
            // rootView itself is cast here, after the child lookups, so a root that is not a
            // ConstraintLayout throws ClassCastException only once all children were found.
            return new BrandDetailEcouponViewPagerBinding((ConstraintLayout) rootView,
                    ivCouponBarcodes, ivMemberNumCircle, ivMileageCircle, ivMileageStatusCircle,
                    ivPlatformLogo, iveBrandLogo, iveCouponLogo, layoutAir, layoutAirContentCoupon,
                    layoutAirContentTop, layoutAirCouponMemberNum, layoutAirCouponMileage,
                    layoutAirCouponMileageStatus, layoutBarcodes, layoutCouponCount,
                    layoutCouponLogo, layoutCouponPeriod, layoutCouponUse, layoutCouponUseBtn,
                    layoutCouponUseNew, layoutDownload, layoutImageDownload, layoutImageMoveStore,
                    layoutImageShare, layoutMoveStore, layoutPincode, layouteCouponTop,
                    mileageGuide, numGuide, statusGuide, tvCopyBarcodeNumber, tvCopyNumber,
                    tvCouponBarcodesStr, tvCouponExchange, tvCouponExchangeCaption, tvCouponName,
                    tvCouponPeriod, tvCouponPeriodCaption, tvCouponRestAmount,
                    tvCouponRestAmountCaption, tvDutyCode, tvMemberNum, tvMemberNumTitle, tvMileage,
                    tvMileageStatus, tvMileageStatusTitle, tvMileageTitle, tvPincode, tveCouponBrandName,
                    tveCouponDday, tveCouponName, tveCouponUse, vDashLine, vLine);
        }
        // Turns the numeric id left by the failed lookup into its resource name. For example, if
        // ivCouponBarcodes is found but ivMemberNumCircle is not, id holds R.id.ivMemberNumCircle
        // at the break, and the name ends in id/ivMemberNumCircle, pointing straight at the absent
        // widget.
        String missingId = rootView.getResources().getResourceName(id);
        // Reports the failure as an unchecked NullPointerException carrying that name, so callers
        // of bind and inflate are not forced to catch it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
