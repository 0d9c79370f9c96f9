/*
 * Data-binding class for a payment footer layout with no bound expressions. It maps eleven view
 * IDs to slots, collects the views into an array with mapBindings, and passes them, typed, to
 * RecyclerLayoutBinding's constructor. Its dirty flag only records whether a rebind is pending,
 * and executeBindings just clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.sk.benepia.ui.recyclerview.BenepiaRecyclerView;

public class MainPaymentOnFooterV2Binding extends RecyclerLayoutBinding {

    /**
     * Each value is a position in the array mapBindings fills, and the constructor reads those
     * same positions, so changing one side means changing the other.
     */
    public static final SparseIntArray sViewsWithIds;
    // view ids mapped to their index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.sk.benepia.R.id.divide_line, 1);
        sViewsWithIds.put(com.sk.benepia.R.id.paymentTitleExpandContainer, 2);
        sViewsWithIds.put(com.sk.benepia.R.id.paymentTitleTextView, 3);
        sViewsWithIds.put(com.sk.benepia.R.id.imageView, 4);
        sViewsWithIds.put(com.sk.benepia.R.id.paymentTitleContainer, 5);
        sViewsWithIds.put(com.sk.benepia.R.id.payment_logo, 6);
        sViewsWithIds.put(com.sk.benepia.R.id.payment_logo_title, 7);
        sViewsWithIds.put(com.sk.benepia.R.id.recyclerMainPayment, 8);
        sViewsWithIds.put(com.sk.benepia.R.id.expandRecyclerMainPayment, 9);
        sViewsWithIds.put(com.sk.benepia.R.id.paymentDropDownMenuLayout, 10);
        sViewsWithIds.put(com.sk.benepia.R.id.paymentDropDownMenu, 11);
    }
    /**
     * Starts at -1L, so hasPendingBindings() reports pending work even before invalidateAll first runs. Any nonzero
     * value counts as dirty.
     */
    public long mDirtyFlags = -1L;

    public MainPaymentOnFooterV2Binding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array length, one above the highest index, 11, in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No expressions are evaluated; clearing the flag is the whole rebind, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sets the flag under the lock but calls requestRebind() after leaving it, so requestRebind() never runs while holding
     * this.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    public MainPaymentOnFooterV2Binding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the matching super parameter's type; for example, slot 9
        // (expandRecyclerMainPayment) goes in second as a recycler view. 0 is the local field
        // count, so no observable fields are tracked.
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (BenepiaRecyclerView) bindings[9]
            , (ImageView) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[11]
            , (ConstraintLayout) bindings[10]
            , (ImageView) bindings[6]
            , (TextView) bindings[7]
            , (ConstraintLayout) bindings[5]
            , (ConstraintLayout) bindings[2]
            , (TextView) bindings[3]
            , (BenepiaRecyclerView) bindings[8]
            );
        layoutLeft.setTag(null);
        // setRootTag records this binding on the root so it can be found from the view;
        // invalidateAll then schedules the first rebind.
        setRootTag(root);
        invalidateAll();
    }

}
