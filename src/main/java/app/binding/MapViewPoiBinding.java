/*
 * Exposes the views of the map POI info layout: a proximity image, four text views and the
 * RelativeLayout root. bind finds each child by ID in turn and throws, naming the first one that
 * is absent. inflate inflates item_mapview_poi without attaching it, adds it to parent on request,
 * and binds it. The root is stored in both rootView and container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.sk.benepia.R;

/**
 * Map View > POI 정보창 Layout ViewBinding object
 */
public final class MapViewPoiBinding {
    public final RelativeLayout rootView;

    public final ImageView ivPOIProximity;
    // the root view itself, cast as a layout
    public final RelativeLayout container;
    public final TextView tvPOIAddress;
    public final TextView tvPOIName;
    public final TextView tvPOIRadius;
    public final TextView tvPOITelNo;

    public MapViewPoiBinding(RelativeLayout rootView, ImageView ivPOIProximity, RelativeLayout container, TextView tvPOIAddress, TextView tvPOIName, TextView tvPOIRadius, TextView tvPOITelNo) {
        this.rootView = rootView;
        this.ivPOIProximity = ivPOIProximity;
        this.container = container;
        this.tvPOIAddress = tvPOIAddress;
        this.tvPOIName = tvPOIName;
        this.tvPOIRadius = tvPOIRadius;
        this.tvPOITelNo = tvPOITelNo;
    }

    @NonNull
    public static MapViewPoiBinding bind(@NonNull View view) {
        int id;
        missingId: {
            id = R.id.ivPOIProximity;
            ImageView ivPOIProximity = ViewBindings.findChildViewById(view, id);
            if (ivPOIProximity == null) {
                break missingId;
            }

            // The cast happens after only ivPOIProximity has been checked. A root that is not a
            // RelativeLayout therefore throws ClassCastException before any of the four TextView
            // lookups run.
            RelativeLayout container = (RelativeLayout) view;

            id = R.id.tvPOIAddress;
            TextView tvPOIAddress = ViewBindings.findChildViewById(view, id);
            if (tvPOIAddress == null) {
                break missingId;
            }

            id = R.id.tvPOIName;
            TextView tvPOIName = ViewBindings.findChildViewById(view, id);
            if (tvPOIName == null) {
                break missingId;
            }

            id = R.id.tvPOIRadius;
            TextView tvPOIRadius = ViewBindings.findChildViewById(view, id);
            if (tvPOIRadius == null) {
                break missingId;
            }

            id = R.id.tvPOITelNo;
            TextView tvPOITelNo = ViewBindings.findChildViewById(view, id);
            if (tvPOITelNo == null) {
                break missingId;
            }

            // The same instance goes in for both rootView and container, so getRoot() == container
            // holds.
            return new MapViewPoiBinding(container, ivPOIProximity, container, tvPOIAddress, tvPOIName, tvPOIRadius, tvPOITelNo);
        }
        // Example: if every view is present except tvPOITelNo, the last lookup breaks out of the
        // block and the message names the tvPOITelNo resource.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates with attachment off so that the new root, not parent, is returned, then attaches it
     * manually if requested. parent must be non-null when attachToParent is true.
     */
    @NonNull
    public static MapViewPoiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_mapview_poi, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
