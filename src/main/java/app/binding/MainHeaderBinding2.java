/*
 * Connects a MainHeaderBinding to an already inflated header layout; executeBindings only clears a
 * flag, so there is nothing to bind. The constructor gathers the 15 mapped child views into an
 * array by id through viewIndexMap and passes them to the superclass. It then records this binding
 * on the root and asks for a rebind. Pending work is tracked in dirtyFlags under a lock: markDirty
 * sets it, executeBindings clears it, and hasPendingBindings reports whether it is nonzero.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class MainHeaderBinding2 extends MainHeaderBinding {

    /**
     * Maps each child id to its slot in the bindings array. Slot 0 is left for the root, so the
     * mapped slots run from 1 to 15.
     */
    public static final android.util.SparseIntArray viewIndexMap = new android.util.SparseIntArray();
    public long dirtyFlags = -1L;
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    static {
        viewIndexMap.put(com.sk.benepia.R.id.layoutMainHeader, 1);
        viewIndexMap.put(com.sk.benepia.R.id.layoutMainHeaderContainer, 2);
        viewIndexMap.put(com.sk.benepia.R.id.imgMainCILayout, 3);
        viewIndexMap.put(com.sk.benepia.R.id.imgMainCI, 4);
        viewIndexMap.put(com.sk.benepia.R.id.viewCILine, 5);
        viewIndexMap.put(com.sk.benepia.R.id.headerDropDownMenu, 6);
        viewIndexMap.put(com.sk.benepia.R.id.layoutSearchParent, 7);
        viewIndexMap.put(com.sk.benepia.R.id.layoutSearch, 8);
        viewIndexMap.put(com.sk.benepia.R.id.searchText, 9);
        viewIndexMap.put(com.sk.benepia.R.id.layoutSearchBtn, 10);
        viewIndexMap.put(com.sk.benepia.R.id.searchBtn, 11);
        viewIndexMap.put(com.sk.benepia.R.id.layoutCart, 12);
        viewIndexMap.put(com.sk.benepia.R.id.tvCartCount, 13);
        viewIndexMap.put(com.sk.benepia.R.id.layoutGnbDropDownMenu, 14);
        viewIndexMap.put(com.sk.benepia.R.id.recyclerGnb, 15);
    }

    /**
     * mapBindings is asked for 16 slots, one for each mapped id plus the root at index 0.
     */
    public MainHeaderBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 16, null, viewIndexMap));
    }
    /**
     * Array slots are matched to superclass parameters through viewIndexMap. For example,
     * headerDropDownMenu maps to 6, so bindings[6] becomes the first view argument, and imgMainCI
     * at 4 becomes the second. The 0 passed first means no observable fields are tracked.
     */
    public MainHeaderBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.sk.benepia.ui.menu.dropdown.BenepiaCIDropdownMenu) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.sk.benepia.ui.recyclerview.BenepiaRecyclerView) bindings[15]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        markDirty();
    }
    /**
     * requestRebind runs after the synchronized block has exited, so it is called without holding
     * this object's lock.
     */
    public void markDirty() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0x0L;
        }
    }
}
