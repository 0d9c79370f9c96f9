/*
 * Binds the brand_detail_menu_v2 layout. inflate creates the tree, and bind resolves eleven
 * children: one is handed to CirclePinBinding.bind and kept as a nested binding, and the rest are
 * stored as typed views. Lookups run in ascending id-name order with one shared id variable, and a
 * null result anywhere ends in the missing-view exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.sk.benepia.R;
import com.sk.benepia.ui.recyclerview.BenepiaRecyclerView;

public final class QuavaLorBinding {
    public final ConstraintLayout rootView;

    public final TextView bokjiText;

    public final ImageView brandLogo;

    public final TextView brandNameText;

    public final BenepiaRecyclerView brandDetailRecycler;

    /**
     * From layoutHeader, cast to ConstraintLayout. The header icons and brand name are searched
     * from rootView directly, not from within this layout.
     */
    public final ConstraintLayout headerLayout;

    public final ImageView favIcon;

    public final LinearLayout goBackLayout;

    public final TextView onlineShortcutText;

    /**
     * Nested binding for the view under circular_progress; its fields come from CirclePinBinding,
     * not from lookups in this class.
     */
    public final CirclePinBinding progress;

    public final ImageView searchIcon;

    public final RelativeLayout shortcutLayout;

    /**
     * Parameters follow lookup order, with the nested progress binding first after the root. The
     * three TextViews come last, so their order (bokji, brand name, shortcut) must match bind's
     * call.
     */
    public QuavaLorBinding(ConstraintLayout rootView, CirclePinBinding progress, ImageView brandLogo,
            ImageView favIcon, ImageView searchIcon, LinearLayout goBackLayout, ConstraintLayout headerLayout,
            RelativeLayout shortcutLayout, BenepiaRecyclerView brandDetailRecycler, TextView bokjiText,
            TextView brandNameText, TextView onlineShortcutText) {
        this.rootView = rootView;
        this.bokjiText = bokjiText;
        this.brandLogo = brandLogo;
        this.brandNameText = brandNameText;
        this.brandDetailRecycler = brandDetailRecycler;
        this.headerLayout = headerLayout;
        this.favIcon = favIcon;
        this.goBackLayout = goBackLayout;
        this.onlineShortcutText = onlineShortcutText;
        this.progress = progress;
        this.searchIcon = searchIcon;
        this.shortcutLayout = shortcutLayout;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static QuavaLorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static QuavaLorBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so parent only lends LayoutParams, and addView attaches
        // afterwards. bind runs on the attached root, so a missing child throws while the root is
        // already inside parent.
        View root = inflater.inflate(R.layout.brand_detail_menu_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up every required child view; the first one missing is reported by its resource name.
    public static QuavaLorBinding bind(View rootView) {
        // Holds the id being searched; on failure it still names the view that was not found.
        int id;
        id = R.id.circular_progress;
        // Kept as a plain View with no cast, so any element type under circular_progress passes
        // this check, and it is then handed to CirclePinBinding.bind as found.
        View circularProgress = ViewBindings.findChildViewById(rootView, id);
        if (circularProgress != null) {
            // This nested bind runs before the remaining ten lookups, so anything it throws
            // surfaces before a missing header view would be reported.
            CirclePinBinding progress = CirclePinBinding.bind(circularProgress);
            // The three header ImageViews come next; ivHeaderBrandLogo, ivHeaderFav and
            // ivHeaderSearch sort in that order, matching the constructor parameters.
            id = R.id.ivHeaderBrandLogo;
            ImageView brandLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (brandLogo != null) {
                id = R.id.ivHeaderFav;
                ImageView favIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (favIcon != null) {
                    id = R.id.ivHeaderSearch;
                    ImageView searchIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (searchIcon != null) {
                        id = R.id.layoutGoBack;
                        LinearLayout goBackLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (goBackLayout != null) {
                            id = R.id.layoutHeader;
                            ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                            if (headerLayout != null) {
                                id = R.id.layoutShortcut;
                                RelativeLayout shortcutLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                if (shortcutLayout != null) {
                                    // The element must be a BenepiaRecyclerView or a subclass;
                                    // otherwise the cast throws ClassCastException rather than the
                                    // missing-view message.
                                    id = R.id.recyclerMainBrandDetail;
                                    BenepiaRecyclerView brandDetailRecycler = (BenepiaRecyclerView) ViewBindings.findChildViewById(rootView, id);
                                    if (brandDetailRecycler != null) {
                                        id = R.id.tvBokji;
                                        TextView bokjiText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (bokjiText != null) {
                                            id = R.id.tvHeaderBrandName;
                                            TextView brandNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (brandNameText != null) {
                                                id = R.id.tvOnlineShortcut;
                                                TextView onlineShortcutText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (onlineShortcutText != null) {
                                                    // The root cast happens last. A root that is not a
                                                    // ConstraintLayout fails here with
                                                    // ClassCastException, but only after all eleven
                                                    // children are found.
                                                    return new QuavaLorBinding((ConstraintLayout) rootView, progress,
                                                            brandLogo, favIcon, searchIcon, goBackLayout, headerLayout,
                                                            shortcutLayout, brandDetailRecycler, bokjiText, brandNameText,
                                                            onlineShortcutText);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, with every other view present but tvOnlineShortcut absent, id is
        // R.id.tvOnlineShortcut here and the message ends in id/tvOnlineShortcut.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
