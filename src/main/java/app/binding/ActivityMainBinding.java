/*
 * Turns the activity_main layout into a typed object. inflate builds the view tree and hands its
 * root to bind, which finds the one required child by id and wraps it in a nested MainBinding. If
 * that child is absent, bind throws instead of returning, so a built instance never has a null
 * field.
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

public final class ActivityMainBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MainBinding contentMain;

    public ActivityMainBinding(@NonNull ConstraintLayout rootView,
            @NonNull MainBinding contentMain) {
        this.rootView = rootView;
        this.contentMain = contentMain;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.content_main;
            View contentMain = ViewBindings.findChildViewById(rootView, id);
            if (contentMain == null) {
                break missingId;
            }
            MainBinding binding_contentMain = MainBinding.bind(contentMain);

            // The cast requires the layout's top element to be a ConstraintLayout; any other root
            // type throws ClassCastException here.
            return new ActivityMainBinding((ConstraintLayout) rootView, binding_contentMain);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed even when attaching, so the parent only supplies layout params;
        // inflating with true would return the parent, while bind needs the layout's own root.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            // If attachToParent is true and parent is null, this call throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }
}
