// Stand-in for the map SDK's traffic layer (not served): draws the traffic polylines by id.
package rg;

import android.graphics.Canvas;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class TrafficLayer extends LayerBase {
    public final Map<String, Polyline> items = new LinkedHashMap<>();

    @Override
    public void draw(Canvas canvas, RectF visibleArea, boolean isAnimating) {
        if (mapView == null || !isVisible()) {
            return;
        }
        ArrayList<Polyline> copy;
        synchronized (items) {
            copy = new ArrayList<>(items.values());
        }
        for (Polyline line : copy) {
            line.draw(canvas, mapView);
        }
    }
}
