/*
 * Checks that an already inflated view tree with a ConstraintLayout root holds every required
 * child, then keeps typed references to them. bind looks up each child id in a fixed order and
 * passes the results to the constructor. The first lookup that returns null stops the search, and
 * the method throws with that id's resource name. Nothing here inflates a layout, writes text or
 * attaches listeners; callers use the public final fields after bind returns.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sk.benepia.R;
import com.sk.benepia.ui.recyclerview.BenepiaRecyclerView;

import androidx.viewbinding.ViewBindings;

/** 쿠폰 사용 내역과 주문 상태 요약 영역을 묶는 바인딩입니다. */
public final class EcouponUsageBinding {
    /**
     * bind casts the passed view to ConstraintLayout before calling the constructor, so a root of
     * another type fails with ClassCastException even when every child was found.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Declared as a plain View, so bind stores the lookup result without a cast and accepts any
     * view type with this id.
     */
    @NonNull
    public final View centerGuideLine;

    /**
     * ivStatusArrow1 to 3 and, further down, layoutStatusStep1 to 4 are each filled from the id of
     * the same name, looked up in ascending numeric order.
     */
    @NonNull
    public final ImageView ivStatusArrow1;

    @NonNull
    public final ImageView ivStatusArrow2;

    @NonNull
    public final ImageView ivStatusArrow3;

    /**
     * Each layout and text field takes the view whose R.id entry has the same name as the field;
     * the odd names are kept exactly as they appear in the ids.
     */
    @NonNull
    public final LinearLayout layoutBrggUsageHistory;

    @NonNull
    public final ConstraintLayout layoutEcoupon;

    @NonNull
    public final ConstraintLayout layoutFullUsageEcoupon;

    @NonNull
    public final ConstraintLayout layoutFullUsageEcouponDay;

    @NonNull
    public final ConstraintLayout layoutOrderStatus;

    @NonNull
    public final ConstraintLayout layoutOrderStatusParent;

    @NonNull
    public final LinearLayout layoutOrderUsingMenu;

    @NonNull
    public final LinearLayout layoutPointUsageHistory;

    @NonNull
    public final LinearLayout layoutSentGiftEcoupon;

    @NonNull
    public final ConstraintLayout layoutStatusStep1;

    @NonNull
    public final ConstraintLayout layoutStatusStep2;

    @NonNull
    public final ConstraintLayout layoutStatusStep3;

    @NonNull
    public final ConstraintLayout layoutStatusStep4;

    @NonNull
    public final LinearLayout layoutUsageEcoupon;

    @NonNull
    public final ConstraintLayout layoutUsageEcouponDay;

    @NonNull
    public final ConstraintLayout layoutUsageHeader;

    @NonNull
    public final ConstraintLayout layoutUsageHeaderArrow;

    @NonNull
    public final ConstraintLayout layoutUsageHeaderTitle;

    @NonNull
    public final LinearLayout layoutUsageHistory;

    @NonNull
    public final ConstraintLayout layoutUsageTop;

    /**
     * Typed as the app's own recycler view class, not the platform RecyclerView, so the cast in
     * bind succeeds only when the view with this id is that class or a subclass of it.
     */
    @NonNull
    public final BenepiaRecyclerView rvOrderUsingMenu;

    @NonNull
    public final TextView tvAddressManagement;

    /**
     * The count, title and day text views below are only held here; this class never sets their
     * text.
     */
    @NonNull
    public final TextView tvDeliveredCount;

    @NonNull
    public final TextView tvEcouponTitle;

    @NonNull
    public final TextView tvEcouponUnusedCount;

    @NonNull
    public final TextView tvEcouponUnusedTitle;

    @NonNull
    public final TextView tvFullEcouponTitle;

    @NonNull
    public final TextView tvFullEcouponUnusedCount;

    @NonNull
    public final TextView tvFullEcouponUnusedTitle;

    @NonNull
    public final TextView tvFullUsageEcouponDay;

    @NonNull
    public final TextView tvOneMonth;

