/*
 * Gives typed access to the views of the pattern_fragment layout: two buttons, a checkbox, a
 * PatternLockView, image and text views and many nested layouts, plus two fields that both hold
 * the root. inflate builds the tree and passes its root to bind, which looks up every child by id
 * in one fixed sequence. bind either returns an instance with every field set or throws a
 * NullPointerException naming the first id it could not find, so code using the fields can rely on
 * none being null. Nothing is cached or shared between instances.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.andrognito.patternlockview.PatternLockView;
import com.sk.benepia.R;

import androidx.viewbinding.ViewBindings;

/**
 * Immutable holder of 29 view references, each assigned once in the constructor.
 */
public final class PatternFragmentBinding {
    public final AppCompatButton btnCancel;
    public final AppCompatButton btnConfirm;
    public final CheckBox cbAutoLogin;
    public final ImageView ivAuthCenter;
    public final ImageView ivAuthLeft;
    public final RelativeLayout layoutAuthCenter;
    public final ConstraintLayout layoutAuthClose;
    public final RelativeLayout layoutAuthLeft;
    public final LinearLayout layoutAutoLogin;
    public final RelativeLayout layoutAutoLoginCheckBox;
    public final LinearLayout layoutImgBackPattern;
    public final RelativeLayout layoutPatternBottomParent;
    public final LinearLayout layoutPatternBottomParentV2;
    public final RelativeLayout layoutPatternBottomV1;
    public final RelativeLayout layoutPatternBottomV2;
    public final LinearLayout layoutPatternFind;
    public final ConstraintLayout layoutPatternHeader;
    public final LinearLayout layoutPatternMember;
    /**
     * Same object as root, because bind passes the one rootView reference for both, so a change
     * made through either name is seen through the other.
     */
    public final ConstraintLayout rootLayout;
    public final View patternStatusBarScrim;
    public final PatternLockView patternView;
    public final TextView tvAuthCenter;
    public final TextView tvAuthLeft;
    public final TextView tvAutoLoginCheckBox;
    public final TextView tvInputPattern;
    public final TextView tvInputPatternAuth;
    public final TextView tvPatternFind;
    public final View vBottomLine1;
    /**
     * The top-level view that bind received, returned by getRoot.
     */
    public final ConstraintLayout root;

