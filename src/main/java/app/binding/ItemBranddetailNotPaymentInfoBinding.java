/*
 * Binds the item_branddetail_not_payment_info layout to typed fields. The three-argument inflate
 * creates the view tree and passes its root to bind, which finds an image view, a linear layout
 * and two text views by id and stores them in final fields. If any of the four is absent, bind
 * throws instead of returning a partly filled object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sk.benepia.R;

import androidx.viewbinding.ViewBindings;

public final class ItemBranddetailNotPaymentInfoBinding {
    public final ImageView ivBrandDetailInfo;
    public final LinearLayout layoutBrandDetailInfo;
    public final TextView tvBrandDetailInfoMsg1;
    public final TextView tvBrandDetailInfoMsg2;
    public final ConstraintLayout root;

    public ItemBranddetailNotPaymentInfoBinding(final ConstraintLayout root,
        final ImageView ivBrandDetailInfo, final LinearLayout layoutBrandDetailInfo,
        final TextView tvBrandDetailInfoMsg1, final TextView tvBrandDetailInfoMsg2) {
        this.root = root;
        this.ivBrandDetailInfo = ivBrandDetailInfo;
        this.layoutBrandDetailInfo = layoutBrandDetailInfo;
        this.tvBrandDetailInfoMsg1 = tvBrandDetailInfoMsg1;
        this.tvBrandDetailInfoMsg2 = tvBrandDetailInfoMsg2;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ItemBranddetailNotPaymentInfoBinding inflate(
        final LayoutInflater inflater, final ViewGroup parent,
        final boolean attachToParent) {
        // false makes the inflater return the layout root rather than parent, and parent only
        // supplies layout params. A true attachToParent needs a non-null parent for addView.
        final View root = inflater.inflate(R.layout.item_branddetail_not_payment_info, parent,
            false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The labeled block runs the four lookups in field order, setting id before each, so the first
     * null result breaks out with id still pointing at that view. For example, with
     * tvBrandDetailInfoMsg1 missing, lookups stop at the third id and the thrown message carries
     * that id's resource name from getResourceName.
     */
    public static ItemBranddetailNotPaymentInfoBinding bind(final View rootView) {
        int id;
        missingId: {
            id = R.id.ivBrandDetailInfo;
            ImageView ivBrandDetailInfo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBrandDetailInfo == null) {
                break missingId;
            }

            id = R.id.layoutBrandDetailInfo;
            LinearLayout layoutBrandDetailInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutBrandDetailInfo == null) {
                break missingId;
            }

            id = R.id.tvBrandDetailInfoMsg1;
            TextView tvBrandDetailInfoMsg1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBrandDetailInfoMsg1 == null) {
                break missingId;
            }

            id = R.id.tvBrandDetailInfoMsg2;
            TextView tvBrandDetailInfoMsg2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBrandDetailInfoMsg2 == null) {
                break missingId;
            }

            // All four children exist here. rootView must be a ConstraintLayout, or this cast
            // throws ClassCastException.
            return new ItemBranddetailNotPaymentInfoBinding((ConstraintLayout) rootView,
                ivBrandDetailInfo, layoutBrandDetailInfo, tvBrandDetailInfoMsg1,
                tvBrandDetailInfoMsg2);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
