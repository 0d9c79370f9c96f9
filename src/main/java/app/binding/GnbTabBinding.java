/*
 * Binds the item_gnb layout: inflate builds it, optionally attaches it, and passes the root to
 * bind, which finds two ImageViews and a RadioButton under the root and throws naming the first id
 * it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sk.benepia.R;

public final class GnbTabBinding {
    public final ConstraintLayout rootView;

    public final ImageView imgUnderBar;

    public final ImageView ivGnbTabNewBadge;

    /**
     * Refers to the same object as rootView, since bind assigns the root to both fields.
     */
    public final ConstraintLayout tabLayout;

    public final RadioButton radioGnbTab;

    public GnbTabBinding(ConstraintLayout rootView, ImageView imgUnderBar,
            ImageView ivGnbTabNewBadge, ConstraintLayout tabLayout, RadioButton radioGnbTab) {
        this.rootView = rootView;
        this.imgUnderBar = imgUnderBar;
        this.ivGnbTabNewBadge = ivGnbTabNewBadge;
        this.tabLayout = tabLayout;
        this.radioGnbTab = radioGnbTab;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static GnbTabBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent may be null only when attachToParent is false, since addView is called on it
        // otherwise.
        View root = inflater.inflate(R.layout.item_gnb, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GnbTabBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        missingId: {
            id = R.id.imgUnderBar;
            ImageView imgUnderBar = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (imgUnderBar == null) {
                break missingId;
            }

            id = R.id.ivGnbTabNewBadge;
            ImageView ivGnbTabNewBadge = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (ivGnbTabNewBadge == null) {
                break missingId;
            }

            // The root doubles as tabLayout, so no lookup or null check is made for it; a root
            // that is not a ConstraintLayout throws ClassCastException here, but only after both
            // image lookups succeeded.
            ConstraintLayout tabLayout = (ConstraintLayout) rootView;

            id = R.id.radioGnbTab;
            RadioButton radioGnbTab = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (radioGnbTab == null) {
                break missingId;
            }

            return new GnbTabBinding((ConstraintLayout) rootView, imgUnderBar, ivGnbTabNewBadge,
                    tabLayout, radioGnbTab);
        }
        // For example, with imgUnderBar present but ivGnbTabNewBadge absent, id still holds
        // R.id.ivGnbTabNewBadge and the message ends in id/ivGnbTabNewBadge.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
