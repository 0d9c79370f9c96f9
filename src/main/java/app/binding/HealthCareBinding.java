/*
 * Collects typed references to the health care section's views: three ConstraintLayout containers,
 * a RecyclerView and four text views under a ConstraintLayout root. bind is the only factory. It
 * searches for each child by id in a fixed order, stops at the first one not found and throws a
 * NullPointerException naming it. Otherwise it returns an instance with every field filled.
 * getRoot returns the root view that bind received.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sk.benepia.R;

public final class HealthCareBinding {
    public final ConstraintLayout rootView;

    /**
     * Filled from the view whose id is layoutHeaderRightText, not tvHeaderRightText.
     */
    public final TextView tvHeaderRightText;

    public final ConstraintLayout layoutHealthCareStatus;

    public final ConstraintLayout layoutHealthHeader;

    public final ConstraintLayout layoutHealthHeaderTitle;

    public final RecyclerView rvHealth;

    public final TextView tvHealth;

    public final TextView tvHealthCareStatus;

    public final TextView tvHealthHeaderTitle;

    public HealthCareBinding(ConstraintLayout rootView, TextView tvHeaderRightText,
            ConstraintLayout layoutHealthCareStatus, ConstraintLayout layoutHealthHeader,
            ConstraintLayout layoutHealthHeaderTitle, RecyclerView rvHealth, TextView tvHealth,
            TextView tvHealthCareStatus, TextView tvHealthHeaderTitle) {
        this.rootView = rootView;
        this.tvHeaderRightText = tvHeaderRightText;
        this.layoutHealthCareStatus = layoutHealthCareStatus;
        this.layoutHealthHeader = layoutHealthHeader;
        this.layoutHealthHeaderTitle = layoutHealthHeaderTitle;
        this.rvHealth = rvHealth;
        this.tvHealth = tvHealth;
        this.tvHealthCareStatus = tvHealthCareStatus;
        this.tvHealthHeaderTitle = tvHealthHeaderTitle;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The root must already be inflated. This class offers no inflate, so callers inflate the
     * layout themselves and pass its root.
     */
    public static HealthCareBinding bind(View rootView) {
        int id;
        missingId: {
            // id is updated before every lookup, so a break leaves it on the failing id. This
            // lookup casts the layoutHeaderRightText view to TextView, so that view must be a
            // TextView or ClassCastException is thrown.
            id = R.id.layoutHeaderRightText;
            TextView tvHeaderRightText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.layoutHeaderRightText);
            if (tvHeaderRightText == null) {
                break missingId;
            }

            id = R.id.layoutHealthCareStatus;
            ConstraintLayout layoutHealthCareStatus = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.layoutHealthCareStatus);
            if (layoutHealthCareStatus == null) {
                break missingId;
            }

            id = R.id.layoutHealthHeader;
            ConstraintLayout layoutHealthHeader = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.layoutHealthHeader);
            if (layoutHealthHeader == null) {
                break missingId;
            }

            id = R.id.layoutHealthHeaderTitle;
            ConstraintLayout layoutHealthHeaderTitle = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.layoutHealthHeaderTitle);
            if (layoutHealthHeaderTitle == null) {
                break missingId;
            }

            id = R.id.rvHealth;
            // The RecyclerView is only referenced here; this class sets no adapter or layout
            // manager on it.
            RecyclerView rvHealth = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.rvHealth);
            if (rvHealth == null) {
                break missingId;
            }

            id = R.id.tvHealth;
            TextView tvHealth = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvHealth);
            if (tvHealth == null) {
                break missingId;
            }

            id = R.id.tvHealthCareStatus;
            TextView tvHealthCareStatus = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvHealthCareStatus);
            if (tvHealthCareStatus == null) {
                break missingId;
            }

            id = R.id.tvHealthHeaderTitle;
            TextView tvHealthHeaderTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvHealthHeaderTitle);
            if (tvHealthHeaderTitle == null) {
                break missingId;
            }

            // Reached only after all eight lookups succeed. The cast of the root to
            // ConstraintLayout throws ClassCastException for any other root type.
            return new HealthCareBinding((ConstraintLayout) rootView, tvHeaderRightText,
                    layoutHealthCareStatus, layoutHealthHeader, layoutHealthHeaderTitle, rvHealth,
                    tvHealth, tvHealthCareStatus, tvHealthHeaderTitle);
        }
        // getResourceName turns the stored id into its package:type/entry name. For example, the
        // message ends in id/rvHealth when the RecyclerView is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
