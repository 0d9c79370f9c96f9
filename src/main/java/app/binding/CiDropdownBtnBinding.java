/*
 * Binds the ci_dropdown_btn layout to typed fields. inflate creates the view tree and hands its
 * root to bind, which looks up the dropdown ImageButton and the inner ConstraintLayout and stores
 * them with the root. Both lookups must succeed before the object exists, so a caller gets either
 * a complete binding or an exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.sk.benepia.R;

public final class CiDropdownBtnBinding {
    public final ConstraintLayout rootView;

    public final ImageButton dropDownButton;

    public final ConstraintLayout dropDownLayout;

    public CiDropdownBtnBinding(ConstraintLayout rootView, ImageButton dropDownButton,
            ConstraintLayout dropDownLayout) {
        this.rootView = rootView;
        this.dropDownButton = dropDownButton;
        this.dropDownLayout = dropDownLayout;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static CiDropdownBtnBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's parent-dependent layout attributes are not applied and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    public static CiDropdownBtnBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false even when attaching, so parent only supplies LayoutParams;
        // addView then attaches the root, and a true flag with a null parent throws there.
        View root = inflater.inflate(R.layout.ci_dropdown_btn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up every required child view; the first one missing is reported by its resource name.
    public static CiDropdownBtnBinding bind(View rootView) {
        int id;
        id = R.id.imgDropDown;
        ImageButton dropDownButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
        if (dropDownButton != null) {
            id = R.id.layoutDropDown;
            ConstraintLayout dropDownLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (dropDownLayout != null) {
                return new CiDropdownBtnBinding((ConstraintLayout) rootView, dropDownButton, dropDownLayout);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
