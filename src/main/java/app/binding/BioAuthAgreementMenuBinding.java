/*
 * Gives typed access to the fourteen required views of the bio_auth_agreement_menu layout. inflate
 * creates the tree without attaching it, adds it to a parent if asked, then passes the root to
 * bind. bind looks up each child id in turn and either builds an instance through the constructor
 * or throws a NullPointerException naming the first id it could not find. Callers therefore get
 * every field filled or nothing at all.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.sk.benepia.R;

public final class BioAuthAgreementMenuBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Declared as a plain View, so any widget class under this id passes bind; the other fields
     * demand a specific class.
     */
    @NonNull
    public final View bioAgreeStatusBarScrim;

    @NonNull
    public final AppCompatButton btnNext;

    @NonNull
    public final CheckBox cbAuth;

    /**
     * A second ConstraintLayout inside the root, reached by its id like every other child rather
     * than through the root cast.
     */
    @NonNull
    public final ConstraintLayout layoutBioAgreeHeader;

    @NonNull
    public final RelativeLayout layoutBottomText1;

    @NonNull
    public final RelativeLayout layoutCheckBox;

    @NonNull
    public final LinearLayout layoutDesc01;

    @NonNull
    public final RelativeLayout layoutImgBack;

    @NonNull
    public final LinearLayout layoutSubtitle;

    @NonNull
    public final ScrollView scrollMenu;

    @NonNull
    public final TextView tvCheckBox;

    @NonNull
    public final TextView tvCir1;

    @NonNull
    public final TextView tvCir2;

    @NonNull
    public final TextView tvTitle;

    /**
     * Stores the references without checking them; the non-null promise holds only for instances
     * made by bind, so direct callers must pass real views. Several parameters share a type, so
     * swapped arguments would compile and bind the wrong views.
     */
    public BioAuthAgreementMenuBinding(@NonNull ConstraintLayout rootView,
            @NonNull View bioAgreeStatusBarScrim, @NonNull AppCompatButton btnNext,
            @NonNull CheckBox cbAuth, @NonNull ConstraintLayout layoutBioAgreeHeader,
            @NonNull RelativeLayout layoutBottomText1, @NonNull RelativeLayout layoutCheckBox,
            @NonNull LinearLayout layoutDesc01, @NonNull RelativeLayout layoutImgBack,
            @NonNull LinearLayout layoutSubtitle, @NonNull ScrollView scrollMenu,
            @NonNull TextView tvCheckBox, @NonNull TextView tvCir1, @NonNull TextView tvCir2,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.bioAgreeStatusBarScrim = bioAgreeStatusBarScrim;
        this.btnNext = btnNext;
        this.cbAuth = cbAuth;
        this.layoutBioAgreeHeader = layoutBioAgreeHeader;
        this.layoutBottomText1 = layoutBottomText1;
        this.layoutCheckBox = layoutCheckBox;
        this.layoutDesc01 = layoutDesc01;
        this.layoutImgBack = layoutImgBack;
        this.layoutSubtitle = layoutSubtitle;
        this.scrollMenu = scrollMenu;
        this.tvCheckBox = tvCheckBox;
        this.tvCir1 = tvCir1;
        this.tvCir2 = tvCir2;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Checks the ids in field declaration order and stores each in id before its lookup, so after
     * a break id still holds the id that failed.
     */
    @NonNull
    public static BioAuthAgreementMenuBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.bioAgreeStatusBarScrim;
            // findChildViewById searches the descendants of rootView, not rootView itself; for a
            // root that is not a ViewGroup every lookup returns null, and the scrim id is the one
            // reported.
            View bioAgreeStatusBarScrim = ViewBindings.findChildViewById(rootView, id);
            if (bioAgreeStatusBarScrim == null) {
                break missingId;
            }

            id = R.id.btnNext;
            AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                // Worked case: a layout with the scrim but no btnNext passes the first check, sets
                // id to R.id.btnNext, gets null and breaks, so the message names btnNext and the
                // remaining twelve ids are never looked up.
                break missingId;
            }

            id = R.id.cbAuth;
            // The lookup's result is cast to the declared type; a view with this id but of another
            // class throws ClassCastException instead of counting as missing.
            CheckBox cbAuth = ViewBindings.findChildViewById(rootView, id);
            if (cbAuth == null) {
                break missingId;
            }

            id = R.id.layoutBioAgreeHeader;
            ConstraintLayout layoutBioAgreeHeader = ViewBindings.findChildViewById(rootView, id);
            if (layoutBioAgreeHeader == null) {
                break missingId;
            }

            id = R.id.layoutBottomText1;
            RelativeLayout layoutBottomText1 = ViewBindings.findChildViewById(rootView, id);
            if (layoutBottomText1 == null) {
                break missingId;
            }

            id = R.id.layoutCheckBox;
            RelativeLayout layoutCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (layoutCheckBox == null) {
                break missingId;
            }

            id = R.id.layoutDesc01;
            LinearLayout layoutDesc01 = ViewBindings.findChildViewById(rootView, id);
            if (layoutDesc01 == null) {
                break missingId;
            }

            id = R.id.layoutImgBack;
            RelativeLayout layoutImgBack = ViewBindings.findChildViewById(rootView, id);
            if (layoutImgBack == null) {
                break missingId;
            }

            id = R.id.layoutSubtitle;
            LinearLayout layoutSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (layoutSubtitle == null) {
                break missingId;
            }

            id = R.id.scrollMenu;
            ScrollView scrollMenu = ViewBindings.findChildViewById(rootView, id);
            if (scrollMenu == null) {
                break missingId;
            }

            id = R.id.tvCheckBox;
            TextView tvCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (tvCheckBox == null) {
                break missingId;
            }

            id = R.id.tvCir1;
            TextView tvCir1 = ViewBindings.findChildViewById(rootView, id);
            if (tvCir1 == null) {
                break missingId;
            }

            id = R.id.tvCir2;
            TextView tvCir2 = ViewBindings.findChildViewById(rootView, id);
            if (tvCir2 == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after all fourteen lookups succeed; the root cast requires the layout's
            // outer element to be a ConstraintLayout.
            return new BioAuthAgreementMenuBinding((ConstraintLayout) rootView,
                    bioAgreeStatusBarScrim, btnNext, cbAuth, layoutBioAgreeHeader, layoutBottomText1,
                    layoutCheckBox, layoutDesc01, layoutImgBack, layoutSubtitle, scrollMenu,
                    tvCheckBox, tvCir1, tvCir2, tvTitle);
        }
        // Converts the numeric id to its resource name, such as one ending in "id/tvTitle", so the
        // message names the XML element to restore.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BioAuthAgreementMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with false so the parent only contributes layout params and inflate returns the
        // layout's own root for bind; the addView below does the attaching and needs a non-null
        // parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.bio_auth_agreement_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
