// Stand-in for the map SDK's circle overlay (not served): a radius in metres around a point.
package rg;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.skt.Tmap.TMapView;

public class TMapCircle extends PopupItem {
    private static final double METRES_PER_DEGREE_LAT = 111320.0;

    private GeoPoint center;
    private double radius;
    private float lineWidth = 1f;
    private int lineColor = Color.BLACK;
    private int areaColor = Color.TRANSPARENT;
    private int areaAlpha = 255;

    public void setCenterPoint(GeoPoint center) {
        this.center = center;
    }

    public GeoPoint getCenterPoint() {
        return center;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public void setCircleWidth(float width) {
        this.lineWidth = width;
    }

    public void setLineColor(int color) {
        this.lineColor = color;
    }

    public void setAreaColor(int color) {
        this.areaColor = color;
    }

    public void setAreaAlpha(int alpha) {
        this.areaAlpha = alpha;
    }

    @Override
    public void draw(Canvas canvas, TMapView mapView) {
        if (center == null) {
            return;
        }
        int cx = mapView.lonLatToScreenX(center.getLongitude(), center.getLatitude());
        int cy = mapView.lonLatToScreenY(center.getLongitude(), center.getLatitude());
        // The screen radius is the distance to the point the radius lies north of the centre.
        int ny = mapView.lonLatToScreenY(center.getLongitude(), center.getLatitude() + radius / METRES_PER_DEGREE_LAT);
        float r = Math.abs(cy - ny);

        Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        fill.setStyle(Paint.Style.FILL);
        fill.setColor(areaColor);
        fill.setAlpha(Math.min(areaAlpha, Color.alpha(areaColor)));
        canvas.drawCircle(cx, cy, r, fill);

        Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
        line.setStyle(Paint.Style.STROKE);
        line.setStrokeWidth(lineWidth);
        line.setColor(lineColor);
        canvas.drawCircle(cx, cy, r, line);
    }
}