    @NonNull
    public final TextView tvPaymentCompletedCount;

    @NonNull
    public final TextView tvPreparDeliveryCount;

    @NonNull
    public final TextView tvSentGiftEcouponCount;

    @NonNull
    public final TextView tvSentGiftEcouponTitle;

    @NonNull
    public final TextView tvShippingCount;

    @NonNull
    public final TextView tvUsageEcouponDay;

    @NonNull
    public final TextView tvUsageHeaderTitle;

    public EcouponUsageBinding(@NonNull ConstraintLayout rootView, @NonNull View centerGuideLine,
                                @NonNull ImageView ivStatusArrow1, @NonNull ImageView ivStatusArrow2,
                                @NonNull ImageView ivStatusArrow3, @NonNull LinearLayout layoutBrggUsageHistory,
                                @NonNull ConstraintLayout layoutEcoupon,
                                @NonNull ConstraintLayout layoutFullUsageEcoupon,
                                @NonNull ConstraintLayout layoutFullUsageEcouponDay,
                                @NonNull ConstraintLayout layoutOrderStatus,
                                @NonNull ConstraintLayout layoutOrderStatusParent,
                                @NonNull LinearLayout layoutOrderUsingMenu,
                                @NonNull LinearLayout layoutPointUsageHistory,
                                @NonNull LinearLayout layoutSentGiftEcoupon,
                                @NonNull ConstraintLayout layoutStatusStep1,
                                @NonNull ConstraintLayout layoutStatusStep2,
                                @NonNull ConstraintLayout layoutStatusStep3,
                                @NonNull ConstraintLayout layoutStatusStep4,
                                @NonNull LinearLayout layoutUsageEcoupon,
                                @NonNull ConstraintLayout layoutUsageEcouponDay,
                                @NonNull ConstraintLayout layoutUsageHeader,
                                @NonNull ConstraintLayout layoutUsageHeaderArrow,
                                @NonNull ConstraintLayout layoutUsageHeaderTitle,
                                @NonNull LinearLayout layoutUsageHistory,
                                @NonNull ConstraintLayout layoutUsageTop,
                                @NonNull BenepiaRecyclerView rvOrderUsingMenu,
                                @NonNull TextView tvAddressManagement, @NonNull TextView tvDeliveredCount,
                                @NonNull TextView tvEcouponTitle, @NonNull TextView tvEcouponUnusedCount,
                                @NonNull TextView tvEcouponUnusedTitle, @NonNull TextView tvFullEcouponTitle,
                                @NonNull TextView tvFullEcouponUnusedCount,
                                @NonNull TextView tvFullEcouponUnusedTitle,
                                @NonNull TextView tvFullUsageEcouponDay, @NonNull TextView tvOneMonth,
                                @NonNull TextView tvPaymentCompletedCount,
                                @NonNull TextView tvPreparDeliveryCount,
                                @NonNull TextView tvSentGiftEcouponCount,
                                @NonNull TextView tvSentGiftEcouponTitle, @NonNull TextView tvShippingCount,
                                @NonNull TextView tvUsageEcouponDay, @NonNull TextView tvUsageHeaderTitle) {
        this.rootView = rootView;
        this.centerGuideLine = centerGuideLine;
        this.ivStatusArrow1 = ivStatusArrow1;
        this.ivStatusArrow2 = ivStatusArrow2;
        this.ivStatusArrow3 = ivStatusArrow3;
        this.layoutBrggUsageHistory = layoutBrggUsageHistory;
        this.layoutEcoupon = layoutEcoupon;
        this.layoutFullUsageEcoupon = layoutFullUsageEcoupon;
        this.layoutFullUsageEcouponDay = layoutFullUsageEcouponDay;
        this.layoutOrderStatus = layoutOrderStatus;
        this.layoutOrderStatusParent = layoutOrderStatusParent;
        this.layoutOrderUsingMenu = layoutOrderUsingMenu;
        this.layoutPointUsageHistory = layoutPointUsageHistory;
        this.layoutSentGiftEcoupon = layoutSentGiftEcoupon;
        this.layoutStatusStep1 = layoutStatusStep1;
        this.layoutStatusStep2 = layoutStatusStep2;
        this.layoutStatusStep3 = layoutStatusStep3;
        this.layoutStatusStep4 = layoutStatusStep4;
        this.layoutUsageEcoupon = layoutUsageEcoupon;
        this.layoutUsageEcouponDay = layoutUsageEcouponDay;
        this.layoutUsageHeader = layoutUsageHeader;
        this.layoutUsageHeaderArrow = layoutUsageHeaderArrow;
        this.layoutUsageHeaderTitle = layoutUsageHeaderTitle;
        this.layoutUsageHistory = layoutUsageHistory;
        this.layoutUsageTop = layoutUsageTop;
        this.rvOrderUsingMenu = rvOrderUsingMenu;
        this.tvAddressManagement = tvAddressManagement;
        this.tvDeliveredCount = tvDeliveredCount;
        this.tvEcouponTitle = tvEcouponTitle;
        this.tvEcouponUnusedCount = tvEcouponUnusedCount;
        this.tvEcouponUnusedTitle = tvEcouponUnusedTitle;
        this.tvFullEcouponTitle = tvFullEcouponTitle;
        this.tvFullEcouponUnusedCount = tvFullEcouponUnusedCount;
        this.tvFullEcouponUnusedTitle = tvFullEcouponUnusedTitle;
        this.tvFullUsageEcouponDay = tvFullUsageEcouponDay;
        this.tvOneMonth = tvOneMonth;
        this.tvPaymentCompletedCount = tvPaymentCompletedCount;
        this.tvPreparDeliveryCount = tvPreparDeliveryCount;
        this.tvSentGiftEcouponCount = tvSentGiftEcouponCount;
        this.tvSentGiftEcouponTitle = tvSentGiftEcouponTitle;
        this.tvShippingCount = tvShippingCount;
        this.tvUsageEcouponDay = tvUsageEcouponDay;
        this.tvUsageHeaderTitle = tvUsageHeaderTitle;
    }

