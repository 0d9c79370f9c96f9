/*
 * Abstract data-binding base for a brand row. The constructor passes the binding component, root
 * and local field count to ViewDataBinding and keeps the root layout, logo image and name text. A
 * BrggBottomList and a ValueCallback2 handler sit in mutable fields, and subclasses must implement
 * setHandler.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.sk.benepia.data.model.BrggBottomList;

import app.util.ValueCallback2;

public abstract class BrandBottomBaseBinding extends ViewDataBinding {

    public final ImageView brandLogo;

    public BrggBottomList bottomList;

    public final ConstraintLayout rootLayout;

    public ValueCallback2 handler;


    public BrandBottomBaseBinding(Object bindingComponent, View root, int localFieldCount,
            ConstraintLayout rootLayout, ImageView brandLogo,
            TextView brandName) {
        super(bindingComponent, root, localFieldCount);

        this.rootLayout = rootLayout;
        this.brandLogo = brandLogo;
        this.brandName = brandName;
    }



    public abstract void setHandler(ValueCallback2 handler);
    public final TextView brandName;
}
