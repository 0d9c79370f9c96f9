/*
 * Wraps the customer service layout's two ConstraintLayout containers and six text views, so
 * callers get typed references instead of repeated lookups. Only bind is offered, so the layout
 * must already be inflated. bind looks up the eight children by id in order. It either returns a
 * full instance or throws a NullPointerException naming the first id it could not find. Callers
 * reach the root through the public rootView field, since no getRoot accessor is defined.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sk.benepia.R;

/**
 * All fields are final and set only by the constructor, and bind supplies a non-null value for
 * each.
 */
public final class CustomerServiceBinding {
    public final ConstraintLayout rootView;

    public final ConstraintLayout layoutCompanyMenu;

    public final ConstraintLayout layoutCsHeader;

    public final TextView tvCsFaq;

    public final TextView tvCsTitle;

    public final TextView tvInquiry;

    public final TextView tvLeftLine;

    public final TextView tvNotice;

    public final TextView tvRightLine;

    public CustomerServiceBinding(ConstraintLayout rootView, ConstraintLayout layoutCompanyMenu,
            ConstraintLayout layoutCsHeader, TextView tvCsFaq, TextView tvCsTitle,
            TextView tvInquiry, TextView tvLeftLine, TextView tvNotice, TextView tvRightLine) {
        this.rootView = rootView;
        this.layoutCompanyMenu = layoutCompanyMenu;
        this.layoutCsHeader = layoutCsHeader;
        this.tvCsFaq = tvCsFaq;
        this.tvCsTitle = tvCsTitle;
        this.tvInquiry = tvInquiry;
        this.tvLeftLine = tvLeftLine;
        this.tvNotice = tvNotice;
        this.tvRightLine = tvRightLine;
    }

    /**
     * The labelled block lets any failed lookup jump straight to the error path. id is set before
     * each lookup, so the error names the one that failed.
     */
    public static CustomerServiceBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.layoutCompanyMenu;
            ConstraintLayout layoutCompanyMenu = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.layoutCompanyMenu);
            if (layoutCompanyMenu == null) {
                break missingId;
            }

            id = R.id.layoutCsHeader;
            ConstraintLayout layoutCsHeader = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.layoutCsHeader);
            if (layoutCsHeader == null) {
                break missingId;
            }

            id = R.id.tvCsFaq;
            TextView tvCsFaq = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvCsFaq);
            if (tvCsFaq == null) {
                break missingId;
            }

            id = R.id.tvCsTitle;
            TextView tvCsTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvCsTitle);
            if (tvCsTitle == null) {
                break missingId;
            }

            id = R.id.tvInquiry;
            TextView tvInquiry = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvInquiry);
            if (tvInquiry == null) {
                break missingId;
            }

            id = R.id.tvLeftLine;
            TextView tvLeftLine = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvLeftLine);
            if (tvLeftLine == null) {
                break missingId;
            }

            id = R.id.tvNotice;
            TextView tvNotice = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvNotice);
            if (tvNotice == null) {
                break missingId;
            }

            id = R.id.tvRightLine;
            TextView tvRightLine = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvRightLine);
            if (tvRightLine == null) {
                break missingId;
            }

            // Returned only when all eight lookups found a view. The root is cast rather than
            // searched for, so a root that is not a ConstraintLayout throws ClassCastException
            // here.
            return new CustomerServiceBinding((ConstraintLayout) rootView, layoutCompanyMenu,
                    layoutCsHeader, tvCsFaq, tvCsTitle, tvInquiry, tvLeftLine, tvNotice, tvRightLine
            );
        }
        // For example, when tvNotice is absent the block breaks with id holding R.id.tvNotice, and
        // the message ends with that view's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