    /**
     * Copies each argument into its field without checks. Only bind guarantees that no field is
     * null.
     */
    public PatternFragmentBinding(final ConstraintLayout root, final AppCompatButton btnCancel,
        final AppCompatButton btnConfirm, final CheckBox cbAutoLogin, final ImageView ivAuthCenter,
        final ImageView ivAuthLeft, final RelativeLayout layoutAuthCenter,
        final ConstraintLayout layoutAuthClose, final RelativeLayout layoutAuthLeft,
        final LinearLayout layoutAutoLogin, final RelativeLayout layoutAutoLoginCheckBox,
        final LinearLayout layoutImgBackPattern, final RelativeLayout layoutPatternBottomParent,
        final LinearLayout layoutPatternBottomParentV2,
        final RelativeLayout layoutPatternBottomV1, final RelativeLayout layoutPatternBottomV2,
        final LinearLayout layoutPatternFind, final ConstraintLayout layoutPatternHeader,
        final LinearLayout layoutPatternMember, final ConstraintLayout rootLayout,
        final View patternStatusBarScrim, final PatternLockView patternView,
        final TextView tvAuthCenter, final TextView tvAuthLeft, final TextView tvAutoLoginCheckBox,
        final TextView tvInputPattern, final TextView tvInputPatternAuth,
        final TextView tvPatternFind, final View vBottomLine1) {
        this.root = root;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.cbAutoLogin = cbAutoLogin;
        this.ivAuthCenter = ivAuthCenter;
        this.ivAuthLeft = ivAuthLeft;
        this.layoutAuthCenter = layoutAuthCenter;
        this.layoutAuthClose = layoutAuthClose;
        this.layoutAuthLeft = layoutAuthLeft;
        this.layoutAutoLogin = layoutAutoLogin;
        this.layoutAutoLoginCheckBox = layoutAutoLoginCheckBox;
        this.layoutImgBackPattern = layoutImgBackPattern;
        this.layoutPatternBottomParent = layoutPatternBottomParent;
        this.layoutPatternBottomParentV2 = layoutPatternBottomParentV2;
        this.layoutPatternBottomV1 = layoutPatternBottomV1;
        this.layoutPatternBottomV2 = layoutPatternBottomV2;
        this.layoutPatternFind = layoutPatternFind;
        this.layoutPatternHeader = layoutPatternHeader;
        this.layoutPatternMember = layoutPatternMember;
        this.rootLayout = rootLayout;
        this.patternStatusBarScrim = patternStatusBarScrim;
        this.patternView = patternView;
        this.tvAuthCenter = tvAuthCenter;
        this.tvAuthLeft = tvAuthLeft;
        this.tvAutoLoginCheckBox = tvAutoLoginCheckBox;
        this.tvInputPattern = tvInputPattern;
        this.tvInputPatternAuth = tvInputPatternAuth;
        this.tvPatternFind = tvPatternFind;
        this.vBottomLine1 = vBottomLine1;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * There is no one-argument overload, so pass a null parent with attachToParent false to get a
     * detached tree.
     */
    public static PatternFragmentBinding inflate(final LayoutInflater inflater,
        final ViewGroup parent, final boolean attachToParent) {
        // false keeps the inflater from attaching and makes it return the layout root, while
        // parent still shapes the root's layout params. With attachToParent true, parent must be
        // non-null for addView to succeed.
        final View root = inflater.inflate(R.layout.pattern_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment, so a missing id throws after the root has already been
        // added to parent.
        return bind(root);
    }

    /**
     * Runs the 27 child lookups in a labeled block, setting id before each so that a null result
     * breaks out with id naming the missing view. The code after the block then turns that id into
     * its resource name and throws. Only the first gap is reported: if layoutAutoLogin and
     * tvPatternFind are both absent, the sequence stops at layoutAutoLogin, the ninth lookup, and
     * tvPatternFind is never checked.
     */
    public static PatternFragmentBinding bind(final View rootView) {
        int id;
        missingId: {
            id = R.id.btnCancel;
            // Each typed cast assumes the view found under this id has that class. A view of
            // another class throws ClassCastException instead of taking the missing-id path.
            AppCompatButton btnCancel = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnConfirm;
            AppCompatButton btnConfirm = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.cbAutoLogin;
            CheckBox cbAutoLogin = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (cbAutoLogin == null) {
                break missingId;
            }

            id = R.id.ivAuthCenter;
            ImageView ivAuthCenter = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAuthCenter == null) {
                break missingId;
            }

            id = R.id.ivAuthLeft;
            ImageView ivAuthLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAuthLeft == null) {
                break missingId;
            }

            id = R.id.layoutAuthCenter;
            RelativeLayout layoutAuthCenter = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutAuthCenter == null) {
                break missingId;
            }

            id = R.id.layoutAuthClose;
            ConstraintLayout layoutAuthClose = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutAuthClose == null) {
                break missingId;
            }

