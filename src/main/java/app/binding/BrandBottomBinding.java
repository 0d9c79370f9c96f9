/*
 * Binds a BrggBottomList to four child views through ViewStyler and sends root-layout clicks to a
 * ValueCallback2. Each setter sets a bit in dirtyFlags under the object lock and requests a
 * rebind. executeBindings later swaps the flags for zero and reapplies only what the bits call
 * for. Construction sets bit 4, so the first pass attaches the click listener and styles the views
 * before any list is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sk.benepia.data.model.BrggBottomList;

import callback.BindingClickListener;
import app.util.ValueCallback2;
import app.util.ViewStyler;

public class BrandBottomBinding extends BrggBottomBindingBase implements BindingClickListener.BindingClickCallback {

    /**
     * Left null, so mapBindings is given no extra id-to-slot table.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    /**
     * Created once in the constructor with id 1. It forwards to onClick below, which ignores that
     * id and reads the current list and handler at click time.
     */
    public final View.OnClickListener callback;

    // Bit 1: bottomList changed, bit 2: clickHandler changed, bit 4: full rebind
    public long dirtyFlags = -1;

    public BrandBottomBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null,
                sViewsWithIds));
    }

    public void setBottomList(BrggBottomList bottomList) {
        this.bottomList = bottomList;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final void onClick(int arg0, View arg1) {
        BrggBottomList bottomList = this.bottomList;

        ValueCallback2 handler = this.clickHandler;
        if (handler != null) {
            handler.onValue(bottomList);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means a setter that races this pass keeps its bit
        // for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        String bottomListNewDispImgPath = null;
        String bottomListDscRate = null;
        String bottomListBrdTag = null;
        String bottomListWidYn = null;
        String bottomListBgCol = null;
        BrggBottomList bottomList = this.bottomList;

        // Mask 5 means bit 1 or bit 4. A null list leaves all five values null, and they are
        // passed on as null. For example, a handler-only change gives flags 2, and 2 & 5 is 0, so
        // nothing is reread or restyled.
        if ((dirtyFlags & 5) != 0) {
            if (bottomList != null) {
                bottomListNewDispImgPath = bottomList.getNewDispImgPath();
                bottomListDscRate = bottomList.getDscRate();
                bottomListBrdTag = bottomList.getBrdTag();
                bottomListWidYn = bottomList.getWidYn();
                bottomListBgCol = bottomList.getBgCol();
            }
        }


        // Only the full-rebind bit attaches the listener, so that happens on the first pass and
        // whenever resetDirtyFlags runs again, not on each list change.
        if ((dirtyFlags & 4) != 0) {
            this.rootLayout.setOnClickListener(this.callback);
        }

        if ((dirtyFlags & 5) != 0) {
            ViewStyler.setLogoVisibility(firstImage, bottomListNewDispImgPath, bottomListWidYn);
            ViewStyler.setFrameBackground(secondImage, bottomListBrdTag, bottomListBgCol);
            ViewStyler.setPriceText(titleText, bottomListBrdTag,bottomListDscRate,bottomListBgCol);
            ViewStyler.setLogoVisibility(thirdImage, bottomListNewDispImgPath, bottomListWidYn);

        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setBottomList((BrggBottomList) variable);
        } else if (3 == variableId) {
            setClickHandler((ValueCallback2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Array slots 0, 1, 3, 4 and 2 are passed in that order, so the array position and the
     * parameter order differ. Reordering them would put views into the wrong fields.
     */
    public BrandBottomBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,0
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[1]
                , (ImageView) bindings[3]
                , (TextView) bindings[4]
                , (ImageView) bindings[2]
        );

        this.rootLayout.setTag(null);
        this.firstImage.setTag(null);
        this.secondImage.setTag(null);
        this.titleText.setTag(null);
        this.thirdImage.setTag(null);
        setRootTag(root);
        this.callback = new BindingClickListener(this, 1);
        resetDirtyFlags();
    }

    @Override
    public void setClickHandler(ValueCallback2 handler) {
        this.clickHandler = handler;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void resetDirtyFlags() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending bits are replaced by bit 4, which the mask-5
            // checks in executeBindings still treat as a list refresh.
            dirtyFlags = 4;
        }
        requestRebind();
    }
}