    /**
     * Searches under rootView for 42 required children, one id at a time, and builds the binding
     * only if all of them are found; otherwise it throws on the first one that is missing.
     */
    @NonNull
    public static EcouponUsageBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup just tried, so after a break it identifies the view
        // that was not found.
        int id;
        // Labeled block: each failed check breaks straight to the error code after the block and
        // skips all later lookups. The label and the String declared later share the name
        // missingId, which Java allows because labels and variables live in separate namespaces.
        missingId: {
            id = R.id.centerGuideLine;
            // findChildViewById searches the children of rootView and their descendants, not
            // rootView itself, and returns null when nothing matches or when rootView is not a
            // ViewGroup.
            View centerGuideLine = ViewBindings.findChildViewById(rootView, id);
            if (centerGuideLine == null) {
                break missingId;
            }

            id = R.id.ivStatusArrow1;
            // A wrong view type with this id makes the cast throw ClassCastException, whereas a
            // null result passes the cast and is caught by the check below.
            ImageView ivStatusArrow1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivStatusArrow1 == null) {
                break missingId;
            }

            id = R.id.ivStatusArrow2;
            ImageView ivStatusArrow2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivStatusArrow2 == null) {
                break missingId;
            }

            id = R.id.ivStatusArrow3;
            ImageView ivStatusArrow3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivStatusArrow3 == null) {
                break missingId;
            }

            // Each block from here on repeats the same steps: set id, look it up, cast, and break
            // on null. A new required view needs all three steps plus a matching constructor
            // argument in the same position.
            id = R.id.layoutBrggUsageHistory;
            LinearLayout layoutBrggUsageHistory = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutBrggUsageHistory == null) {
                break missingId;
            }

            id = R.id.layoutEcoupon;
            ConstraintLayout layoutEcoupon = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutEcoupon == null) {
                break missingId;
            }

            id = R.id.layoutFullUsageEcoupon;
            ConstraintLayout layoutFullUsageEcoupon = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutFullUsageEcoupon == null) {
                break missingId;
            }

            id = R.id.layoutFullUsageEcouponDay;
            ConstraintLayout layoutFullUsageEcouponDay = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutFullUsageEcouponDay == null) {
                break missingId;
            }

            id = R.id.layoutOrderStatus;
            ConstraintLayout layoutOrderStatus = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutOrderStatus == null) {
                break missingId;
            }

            // layoutOrderStatus and layoutOrderStatusParent are separate lookups, so both ids must
            // exist even if one view is nested inside the other.
            id = R.id.layoutOrderStatusParent;
            ConstraintLayout layoutOrderStatusParent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutOrderStatusParent == null) {
                break missingId;
            }

            id = R.id.layoutOrderUsingMenu;
            LinearLayout layoutOrderUsingMenu = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutOrderUsingMenu == null) {
                break missingId;
            }

            id = R.id.layoutPointUsageHistory;
            LinearLayout layoutPointUsageHistory = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutPointUsageHistory == null) {
                break missingId;
            }

            id = R.id.layoutSentGiftEcoupon;
            LinearLayout layoutSentGiftEcoupon = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutSentGiftEcoupon == null) {
                break missingId;
            }

            // The four step layouts are checked one after another; if layoutStatusStep1 is
            // missing, steps 2 to 4 are never searched and the error names only step 1.
            id = R.id.layoutStatusStep1;
            ConstraintLayout layoutStatusStep1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutStatusStep1 == null) {
                break missingId;
            }

            id = R.id.layoutStatusStep2;
            ConstraintLayout layoutStatusStep2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutStatusStep2 == null) {
                break missingId;
            }

            id = R.id.layoutStatusStep3;
            ConstraintLayout layoutStatusStep3 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutStatusStep3 == null) {
                break missingId;
            }

            id = R.id.layoutStatusStep4;
            ConstraintLayout layoutStatusStep4 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutStatusStep4 == null) {
                break missingId;
            }

            id = R.id.layoutUsageEcoupon;
            LinearLayout layoutUsageEcoupon = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutUsageEcoupon == null) {
                break missingId;
            }

            id = R.id.layoutUsageEcouponDay;
            ConstraintLayout layoutUsageEcouponDay = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutUsageEcouponDay == null) {
                break missingId;
            }

            id = R.id.layoutUsageHeader;
            ConstraintLayout layoutUsageHeader = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutUsageHeader == null) {
                break missingId;
            }

            id = R.id.layoutUsageHeaderArrow;
            ConstraintLayout layoutUsageHeaderArrow = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutUsageHeaderArrow == null) {
                break missingId;
            }

            id = R.id.layoutUsageHeaderTitle;
            ConstraintLayout layoutUsageHeaderTitle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutUsageHeaderTitle == null) {
                break missingId;
            }

            id = R.id.layoutUsageHistory;
            LinearLayout layoutUsageHistory = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutUsageHistory == null) {
                break missingId;
            }

            id = R.id.layoutUsageTop;
            ConstraintLayout layoutUsageTop = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutUsageTop == null) {
                break missingId;
            }

            // The cast here targets the app's recycler view class, so a stock RecyclerView with
            // this id would throw ClassCastException instead of reaching the null check.
            id = R.id.rvOrderUsingMenu;
            BenepiaRecyclerView rvOrderUsingMenu = (BenepiaRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvOrderUsingMenu == null) {
                break missingId;
            }

            // From here to the end of the block, each lookup is for a TextView; a Button with one
            // of these ids would pass, since Button extends TextView.
            id = R.id.tvAddressManagement;
            TextView tvAddressManagement = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAddressManagement == null) {
                break missingId;
            }

            id = R.id.tvDeliveredCount;
            TextView tvDeliveredCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDeliveredCount == null) {
                break missingId;
            }

            id = R.id.tvEcouponTitle;
            TextView tvEcouponTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEcouponTitle == null) {
                break missingId;
            }

            id = R.id.tvEcouponUnusedCount;
            TextView tvEcouponUnusedCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEcouponUnusedCount == null) {
                break missingId;
            }

            id = R.id.tvEcouponUnusedTitle;
            TextView tvEcouponUnusedTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEcouponUnusedTitle == null) {
                break missingId;
            }

            id = R.id.tvFullEcouponTitle;
            TextView tvFullEcouponTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFullEcouponTitle == null) {
                break missingId;
            }

            id = R.id.tvFullEcouponUnusedCount;
            TextView tvFullEcouponUnusedCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFullEcouponUnusedCount == null) {
                break missingId;
            }

            id = R.id.tvFullEcouponUnusedTitle;
            TextView tvFullEcouponUnusedTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFullEcouponUnusedTitle == null) {
                break missingId;
            }

            id = R.id.tvFullUsageEcouponDay;
            TextView tvFullUsageEcouponDay = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFullUsageEcouponDay == null) {
                break missingId;
            }

            // Check order decides which id the error reports. For example, if both tvOneMonth and
            // tvShippingCount are absent, the message names tvOneMonth because its check runs
            // first.
            id = R.id.tvOneMonth;
            TextView tvOneMonth = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOneMonth == null) {
                break missingId;
            }

            id = R.id.tvPaymentCompletedCount;
            TextView tvPaymentCompletedCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPaymentCompletedCount == null) {
                break missingId;
            }

            id = R.id.tvPreparDeliveryCount;
            TextView tvPreparDeliveryCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPreparDeliveryCount == null) {
                break missingId;
            }

            id = R.id.tvSentGiftEcouponCount;
            TextView tvSentGiftEcouponCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSentGiftEcouponCount == null) {
                break missingId;
            }

            id = R.id.tvSentGiftEcouponTitle;
            TextView tvSentGiftEcouponTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSentGiftEcouponTitle == null) {
                break missingId;
            }

            id = R.id.tvShippingCount;
            TextView tvShippingCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvShippingCount == null) {
                break missingId;
            }

            id = R.id.tvUsageEcouponDay;
            TextView tvUsageEcouponDay = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvUsageEcouponDay == null) {
                break missingId;
            }

            // This is the last check; passing it means all 42 lookups returned a view of the
            // expected type.
            id = R.id.tvUsageHeaderTitle;
            TextView tvUsageHeaderTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvUsageHeaderTitle == null) {
                break missingId;
            }

            // Reached only when no break fired. Arguments follow the constructor's parameter order
            // exactly, with the cast root first.
            return new EcouponUsageBinding((ConstraintLayout) rootView, centerGuideLine,
                    ivStatusArrow1, ivStatusArrow2, ivStatusArrow3, layoutBrggUsageHistory,
                    layoutEcoupon, layoutFullUsageEcoupon, layoutFullUsageEcouponDay,
                    layoutOrderStatus, layoutOrderStatusParent, layoutOrderUsingMenu,
                    layoutPointUsageHistory, layoutSentGiftEcoupon, layoutStatusStep1,
                    layoutStatusStep2, layoutStatusStep3, layoutStatusStep4, layoutUsageEcoupon,
                    layoutUsageEcouponDay, layoutUsageHeader, layoutUsageHeaderArrow,
                    layoutUsageHeaderTitle, layoutUsageHistory, layoutUsageTop, rvOrderUsingMenu,
                    tvAddressManagement, tvDeliveredCount, tvEcouponTitle, tvEcouponUnusedCount,
                    tvEcouponUnusedTitle, tvFullEcouponTitle, tvFullEcouponUnusedCount,
                    tvFullEcouponUnusedTitle, tvFullUsageEcouponDay, tvOneMonth,
                    tvPaymentCompletedCount, tvPreparDeliveryCount, tvSentGiftEcouponCount,
                    tvSentGiftEcouponTitle, tvShippingCount, tvUsageEcouponDay,
                    tvUsageHeaderTitle);
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message; it throws Resources.NotFoundException if the id has no entry in the view's
        // resources.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException whose message ends with the name,
        // for example id/tvUsageHeaderTitle when only that last view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
