/*
 * Holds typed references to the views of the brand-detail point-conversion layout so callers can
 * reach them without repeated lookups. inflate builds the layout without attaching it, optionally
 * adds it to a parent, and hands the root to bind. bind resolves each child by resource ID in a
 * fixed order. It then either constructs the holder or throws, naming the first ID it could not
 * find. The root must be a ConstraintLayout, and that one object is stored twice, as rootView and
 * as container. Every reference is final and set once in the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.sk.benepia.R;
import com.sk.benepia.ui.textview.BenepiaClearEditText;

/**
 * BRAND 상세 > 포인트 전환 Layout ViewBinding object
 */
public final class BrandDetailCnvPntBinding {
    /**
     * The same object as container. It is what getRoot returns.
     */
    public final ConstraintLayout rootView;

    public final Barrier barrier;
    public final AppCompatButton btnCnvPnt;
    /**
     * These two fields are typed as plain View, so bind accepts any widget under these IDs. Cast
     * them before calling type-specific methods.
     */
    public final View dummyLayoutEdPartnerPoint;
    public final View dummyPartnerBrandLogo;
    public final TextView dummyPartnerBrandName;
    /**
     * This field uses a custom edit-text type. bind assigns the lookup result to this type, so a
     * different widget under edBenepiaPoint fails with ClassCastException inside bind.
     */
    public final BenepiaClearEditText edBenepiaPoint;
    public final EditText edPartnerPoint;
    public final ImageView icBdWarning;
    public final ImageView ivArrowDown;
    public final ImageView ivBrandLogo;
    public final ImageView ivPartnerBrandLogo;
    // the root view itself, cast as a layout
    public final ConstraintLayout container;
    public final ConstraintLayout layoutEdBenepiaPoint;
    public final ConstraintLayout layoutEdPartnerPoint;
    public final ConstraintLayout layoutIcWarningBenepiaPoint;
    public final ConstraintLayout layoutInputPoint;
    public final View layoutPointPadding;
    public final LinearLayout layoutWarningBenepiaPoint;
    public final TextView tvBdWarningMsg;
    public final TextView tvBenepiaPointHint;
    public final TextView tvBrandName;
    public final TextView tvConvertDesc;
    public final TextView tvPartnerBrandName;

