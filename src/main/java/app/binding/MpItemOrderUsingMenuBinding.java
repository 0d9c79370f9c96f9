/*
 * Binds the three required views of the mp_item_order_using_menu layout. inflate builds the tree,
 * and bind finds a LinearLayout and two TextViews by id and wraps them with the ConstraintLayout
 * root. If an id cannot be found, bind throws a NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.sk.benepia.R;

public final class MpItemOrderUsingMenuBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout layoutMyPageMiddleMenu;

    @NonNull
    public final TextView tvMenuCount;

    @NonNull
    public final TextView tvMenuName;

    /**
     * tvMenuCount and tvMenuName share a type, so swapping them here or in bind's call would
     * compile yet bind each field to the other view.
     */
    public MpItemOrderUsingMenuBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout layoutMyPageMiddleMenu, @NonNull TextView tvMenuCount,
            @NonNull TextView tvMenuName) {
        this.rootView = rootView;
        this.layoutMyPageMiddleMenu = layoutMyPageMiddleMenu;
        this.tvMenuCount = tvMenuCount;
        this.tvMenuName = tvMenuName;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MpItemOrderUsingMenuBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.layoutMyPageMiddleMenu;
            LinearLayout layoutMyPageMiddleMenu = ViewBindings.findChildViewById(rootView, id);
            if (layoutMyPageMiddleMenu == null) {
                break missingId;
            }

            // Worked case: with layoutMyPageMiddleMenu found but tvMenuCount absent, id is
            // R.id.tvMenuCount when the break happens, tvMenuName is never checked, and the
            // message names tvMenuCount.
            id = R.id.tvMenuCount;
            TextView tvMenuCount = ViewBindings.findChildViewById(rootView, id);
            if (tvMenuCount == null) {
                break missingId;
            }

            id = R.id.tvMenuName;
            TextView tvMenuName = ViewBindings.findChildViewById(rootView, id);
            if (tvMenuName == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a ConstraintLayout.
            return new MpItemOrderUsingMenuBinding((ConstraintLayout) rootView,
                    layoutMyPageMiddleMenu, tvMenuCount, tvMenuName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MpItemOrderUsingMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return this layout's root for bind; when attachToParent is
        // true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.mp_item_order_using_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
