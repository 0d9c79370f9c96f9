// Stand-in for the map SDK's polyline (not served): a coloured line through points, drawn by the traffic layer.
package rg;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.skt.Tmap.TMapView;

import java.util.ArrayList;

public class Polyline extends PopupItem {
    private final ArrayList<GeoPoint> points = new ArrayList<>();
    private int color;
    private float width = 1f;

    public void addPoint(GeoPoint point) {
        points.add(point);
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    @Override
    public void draw(Canvas canvas, TMapView mapView) {
        if (points.size() < 2) {
            return;
        }
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            GeoPoint p = points.get(i);
            float x = mapView.lonLatToScreenX(p.getLongitude(), p.getLatitude());
            float y = mapView.lonLatToScreenY(p.getLongitude(), p.getLatitude());
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(width);
        canvas.drawPath(path, paint);
    }
}
