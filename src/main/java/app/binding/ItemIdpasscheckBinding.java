/*
 * Gives typed access to the twenty-eight required views of the item_idpasscheck layout. inflate
 * builds the tree unattached, adds it to a parent when asked, and hands the root to bind. bind
 * looks up each child id in field order, stops at the first one absent and throws a
 * NullPointerException naming it. When every lookup succeeds, bind passes the views to the
 * constructor in the same order, so a returned instance has no null fields and its root is the
 * layout's ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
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

public final class ItemIdpasscheckBinding {
    /**
     * The outermost element of the inflated layout; getRoot returns this same reference.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnIdPass;

    @NonNull
    public final CheckBox cbAutoLogin;

    /**
     * Typed as EditText, so the element under this id must be an EditText or a subclass for bind's
     * cast to succeed.
     */
    @NonNull
    public final EditText etIdPass;

    /**
     * Like vBottomLine1 and vBottomLine2, declared as a plain View, so bind accepts any widget
     * class under this id.
     */
    @NonNull
    public final View idPassStatusBarScrim;

    /**
     * Nine fields carry Auth with a Left, Center or Right suffix: three ImageViews, three
     * RelativeLayouts and three TextViews. Each is bound by its own id, so all nine must be
     * present.
     */
    @NonNull
    public final ImageView ivAuthCenter;

    @NonNull
    public final ImageView ivAuthLeft;

    @NonNull
    public final ImageView ivAuthRight;

    @NonNull
    public final RelativeLayout layoutAuthCenter;

    @NonNull
    public final RelativeLayout layoutAuthLeft;

    @NonNull
    public final RelativeLayout layoutAuthRight;

    @NonNull
    public final LinearLayout layoutAutoLogin;

    @NonNull
    public final RelativeLayout layoutAutoLoginCheckBox;

    @NonNull
    public final LinearLayout layoutIdPassFind;

    /**
     * A second ConstraintLayout inside the root; only the root comes through the cast in bind,
     * while this one is found by its id.
     */
    @NonNull
    public final ConstraintLayout layoutIdPassHeader;

    @NonNull
    public final RelativeLayout layoutIdPassImgBack;

    @NonNull
    public final LinearLayout layoutIdPassInvisible;

    @NonNull
    public final RelativeLayout layoutIdPassMemberBottom1;

    @NonNull
    public final RelativeLayout layoutIdPassMemberBottomSum;

    @NonNull
    public final RelativeLayout layoutPatternMemberBottom2;

    /**
     * Found by id like the other children; the lookup searches the whole subtree, so views nested
     * inside this ScrollView are still found.
     */
    @NonNull
    public final ScrollView scrollMenuIdPass;

    @NonNull
    public final TextView tvAuthCenter;

    @NonNull
    public final TextView tvAuthLeft;

    @NonNull
    public final TextView tvAuthRight;

    @NonNull
    public final TextView tvAutoLoginCheckBox;

    @NonNull
    public final TextView tvIdPass;

    @NonNull
    public final TextView tvIdPassFind;

    @NonNull
    public final View vBottomLine1;

    @NonNull
    public final View vBottomLine2;

    /**
     * The constructor only assigns. Its long runs of same-typed parameters, such as the six
     * TextViews near the end, mean out-of-order arguments compile but bind the wrong views, so
     * this order must stay in step with the call in bind.
     */
    public ItemIdpasscheckBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton btnIdPass, @NonNull CheckBox cbAutoLogin,
            @NonNull EditText etIdPass, @NonNull View idPassStatusBarScrim,
            @NonNull ImageView ivAuthCenter, @NonNull ImageView ivAuthLeft,
            @NonNull ImageView ivAuthRight, @NonNull RelativeLayout layoutAuthCenter,
            @NonNull RelativeLayout layoutAuthLeft, @NonNull RelativeLayout layoutAuthRight,
            @NonNull LinearLayout layoutAutoLogin, @NonNull RelativeLayout layoutAutoLoginCheckBox,
            @NonNull LinearLayout layoutIdPassFind, @NonNull ConstraintLayout layoutIdPassHeader,
            @NonNull RelativeLayout layoutIdPassImgBack,
            @NonNull LinearLayout layoutIdPassInvisible,
            @NonNull RelativeLayout layoutIdPassMemberBottom1,
            @NonNull RelativeLayout layoutIdPassMemberBottomSum,
            @NonNull RelativeLayout layoutPatternMemberBottom2,
            @NonNull ScrollView scrollMenuIdPass, @NonNull TextView tvAuthCenter,
            @NonNull TextView tvAuthLeft, @NonNull TextView tvAuthRight,
            @NonNull TextView tvAutoLoginCheckBox, @NonNull TextView tvIdPass,
            @NonNull TextView tvIdPassFind, @NonNull View vBottomLine1,
            @NonNull View vBottomLine2) {
        this.rootView = rootView;
        this.btnIdPass = btnIdPass;
        this.cbAutoLogin = cbAutoLogin;
        this.etIdPass = etIdPass;
        this.idPassStatusBarScrim = idPassStatusBarScrim;
        this.ivAuthCenter = ivAuthCenter;
        this.ivAuthLeft = ivAuthLeft;
        this.ivAuthRight = ivAuthRight;
        this.layoutAuthCenter = layoutAuthCenter;
        this.layoutAuthLeft = layoutAuthLeft;
        this.layoutAuthRight = layoutAuthRight;
        this.layoutAutoLogin = layoutAutoLogin;
        this.layoutAutoLoginCheckBox = layoutAutoLoginCheckBox;
        this.layoutIdPassFind = layoutIdPassFind;
        this.layoutIdPassHeader = layoutIdPassHeader;
        this.layoutIdPassImgBack = layoutIdPassImgBack;
        this.layoutIdPassInvisible = layoutIdPassInvisible;
        this.layoutIdPassMemberBottom1 = layoutIdPassMemberBottom1;
        this.layoutIdPassMemberBottomSum = layoutIdPassMemberBottomSum;
        this.layoutPatternMemberBottom2 = layoutPatternMemberBottom2;
        this.scrollMenuIdPass = scrollMenuIdPass;
        this.tvAuthCenter = tvAuthCenter;
        this.tvAuthLeft = tvAuthLeft;
        this.tvAuthRight = tvAuthRight;
        this.tvAutoLoginCheckBox = tvAutoLoginCheckBox;
        this.tvIdPass = tvIdPass;
        this.tvIdPassFind = tvIdPassFind;
        this.vBottomLine1 = vBottomLine1;
        this.vBottomLine2 = vBottomLine2;
    }

    /**
     * Returns the same root that bind received, for the caller to place in its host or a parent.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Checks ids in field declaration order and sets id before each lookup, so a failure reports
     * the earliest absent id in that order even when several are missing.
     */
    @NonNull
    public static ItemIdpasscheckBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.btnIdPass;
            // If rootView is not a ViewGroup, findChildViewById returns null for every id, and
            // this first check, btnIdPass, is the one reported.
            AppCompatButton btnIdPass = ViewBindings.findChildViewById(rootView, id);
            if (btnIdPass == null) {
                break missingId;
            }

            id = R.id.cbAutoLogin;
            CheckBox cbAutoLogin = ViewBindings.findChildViewById(rootView, id);
            if (cbAutoLogin == null) {
                break missingId;
            }

            id = R.id.etIdPass;
            // Worked case: with btnIdPass and cbAutoLogin present but etIdPass absent, two checks
            // pass, id becomes R.id.etIdPass, the null result breaks out, and the remaining
            // twenty-five ids are never looked up.
            EditText etIdPass = ViewBindings.findChildViewById(rootView, id);
            if (etIdPass == null) {
                break missingId;
            }

            id = R.id.idPassStatusBarScrim;
            // The generic lookup casts to the variable's type; for a plain View any class passes,
            // but a plain TextView under R.id.etIdPass would throw ClassCastException rather than
            // the missing-view error.
            View idPassStatusBarScrim = ViewBindings.findChildViewById(rootView, id);
            if (idPassStatusBarScrim == null) {
                break missingId;
            }

            id = R.id.ivAuthCenter;
            ImageView ivAuthCenter = ViewBindings.findChildViewById(rootView, id);
            if (ivAuthCenter == null) {
                break missingId;
            }

            id = R.id.ivAuthLeft;
            ImageView ivAuthLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivAuthLeft == null) {
                break missingId;
            }

            id = R.id.ivAuthRight;
            ImageView ivAuthRight = ViewBindings.findChildViewById(rootView, id);
            if (ivAuthRight == null) {
                break missingId;
            }

            id = R.id.layoutAuthCenter;
            RelativeLayout layoutAuthCenter = ViewBindings.findChildViewById(rootView, id);
            if (layoutAuthCenter == null) {
                break missingId;
            }

            id = R.id.layoutAuthLeft;
            RelativeLayout layoutAuthLeft = ViewBindings.findChildViewById(rootView, id);
            if (layoutAuthLeft == null) {
                break missingId;
            }

            id = R.id.layoutAuthRight;
            RelativeLayout layoutAuthRight = ViewBindings.findChildViewById(rootView, id);
            if (layoutAuthRight == null) {
                break missingId;
            }

            id = R.id.layoutAutoLogin;
            LinearLayout layoutAutoLogin = ViewBindings.findChildViewById(rootView, id);
            if (layoutAutoLogin == null) {
                break missingId;
            }

            id = R.id.layoutAutoLoginCheckBox;
            RelativeLayout layoutAutoLoginCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (layoutAutoLoginCheckBox == null) {
                break missingId;
            }

            id = R.id.layoutIdPassFind;
            LinearLayout layoutIdPassFind = ViewBindings.findChildViewById(rootView, id);
            if (layoutIdPassFind == null) {
                break missingId;
            }

            // The lookup searches the whole subtree, so it finds layoutIdPassHeader whether it
            // sits directly under the root or deeper.
            id = R.id.layoutIdPassHeader;
            ConstraintLayout layoutIdPassHeader = ViewBindings.findChildViewById(rootView, id);
            if (layoutIdPassHeader == null) {
                break missingId;
            }

            id = R.id.layoutIdPassImgBack;
            RelativeLayout layoutIdPassImgBack = ViewBindings.findChildViewById(rootView, id);
            if (layoutIdPassImgBack == null) {
                break missingId;
            }

            id = R.id.layoutIdPassInvisible;
            LinearLayout layoutIdPassInvisible = ViewBindings.findChildViewById(rootView, id);
            if (layoutIdPassInvisible == null) {
                break missingId;
            }

            id = R.id.layoutIdPassMemberBottom1;
            RelativeLayout layoutIdPassMemberBottom1 = ViewBindings.findChildViewById(rootView, id);
            if (layoutIdPassMemberBottom1 == null) {
                break missingId;
            }

            id = R.id.layoutIdPassMemberBottomSum;
            RelativeLayout layoutIdPassMemberBottomSum = ViewBindings.findChildViewById(rootView, id);
            if (layoutIdPassMemberBottomSum == null) {
                break missingId;
            }

            id = R.id.layoutPatternMemberBottom2;
            RelativeLayout layoutPatternMemberBottom2 = ViewBindings.findChildViewById(rootView, id);
            if (layoutPatternMemberBottom2 == null) {
                break missingId;
            }

            id = R.id.scrollMenuIdPass;
            ScrollView scrollMenuIdPass = ViewBindings.findChildViewById(rootView, id);
            if (scrollMenuIdPass == null) {
                break missingId;
            }

            id = R.id.tvAuthCenter;
            TextView tvAuthCenter = ViewBindings.findChildViewById(rootView, id);
            if (tvAuthCenter == null) {
                break missingId;
            }

            id = R.id.tvAuthLeft;
            TextView tvAuthLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvAuthLeft == null) {
                break missingId;
            }

            id = R.id.tvAuthRight;
            TextView tvAuthRight = ViewBindings.findChildViewById(rootView, id);
            if (tvAuthRight == null) {
                break missingId;
            }

            id = R.id.tvAutoLoginCheckBox;
            TextView tvAutoLoginCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (tvAutoLoginCheckBox == null) {
                break missingId;
            }

            id = R.id.tvIdPass;
            TextView tvIdPass = ViewBindings.findChildViewById(rootView, id);
            if (tvIdPass == null) {
                break missingId;
            }

            id = R.id.tvIdPassFind;
            TextView tvIdPassFind = ViewBindings.findChildViewById(rootView, id);
            if (tvIdPassFind == null) {
                break missingId;
            }

            id = R.id.vBottomLine1;
            View vBottomLine1 = ViewBindings.findChildViewById(rootView, id);
            if (vBottomLine1 == null) {
                break missingId;
            }

            id = R.id.vBottomLine2;
            // vBottomLine2 is the last check, so it is reported only when the other twenty-seven
            // views were all found.
            View vBottomLine2 = ViewBindings.findChildViewById(rootView, id);
            if (vBottomLine2 == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order one for one; the root cast
            // requires a ConstraintLayout at the top of item_idpasscheck, otherwise it throws
            // ClassCastException.
            return new ItemIdpasscheckBinding((ConstraintLayout) rootView, btnIdPass, cbAutoLogin,
                    etIdPass, idPassStatusBarScrim, ivAuthCenter, ivAuthLeft, ivAuthRight,
                    layoutAuthCenter, layoutAuthLeft, layoutAuthRight, layoutAutoLogin,
                    layoutAutoLoginCheckBox, layoutIdPassFind, layoutIdPassHeader,
                    layoutIdPassImgBack, layoutIdPassInvisible, layoutIdPassMemberBottom1,
                    layoutIdPassMemberBottomSum, layoutPatternMemberBottom2, scrollMenuIdPass,
                    tvAuthCenter, tvAuthLeft, tvAuthRight, tvAutoLoginCheckBox, tvIdPass,
                    tvIdPassFind, vBottomLine1, vBottomLine2);
        }
        // The numeric id that caused the break becomes its resource name, such as one ending in
        // "id/etIdPass" for the worked case above, and the exception is thrown in place of a
        // binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemIdpasscheckBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false so that inflate returns the layout's root rather than the
        // parent, while the parent still supplies layout params for the root's layout attributes.
        View root = inflater.inflate(R.layout.item_idpasscheck, parent, false);
        if (attachToParent) {
            // Attaching happens here instead, after inflation; if attachToParent is true and
            // parent is null, this call throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }
}
