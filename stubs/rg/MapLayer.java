// Stand-in for the map SDK's layer base (not served): one drawing pass over the map view.
package rg;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.skt.Tmap.TMapView;

public abstract class MapLayer {
    protected TMapView mapView;
    private boolean visible = true;

    public void setMapView(TMapView mapView) {
        this.mapView = mapView;
    }

    public void attach(TMapView mapView) {
        setMapView(mapView);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    /** Interactive layers draw unrotated (TMapView.drawLayers). */
    public boolean isInteractive() {
        return false;
    }

    public abstract void draw(Canvas canvas, RectF visibleArea, boolean isAnimating);
}
