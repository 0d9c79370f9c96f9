/*
 * Inflates or binds a pager item with a ConstraintLayout root that shows a logo image, a barcode
 * image and two text views inside a top linear layout. inflate creates the item detached, adds it
 * to the parent only when attachToParent is true, and then hands the new root to bind. bind checks
 * five required children in a fixed order; the first one that is missing ends the search with a
 * NullPointerException that carries that id's resource name. getRoot returns the same root that
 * bind stored.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sk.benepia.R;

import androidx.viewbinding.ViewBindings;

/** 멤버십 뷰페이저 항목(로고, 바코드, 바코드 문자열)을 표시하는 바인딩입니다. */
public final class MembershipPagerItemBinding {
    /**
     * Filled by casting the view given to bind, so the item layout must have a ConstraintLayout as
     * its root or bind fails with ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivMembershipBarcodes;

    @NonNull
    public final ImageView ivMembershipLogo;

    @NonNull
    public final LinearLayout layoutMyMembershipTop;

    @NonNull
    public final TextView tvMembership;

    @NonNull
    public final TextView tvMembershipBarcodesString;

    public MembershipPagerItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivMembershipBarcodes, @NonNull ImageView ivMembershipLogo,
            @NonNull LinearLayout layoutMyMembershipTop, @NonNull TextView tvMembership,
            @NonNull TextView tvMembershipBarcodesString) {
        this.rootView = rootView;
        this.ivMembershipBarcodes = ivMembershipBarcodes;
        this.ivMembershipLogo = ivMembershipLogo;
        this.layoutMyMembershipTop = layoutMyMembershipTop;
        this.tvMembership = tvMembership;
        this.tvMembershipBarcodesString = tvMembershipBarcodesString;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MembershipPagerItemBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false, so the call returns the item root rather than the
        // parent; a view pager adapter usually needs it detached at this point.
        View root = inflater.inflate(R.layout.item_branddetail_membership_view_pager, parent, false);
        if (attachToParent) {
            // Adding the view here puts the item in parent right away, and bind still receives the
            // item root and not the parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MembershipPagerItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each lookup searches only below rootView; an id on the root itself would not be
            // found.
            id = R.id.ivMembershipBarcodes;
            ImageView ivMembershipBarcodes = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivMembershipBarcodes == null) {
                break missingId;
            }

            id = R.id.ivMembershipLogo;
            ImageView ivMembershipLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivMembershipLogo == null) {
                break missingId;
            }

            // layoutMyMembershipTop is looked up by its own id even if it contains other views;
            // each view is searched from the root, independent of the others.
            id = R.id.layoutMyMembershipTop;
            LinearLayout layoutMyMembershipTop = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutMyMembershipTop == null) {
                break missingId;
            }

            id = R.id.tvMembership;
            TextView tvMembership = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMembership == null) {
                break missingId;
            }

            id = R.id.tvMembershipBarcodesString;
            TextView tvMembershipBarcodesString = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMembershipBarcodesString == null) {
                break missingId;
            }

            // Runs only after all five lookups have returned a view, so every argument here is a
            // real view of the expected type.
            return new MembershipPagerItemBinding((ConstraintLayout) rootView, ivMembershipBarcodes,
                    ivMembershipLogo, layoutMyMembershipTop, tvMembership,
                    tvMembershipBarcodesString);
        }
        // getResourceName converts the failed id into its package:type/entry name for the message,
        // for example one ending in id/tvMembership when that text view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
