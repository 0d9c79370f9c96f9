// Stand-in for the map SDK's layer type (not served): one drawing pass over the map view.
package rg;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.skt.Tmap.TMapView;

public interface MapLayer {
    void attach(TMapView mapView);

    void draw(Canvas canvas, RectF visibleArea, boolean isAnimating);

    /** Interactive layers draw unrotated (TMapView.drawLayers). */
    boolean isInteractive();
}