    /**
     * Stores the given references as they are, without any null or type checks. bind passes the
     * root view for both rootView and container, so a direct caller should do the same if getRoot
     * and container are to refer to one view.
     */
    public BrandDetailCnvPntBinding(ConstraintLayout rootView, Barrier barrier, AppCompatButton btnCnvPnt, View dummyLayoutEdPartnerPoint, View dummyPartnerBrandLogo, TextView dummyPartnerBrandName, BenepiaClearEditText edBenepiaPoint, EditText edPartnerPoint, ImageView icBdWarning, ImageView ivArrowDown, ImageView ivBrandLogo, ImageView ivPartnerBrandLogo, ConstraintLayout container, ConstraintLayout layoutEdBenepiaPoint, ConstraintLayout layoutEdPartnerPoint, ConstraintLayout layoutIcWarningBenepiaPoint, ConstraintLayout layoutInputPoint, View layoutPointPadding, LinearLayout layoutWarningBenepiaPoint, TextView tvBdWarningMsg, TextView tvBenepiaPointHint, TextView tvBrandName, TextView tvConvertDesc, TextView tvPartnerBrandName) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.btnCnvPnt = btnCnvPnt;
        this.dummyLayoutEdPartnerPoint = dummyLayoutEdPartnerPoint;
        this.dummyPartnerBrandLogo = dummyPartnerBrandLogo;
        this.dummyPartnerBrandName = dummyPartnerBrandName;
        this.edBenepiaPoint = edBenepiaPoint;
        this.edPartnerPoint = edPartnerPoint;
        this.icBdWarning = icBdWarning;
        this.ivArrowDown = ivArrowDown;
        this.ivBrandLogo = ivBrandLogo;
        this.ivPartnerBrandLogo = ivPartnerBrandLogo;
        this.container = container;
        this.layoutEdBenepiaPoint = layoutEdBenepiaPoint;
        this.layoutEdPartnerPoint = layoutEdPartnerPoint;
        this.layoutIcWarningBenepiaPoint = layoutIcWarningBenepiaPoint;
        this.layoutInputPoint = layoutInputPoint;
        this.layoutPointPadding = layoutPointPadding;
        this.layoutWarningBenepiaPoint = layoutWarningBenepiaPoint;
        this.tvBdWarningMsg = tvBdWarningMsg;
        this.tvBenepiaPointHint = tvBenepiaPointHint;
        this.tvBrandName = tvBrandName;
        this.tvConvertDesc = tvConvertDesc;
        this.tvPartnerBrandName = tvPartnerBrandName;
    }

    /**
     * Each lookup first writes its ID into id. When a lookup returns null, break missingId leaves
     * the block with id still holding that ID, and the code after the block turns it into the
     * error message. Lookups run in field order, so only the first absent view is ever reported.
     */
    @NonNull
    public static BrandDetailCnvPntBinding bind(@NonNull View view) {
        // Declared outside the labeled block so that the failure path after it can still read the
        // ID of the lookup that failed.
        int id;
        missingId: {
            id = R.id.barrier;
            // findChildViewById searches only the descendants of view, not view itself, and
            // returns null when nothing matches. The result is then cast to the declared local
            // type.
            Barrier barrier = ViewBindings.findChildViewById(view, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.btnCnvPnt;
            AppCompatButton btnCnvPnt = ViewBindings.findChildViewById(view, id);
            if (btnCnvPnt == null) {
                break missingId;
            }

            id = R.id.dummyLayoutEdPartnerPoint;
            View dummyLayoutEdPartnerPoint = ViewBindings.findChildViewById(view, id);
            if (dummyLayoutEdPartnerPoint == null) {
                break missingId;
            }

            id = R.id.dummyPartnerBrandLogo;
            View dummyPartnerBrandLogo = ViewBindings.findChildViewById(view, id);
            if (dummyPartnerBrandLogo == null) {
                break missingId;
            }

            id = R.id.dummyPartnerBrandName;
            TextView dummyPartnerBrandName = ViewBindings.findChildViewById(view, id);
            if (dummyPartnerBrandName == null) {
                break missingId;
            }

            id = R.id.edBenepiaPoint;
            BenepiaClearEditText edBenepiaPoint = ViewBindings.findChildViewById(view, id);
            if (edBenepiaPoint == null) {
                break missingId;
            }

            id = R.id.edPartnerPoint;
            EditText edPartnerPoint = ViewBindings.findChildViewById(view, id);
            if (edPartnerPoint == null) {
                break missingId;
            }

            id = R.id.icBdWarning;
            ImageView icBdWarning = ViewBindings.findChildViewById(view, id);
            if (icBdWarning == null) {
                break missingId;
            }

            id = R.id.ivArrowDown;
            ImageView ivArrowDown = ViewBindings.findChildViewById(view, id);
            if (ivArrowDown == null) {
                break missingId;
            }

            id = R.id.ivBrandLogo;
            ImageView ivBrandLogo = ViewBindings.findChildViewById(view, id);
            if (ivBrandLogo == null) {
                break missingId;
            }

            id = R.id.ivPartnerBrandLogo;
            ImageView ivPartnerBrandLogo = ViewBindings.findChildViewById(view, id);
            if (ivPartnerBrandLogo == null) {
                break missingId;
            }

            // The cast sits midway through the lookups. A root that is not a ConstraintLayout
            // therefore raises ClassCastException here, even if later IDs such as
            // layoutEdBenepiaPoint are also absent. A null lookup earlier in the sequence is still
            // reported first.
            ConstraintLayout container = (ConstraintLayout) view;

            id = R.id.layoutEdBenepiaPoint;
            ConstraintLayout layoutEdBenepiaPoint = ViewBindings.findChildViewById(view, id);
            if (layoutEdBenepiaPoint == null) {
                break missingId;
            }

            id = R.id.layoutEdPartnerPoint;
            ConstraintLayout layoutEdPartnerPoint = ViewBindings.findChildViewById(view, id);
            if (layoutEdPartnerPoint == null) {
                break missingId;
            }

            id = R.id.layoutIcWarningBenepiaPoint;
            ConstraintLayout layoutIcWarningBenepiaPoint = ViewBindings.findChildViewById(view, id);
            if (layoutIcWarningBenepiaPoint == null) {
                break missingId;
            }

            id = R.id.layoutInputPoint;
            ConstraintLayout layoutInputPoint = ViewBindings.findChildViewById(view, id);
            if (layoutInputPoint == null) {
                break missingId;
            }

            id = R.id.layoutPointPadding;
            View layoutPointPadding = ViewBindings.findChildViewById(view, id);
            if (layoutPointPadding == null) {
                break missingId;
            }

            id = R.id.layoutWarningBenepiaPoint;
            LinearLayout layoutWarningBenepiaPoint = ViewBindings.findChildViewById(view, id);
            if (layoutWarningBenepiaPoint == null) {
                break missingId;
            }

            id = R.id.tvBdWarningMsg;
            TextView tvBdWarningMsg = ViewBindings.findChildViewById(view, id);
            if (tvBdWarningMsg == null) {
                break missingId;
            }

            id = R.id.tvBenepiaPointHint;
            TextView tvBenepiaPointHint = ViewBindings.findChildViewById(view, id);
            if (tvBenepiaPointHint == null) {
                break missingId;
            }

            id = R.id.tvBrandName;
            TextView tvBrandName = ViewBindings.findChildViewById(view, id);
            if (tvBrandName == null) {
                break missingId;
            }

            id = R.id.tvConvertDesc;
            TextView tvConvertDesc = ViewBindings.findChildViewById(view, id);
            if (tvConvertDesc == null) {
                break missingId;
            }

            id = R.id.tvPartnerBrandName;
            TextView tvPartnerBrandName = ViewBindings.findChildViewById(view, id);
            if (tvPartnerBrandName == null) {
                break missingId;
            }

            // container fills both the rootView slot and the container slot, so getRoot() and
            // container return the same instance.
            return new BrandDetailCnvPntBinding(container, barrier, btnCnvPnt, dummyLayoutEdPartnerPoint, dummyPartnerBrandLogo, dummyPartnerBrandName, edBenepiaPoint, edPartnerPoint, icBdWarning, ivArrowDown, ivBrandLogo, ivPartnerBrandLogo, container, layoutEdBenepiaPoint, layoutEdPartnerPoint, layoutIcWarningBenepiaPoint, layoutInputPoint, layoutPointPadding, layoutWarningBenepiaPoint, tvBdWarningMsg, tvBenepiaPointHint, tvBrandName, tvConvertDesc, tvPartnerBrandName);
        }
        // Reached only through break missingId. Example: if tvConvertDesc is absent and every
        // earlier lookup succeeded, id equals R.id.tvConvertDesc. The message then ends with its
        // full resource name, in the form package:id/tvConvertDesc.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates brand_detail_item_cnv_pnt with parent supplied for layout parameters but with
     * attachment forced off, so the inflater returns the new root rather than parent. The root is
     * then added by hand when requested, and finally bound. When attachToParent is true, parent
     * must be non-null, since addView is called on it.
     */
    @NonNull
    public static BrandDetailCnvPntBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.brand_detail_item_cnv_pnt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
