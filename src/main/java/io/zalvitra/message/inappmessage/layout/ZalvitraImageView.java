/*
 * Rounds the view's corners by clipping the canvas to a rounded rectangle before ImageView draws;
 * a radius of zero or less draws unclipped.
 */
package io.zalvitra.message.inappmessage.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Image view that clips its drawing to rounded corners. */
public class ZalvitraImageView extends ImageView {
    /**
     * Zero until set, so a new view draws square corners.
     */
    private float cornersRadiusPx;
    /**
     * Path and rect are reused on every draw instead of being allocated per frame.
     */
    private final Path clipPath = new Path();
    private final RectF clipRect = new RectF();

    public ZalvitraImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCornersRadiusPx(float cornersRadiusPx) {
        this.cornersRadiusPx = cornersRadiusPx;
        // Redraws so the next frame uses the new radius.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cornersRadiusPx > 0) {
            clipPath.reset();
            // Rebuilt on every draw so the clip follows the view's current size.
            clipRect.set(0, 0, getWidth(), getHeight());
            clipPath.addRoundRect(clipRect, cornersRadiusPx, cornersRadiusPx, Path.Direction.CW);
            canvas.clipPath(clipPath);
        }
        // Drawn after the clip, so the image stays inside the rounded shape.
        super.onDraw(canvas);
    }
}
