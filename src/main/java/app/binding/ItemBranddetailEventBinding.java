/*
 * Wraps the item_branddetail_event layout, whose one required child is a recycler view. inflate
 * builds the tree, bind finds the recycler by id and pairs it with the root, and a missing
 * recycler ends in a NullPointerException naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.sk.benepia.R;
import com.sk.benepia.ui.recyclerview.BenepiaRecyclerView;

public final class ItemBranddetailEventBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final BenepiaRecyclerView recyclerBrandEvent;

    public ItemBranddetailEventBinding(@NonNull ConstraintLayout rootView,
            @NonNull BenepiaRecyclerView recyclerBrandEvent) {
        this.rootView = rootView;
        this.recyclerBrandEvent = recyclerBrandEvent;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBranddetailEventBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.recyclerBrandEvent;
            // A view under this id of any other class fails the cast to the declared recycler type
            // with ClassCastException, rather than being reported as missing.
            BenepiaRecyclerView recyclerBrandEvent = ViewBindings.findChildViewById(rootView, id);
            if (recyclerBrandEvent == null) {
                break missingId;
            }

            return new ItemBranddetailEventBinding((ConstraintLayout) rootView,
                    recyclerBrandEvent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemBranddetailEventBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the result is the layout's root; when attachToParent is true,
        // parent must be non-null for addView.
        View root = inflater.inflate(R.layout.item_branddetail_event, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
