// Stand-in for the map SDK's popup item (not served): something drawn by the callout layer under an id.
package rg;

import android.graphics.Canvas;

import com.skt.Tmap.TMapView;

public abstract class PopupItem {
    private String id;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public abstract void draw(Canvas canvas, TMapView mapView);
}
