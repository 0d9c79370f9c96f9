// Stand-in for the map SDK's route layer (not served): the app adds no route, so it has nothing to draw.
package rg;

import android.graphics.Canvas;
import android.graphics.RectF;

public class RouteLayer extends LayerBase {
    @Override
    public void draw(Canvas canvas, RectF visibleArea, boolean isAnimating) {
    }
}
