// Stand-in for the map SDK's POI layer (not served): draws each POI's icon at its point and finds the POIs under a touch.
package rg;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;

public class PoiLayer extends LayerBase {
    public final ArrayList<Object> items = new ArrayList<>();
    private boolean rotateEnabled = false;

    public void setRotateEnabled(boolean rotateEnabled) {
        this.rotateEnabled = rotateEnabled;
    }

    /** Without rotation the icons stay upright while the map turns. */
    @Override
    public boolean isInteractive() {
        return !rotateEnabled;
    }

    @Override
    public void draw(Canvas canvas, RectF visibleArea, boolean isAnimating) {
        if (mapView == null || !isVisible()) {
            return;
        }
        for (PoiInfo poi : snapshot()) {
            Bitmap icon = poi.icon;
            if (icon == null) {
                continue;
            }
            RectF bounds = boundsOf(poi, icon);
            canvas.drawBitmap(icon, bounds.left, bounds.top, null);
        }
    }

    /** The POIs whose icon covers the screen point, top-most first. */
    public ArrayList<PoiInfo> getPoisAt(PointF point) {
        ArrayList<PoiInfo> result = new ArrayList<>();
        if (mapView == null || point == null) {
            return result;
        }
        ArrayList<PoiInfo> all = snapshot();
        for (int i = all.size() - 1; i >= 0; i--) {
            PoiInfo poi = all.get(i);
            if (poi.icon != null && boundsOf(poi, poi.icon).contains(point.x, point.y)) {
                result.add(poi);
            }
        }
        return result;
    }

    private ArrayList<PoiInfo> snapshot() {
        ArrayList<PoiInfo> copy = new ArrayList<>();
        synchronized (items) {
            for (Object item : items) {
                if (item instanceof PoiInfo) {
                    copy.add((PoiInfo) item);
                }
            }
        }
        return copy;
    }

    // The icon's bottom centre stands on the point.
    private RectF boundsOf(PoiInfo poi, Bitmap icon) {
        GeoPoint p = poi.getPoint();
        int x = mapView.lonLatToScreenX(p.getLongitude(), p.getLatitude());
        int y = mapView.lonLatToScreenY(p.getLongitude(), p.getLatitude());
        return new RectF(x - icon.getWidth() / 2f, y - icon.getHeight(), x + icon.getWidth() / 2f, y);
    }
}
