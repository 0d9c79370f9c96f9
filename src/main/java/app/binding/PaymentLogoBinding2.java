/*
 * A concrete data binding for a brand bottom item that shows a background image and a brand name
 * and reports clicks. Two variables, bottomList and handler, are stored through setVariable or
 * their setters, and each sets a dirty bit and requests a rebind. executeBindings acts only on the
 * flag that invalidateAll sets: it puts the click listener on the root and underlines the name. A
 * click passes the current bottomList to the handler when a handler is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import callback.BindingClickListener;
import app.util.ValueCallback2;
import app.util.ViewStyler;
import com.sk.benepia.R;
import com.sk.benepia.data.model.BrggBottomList;

public class PaymentLogoBinding2 extends BrandBottomBaseBinding implements BindingClickListener.BindingClickCallback {

    /**
     * Maps payment_logo_bg to slot 2 of the array that mapBindings fills, and the second
     * constructor casts that slot to ImageView.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit 0x1 marks bottomList, 0x2 marks handler and 0x4 marks a full rebind. The start value -1
     * sets every bit until invalidateAll in the constructor narrows it to 0x4.
     */
    public long mDirtyFlags = -1L;
    // listeners
    public final View.OnClickListener mCallback1;

    static {
        sViewsWithIds.put(R.id.payment_logo_bg, 2);
    }

    public PaymentLogoBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 3 views; the other constructor casts slot 0 to the root
        // ConstraintLayout, slot 1 to the brand name TextView and slot 2 to the background image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    public PaymentLogoBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            );
        // Clears the tags on the root layout and the brand name, then tags root with this binding
        // so the binding can be found again from the view.
        this.rootLayout.setTag(null);
        this.brandName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new BindingClickListener(this, 1);
        // Sets the full rebind bit so that the first executeBindings installs the listener and the
        // underline.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 2 and 3 are the same ids the setters pass to notifyPropertyChanged; any other id
        // returns false and changes nothing.
        if (2 == variableId) {
            setBottomList((BrggBottomList) variable);
        }
        else if (3 == variableId) {
            setHandler((ValueCallback2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBottomList(@Nullable BrggBottomList BottomList) {
        this.bottomList = BottomList;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setHandler(@Nullable ValueCallback2 Handler) {
        this.handler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock, so a setter that runs during this
            // pass marks a new rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the full rebind bit does anything here. Setting bottomList or handler alone (0x1 or
        // 0x2) changes no view, because onClick reads both fields when the click happens.
        if ((dirtyFlags & 0x4L) != 0) {

            this.rootLayout.setOnClickListener(mCallback1);
            ViewStyler.setUnderline(this.brandName, true);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        BrggBottomList bottomList = this.bottomList;
        boolean handlerJavaLangObjectNull = false;
        ValueCallback2 handler = this.handler;

        // With no handler the click is dropped; bottomList may be null and is passed on as it is.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {

            handler.onValue(bottomList);
        }
    }
    /* flag mapping
        flag 0 (0x1L): bottomList
        flag 1 (0x2L): handler
        flag 2 (0x4L): null
    flag mapping end*/
}
