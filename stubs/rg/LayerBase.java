// Part of the map SDK stand-in: what the stand-in layers share (the view they draw on).
package rg;

import com.skt.Tmap.TMapView;

public abstract class LayerBase implements MapLayer {
    protected TMapView mapView;
    private boolean visible = true;

    @Override
    public void attach(TMapView mapView) {
        this.mapView = mapView;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    @Override
    public boolean isInteractive() {
        return false;
    }
}
