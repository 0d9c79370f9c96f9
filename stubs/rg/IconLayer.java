// Stand-in for the map SDK's my-location layer (not served): the location icon at the view's location point.
package rg;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

public class IconLayer extends LayerBase {
    public boolean iconVisible = false;
    public boolean sightVisible = false;
    private Bitmap icon;

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    @Override
    public boolean isInteractive() {
        return true;
    }

    @Override
    public void draw(Canvas canvas, RectF visibleArea, boolean isAnimating) {
        if (mapView == null || !iconVisible || icon == null) {
            return;
        }
        GeoPoint p = mapView.getLocationPoint();
        float x = mapView.lonLatToScreenX(p.getLongitude(), p.getLatitude());
        float y = mapView.lonLatToScreenY(p.getLongitude(), p.getLatitude());
        canvas.drawBitmap(icon, x - icon.getWidth() / 2f, y - icon.getHeight() / 2f, null);
    }
}
