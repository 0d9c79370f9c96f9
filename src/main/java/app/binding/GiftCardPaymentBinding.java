/*
 * Data-binding implementation for a payment layout: a static table maps 22 view ids to slots 1 to
 * 22 of the bindings array, with slot 0 holding the ConstraintLayout root. The constructor casts
 * each slot to the type the superclass expects and passes them on by position. No variables are
 * bound, so the dirty flag is the only state. Construction calls invalidateAll(),
 * executeBindings() clears the flag and hasPendingBindings() reads it, all under the instance
 * lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class GiftCardPaymentBinding extends BrandDetailShopPaymentInfoBinding {

    /**
     * Maps each layout id to its index in the bindings array; numbering starts at 1 because index
     * 0 is taken by the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(com.sk.benepia.R.id.layoutShopPaymentTop, 1);
        sViewsWithIds.put(com.sk.benepia.R.id.tvPointCaption, 2);
        sViewsWithIds.put(com.sk.benepia.R.id.tvPoint, 3);
        sViewsWithIds.put(com.sk.benepia.R.id.layoutPointInfo, 4);
        sViewsWithIds.put(com.sk.benepia.R.id.layoutPointQuery, 5);
        sViewsWithIds.put(com.sk.benepia.R.id.tvPointQuery, 6);
        sViewsWithIds.put(com.sk.benepia.R.id.ivArrowRight, 7);
        sViewsWithIds.put(com.sk.benepia.R.id.layoutTooltip, 8);
        sViewsWithIds.put(com.sk.benepia.R.id.layoutShopPaymentMid, 9);
        sViewsWithIds.put(com.sk.benepia.R.id.ivMobileGiftCardBgIn, 10);
        sViewsWithIds.put(com.sk.benepia.R.id.ivMobileGiftCardComment, 11);
        sViewsWithIds.put(com.sk.benepia.R.id.ivMoblieGiftCardBgBottomUp, 12);
        sViewsWithIds.put(com.sk.benepia.R.id.tvMobileGiftCardBgBottom, 13);
        sViewsWithIds.put(com.sk.benepia.R.id.ivLogoMobileGiftCard, 14);
        sViewsWithIds.put(com.sk.benepia.R.id.ivPlatformLogo, 15);
        sViewsWithIds.put(com.sk.benepia.R.id.ivLPointLogo, 16);
        sViewsWithIds.put(com.sk.benepia.R.id.layoutGiftCardSale, 17);
        sViewsWithIds.put(com.sk.benepia.R.id.tvMobileGiftCardSale, 18);
        sViewsWithIds.put(com.sk.benepia.R.id.tvMobileGiftCardSalePercent, 19);
        sViewsWithIds.put(com.sk.benepia.R.id.tvPaymentRequest, 20);
        sViewsWithIds.put(com.sk.benepia.R.id.tvLPointLogo, 21);
        sViewsWithIds.put(com.sk.benepia.R.id.tvPaymentReceiptMsg, 22);
    }
    /**
     * Starts with every bit set until invalidateAll runs. hasPendingBindings() treats any nonzero value as pending
     * work.
     */
    public long mDirtyFlags = -1L;
    /**
     * Top-level view of the layout, taken from slot 0 of the bindings array.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;

    public GiftCardPaymentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 23 slots: the root plus the 22 ids registered above. This
        // constructor then delegates to the array-taking one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, null, sViewsWithIds));
    }

    public GiftCardPaymentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields. Each later argument is cast from the slot
        // its id was given in sViewsWithIds, so order must match the superclass parameters
        // exactly. For example, bindings[7] is the ivArrowRight view, passed first as an
        // ImageView. A view of another type at that id throws ClassCastException here.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.LinearLayout) bindings[17]
                , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.RelativeLayout) bindings[5]
                , (android.widget.RelativeLayout) bindings[9]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.RelativeLayout) bindings[8]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[6]
        );
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag attaches this binding to the root view.
        this.root.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 1 after construction, so hasPendingBindings() reports pending bindings.
        invalidateAll();
    }

    /**
     * The flag is written under the same lock that executeBindings() and hasPendingBindings() use.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // schedules a rebind
        requestRebind();
    }

    // clears the pending-bindings flag
    @Override
    public void executeBindings() {
        // No expressions are bound to views, so executing only resets the flag. A later
        // invalidateAll() sets it back to 1.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    // reports whether bindings are still pending
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached when the flag is 0, as executeBindings() leaves it.
        return false;
    }
}
