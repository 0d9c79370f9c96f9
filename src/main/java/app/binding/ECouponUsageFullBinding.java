/*
 * Data-binding subclass that collects its layout's tagged views with mapBindings and passes them
 * to the superclass. It tracks pending work in a dirty-flag word guarded by this object's lock;
 * markDirty sets it and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sk.benepia.R;

public class ECouponUsageFullBinding extends BrandDetailBinding {
    /**
     * Maps view ids to slots 1 through 5 of the bindings array; slot 0 is not listed here, and the
     * constructor sizes the array at 6.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tvEcouponTitle, 1);
        sViewsWithIds.put(R.id.tvEcouponUnusedTitle, 2);
        sViewsWithIds.put(R.id.tvEcouponUnusedCount, 3);
        sViewsWithIds.put(R.id.layoutUsageEcouponDay, 4);
        sViewsWithIds.put(R.id.tvUsageEcouponDay, 5);
    }

    /**
     * Starts at -1, with all bits set, but the constructor's markDirty replaces it with 0x1 at the
     * end of construction.
     */
    public long mDirtyFlags = -1L;

    public ECouponUsageFullBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    public ECouponUsageFullBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The indices are out of order because the arguments follow the superclass constructor's
        // parameter order, not slot order: slot 4 is layoutUsageEcouponDay, and slots 1, 3, 2 and
        // 5 are the four text views.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            );
        this.firstLayout.setTag(null);
        setRootTag(root);
        markDirty();
    }

    // Clears the dirty flags; this layout has no bound expressions to evaluate.
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    // Reports whether any dirty flag is still set.
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Assigns rather than ORs, so any other set bit is dropped. requestRebind() runs after the lock is
     * released.
     */
    public void markDirty() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
