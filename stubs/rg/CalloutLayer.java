// Stand-in for the map SDK's callout layer (not served): draws the popup items (circles) by id.
package rg;

import android.graphics.Canvas;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class CalloutLayer extends LayerBase {
    public final Map<String, PopupItem> items = new LinkedHashMap<>();

    @Override
    public void draw(Canvas canvas, RectF visibleArea, boolean isAnimating) {
        if (mapView == null || !isVisible()) {
            return;
        }
        ArrayList<PopupItem> copy;
        synchronized (items) {
            copy = new ArrayList<>(items.values());
        }
        for (PopupItem item : copy) {
            item.draw(canvas, mapView);
        }
    }
}
