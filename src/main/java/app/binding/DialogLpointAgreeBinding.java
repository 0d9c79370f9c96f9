/*
 * Keeps typed references to the children of the dialog_lpoint_agree layout: two AppCompat buttons,
 * three checkboxes, two image buttons and two linear layouts, plus the ConstraintLayout root. Both
 * inflate overloads build the view tree and hand its root to bind, which finds each child by id in
 * one fixed order. bind either returns an instance with all ten fields set or throws a
 * NullPointerException that names the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sk.benepia.R;

import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and assigned once in the constructor. Instances made through bind never
 * hold a null field, because bind throws before constructing if any lookup fails.
 */
public final class DialogLpointAgreeBinding {
    public final AppCompatButton btnLPointClose;
    public final AppCompatButton btnLPointConfirm;
    public final AppCompatCheckBox cbAllAgree;
    public final AppCompatCheckBox cbCollectionAgree;
    public final AppCompatCheckBox cbThirdPartieAgree;
    public final ImageButton ibCollectionAgreeDetail;
    public final ImageButton ibThirdPartieAgreeDetail;
    public final LinearLayout layoutCollectionAgreeDetail;
    public final LinearLayout layoutThirdPartieAgreeDetail;
    public final ConstraintLayout root;

    public DialogLpointAgreeBinding(final ConstraintLayout root,
        final AppCompatButton btnLPointClose, final AppCompatButton btnLPointConfirm,
        final AppCompatCheckBox cbAllAgree, final AppCompatCheckBox cbCollectionAgree,
        final AppCompatCheckBox cbThirdPartieAgree, final ImageButton ibCollectionAgreeDetail,
        final ImageButton ibThirdPartieAgreeDetail,
        final LinearLayout layoutCollectionAgreeDetail,
        final LinearLayout layoutThirdPartieAgreeDetail) {
        this.root = root;
        this.btnLPointClose = btnLPointClose;
        this.btnLPointConfirm = btnLPointConfirm;
        this.cbAllAgree = cbAllAgree;
        this.cbCollectionAgree = cbCollectionAgree;
        this.cbThirdPartieAgree = cbThirdPartieAgree;
        this.ibCollectionAgreeDetail = ibCollectionAgreeDetail;
        this.ibThirdPartieAgreeDetail = ibThirdPartieAgreeDetail;
        this.layoutCollectionAgreeDetail = layoutCollectionAgreeDetail;
        this.layoutThirdPartieAgreeDetail = layoutThirdPartieAgreeDetail;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Same as the three-argument form with a null parent and attachToParent false, so the root
     * gets no layout params from any container.
     */
    public static DialogLpointAgreeBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogLpointAgreeBinding inflate(final LayoutInflater inflater,
        final ViewGroup parent, final boolean attachToParent) {
        // Passing false makes the inflater return the layout root instead of parent, while parent
        // still shapes its layout params, and attaching is then done by hand. With attachToParent
        // true, parent must be non-null, or addView throws a NullPointerException.
        final View root = inflater.inflate(R.layout.dialog_lpoint_agree, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is set before each lookup, so when one returns null the break leaves the labeled block
     * with id still naming that view, and getResourceName turns it into a readable name for the
     * message. Only the first gap is reported: with cbCollectionAgree and
     * layoutThirdPartieAgreeDetail both absent, lookups stop at the fourth id, cbCollectionAgree.
     */
    public static DialogLpointAgreeBinding bind(final View rootView) {
        int id;
        missingId: {
            id = R.id.btnLPointClose;
            // Each cast assumes the view under this id has the declared class. A view of another
            // class throws ClassCastException instead of taking the missing-id path.
            AppCompatButton btnLPointClose = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (btnLPointClose == null) {
                break missingId;
            }

            id = R.id.btnLPointConfirm;
            AppCompatButton btnLPointConfirm = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (btnLPointConfirm == null) {
                break missingId;
            }

            id = R.id.cbAllAgree;
            AppCompatCheckBox cbAllAgree = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
            if (cbAllAgree == null) {
                break missingId;
            }

            id = R.id.cbCollectionAgree;
            AppCompatCheckBox cbCollectionAgree = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
            if (cbCollectionAgree == null) {
                break missingId;
            }

            id = R.id.cbThirdPartieAgree;
            AppCompatCheckBox cbThirdPartieAgree = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
            if (cbThirdPartieAgree == null) {
                break missingId;
            }

            id = R.id.ibCollectionAgreeDetail;
            ImageButton ibCollectionAgreeDetail = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (ibCollectionAgreeDetail == null) {
                break missingId;
            }

            id = R.id.ibThirdPartieAgreeDetail;
            ImageButton ibThirdPartieAgreeDetail = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (ibThirdPartieAgreeDetail == null) {
                break missingId;
            }

            id = R.id.layoutCollectionAgreeDetail;
            LinearLayout layoutCollectionAgreeDetail = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutCollectionAgreeDetail == null) {
                break missingId;
            }

            id = R.id.layoutThirdPartieAgreeDetail;
            LinearLayout layoutThirdPartieAgreeDetail = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutThirdPartieAgreeDetail == null) {
                break missingId;
            }

            // Reached only after all nine lookups succeed. rootView itself must be a
            // ConstraintLayout, or this cast throws ClassCastException.
            return new DialogLpointAgreeBinding((ConstraintLayout) rootView, btnLPointClose,
                btnLPointConfirm, cbAllAgree, cbCollectionAgree, cbThirdPartieAgree,
                ibCollectionAgreeDetail, ibThirdPartieAgreeDetail, layoutCollectionAgreeDetail,
                layoutThirdPartieAgreeDetail);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