            id = R.id.layoutAuthLeft;
            RelativeLayout layoutAuthLeft = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutAuthLeft == null) {
                break missingId;
            }

            id = R.id.layoutAutoLogin;
            LinearLayout layoutAutoLogin = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutAutoLogin == null) {
                break missingId;
            }

            id = R.id.layoutAutoLoginCheckBox;
            RelativeLayout layoutAutoLoginCheckBox = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutAutoLoginCheckBox == null) {
                break missingId;
            }

            id = R.id.layoutImgBackPattern;
            LinearLayout layoutImgBackPattern = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutImgBackPattern == null) {
                break missingId;
            }

            id = R.id.layoutPatternBottomParent;
            RelativeLayout layoutPatternBottomParent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutPatternBottomParent == null) {
                break missingId;
            }

            id = R.id.layoutPatternBottomParentV2;
            LinearLayout layoutPatternBottomParentV2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutPatternBottomParentV2 == null) {
                break missingId;
            }

            id = R.id.layoutPatternBottomV1;
            RelativeLayout layoutPatternBottomV1 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutPatternBottomV1 == null) {
                break missingId;
            }

            id = R.id.layoutPatternBottomV2;
            RelativeLayout layoutPatternBottomV2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutPatternBottomV2 == null) {
                break missingId;
            }

            id = R.id.layoutPatternFind;
            LinearLayout layoutPatternFind = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutPatternFind == null) {
                break missingId;
            }

            id = R.id.layoutPatternHeader;
            ConstraintLayout layoutPatternHeader = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutPatternHeader == null) {
                break missingId;
            }

            id = R.id.layoutPatternMember;
            LinearLayout layoutPatternMember = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutPatternMember == null) {
                break missingId;
            }

            // The root cast happens midway, after eighteen child lookups, so a rootView that is
            // not a ConstraintLayout fails here with ClassCastException and the remaining lookups
            // never run. The same reference is later passed as both root and rootLayout.
            final ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.patternStatusBarScrim;
            // No cast here, so any view class under this id is accepted and only its absence
            // breaks out.
            View patternStatusBarScrim = ViewBindings.findChildViewById(rootView, id);
            if (patternStatusBarScrim == null) {
                break missingId;
            }

            id = R.id.patternView;
            // The cast requires the view under this id to be a PatternLockView from the imported
            // patternlockview package, or a subclass of it.
            PatternLockView patternView = (PatternLockView) ViewBindings.findChildViewById(rootView, id);
            if (patternView == null) {
                break missingId;
            }

            id = R.id.tvAuthCenter;
            TextView tvAuthCenter = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAuthCenter == null) {
                break missingId;
            }

            id = R.id.tvAuthLeft;
            TextView tvAuthLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAuthLeft == null) {
                break missingId;
            }

            id = R.id.tvAutoLoginCheckBox;
            TextView tvAutoLoginCheckBox = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAutoLoginCheckBox == null) {
                break missingId;
            }

            id = R.id.tvInputPattern;
            TextView tvInputPattern = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvInputPattern == null) {
                break missingId;
            }

            id = R.id.tvInputPatternAuth;
            TextView tvInputPatternAuth = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvInputPatternAuth == null) {
                break missingId;
            }

            id = R.id.tvPatternFind;
            TextView tvPatternFind = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPatternFind == null) {
                break missingId;
            }

            id = R.id.vBottomLine1;
            // Like the scrim lookup, this one is untyped and checked only for null.
            View vBottomLine1 = ViewBindings.findChildViewById(rootView, id);
            if (vBottomLine1 == null) {
                break missingId;
            }

            // Reached only after all 27 lookups succeed. The repeated cast of rootView cannot fail
            // here, because the same cast already succeeded for rootLayout.
            return new PatternFragmentBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
                cbAutoLogin, ivAuthCenter, ivAuthLeft, layoutAuthCenter, layoutAuthClose,
                layoutAuthLeft, layoutAutoLogin, layoutAutoLoginCheckBox, layoutImgBackPattern,
                layoutPatternBottomParent, layoutPatternBottomParentV2, layoutPatternBottomV1,
                layoutPatternBottomV2, layoutPatternFind, layoutPatternHeader, layoutPatternMember,
                rootLayout, patternStatusBarScrim, patternView, tvAuthCenter, tvAuthLeft,
                tvAutoLoginCheckBox, tvInputPattern, tvInputPatternAuth, tvPatternFind,
                vBottomLine1);
        }
        // getResourceName gives the readable name of the first missing id, which becomes the
        // suffix of the message. Throwing rather than returning null means callers never receive a
        // partial binding.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
