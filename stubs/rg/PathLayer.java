// Stand-in for the map SDK's path layer (not served): the app adds no path, so it has nothing to draw.
package rg;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;

public class PathLayer extends LayerBase {
    private boolean rotateEnabled = false;

    public PathLayer(Context context) {
    }

    public void setRotateEnabled(boolean rotateEnabled) {
        this.rotateEnabled = rotateEnabled;
    }

    @Override
    public boolean isInteractive() {
        return !rotateEnabled;
    }

    @Override
    public void draw(Canvas canvas, RectF visibleArea, boolean isAnimating) {
    }
}
