// Stand-in for the map SDK's multi-touch handler (not served): a two-finger pinch, reported to the map view as a scale.
package com.skt.Tmap;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class GestureHandler {

    public interface MapEventListener {
        void onScale(float focusX, float scale);

        void onScaleBegin(float scale, PointF focus);

        void onScaleEnd(float endX, float endY);
    }

    private final MapEventListener listener;
    private final ScaleGestureDetector scaleDetector;
    private float totalScale = 1f;
    private boolean active = false;

    public GestureHandler(Context context, MapEventListener listener) {
        this.listener = listener;
        this.scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                totalScale = 1f;
                GestureHandler.this.listener.onScaleBegin(totalScale, new PointF(detector.getFocusX(), detector.getFocusY()));
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The listener reads the spread since the pinch began.
                totalScale *= detector.getScaleFactor();
                GestureHandler.this.listener.onScale(detector.getFocusX(), totalScale);
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                GestureHandler.this.listener.onScaleEnd(detector.getFocusX(), detector.getFocusY());
            }
        });
    }

    /** True while two fingers are down. */
    public boolean isActive() {
        return active;
    }

    /** Takes the event when it is part of a two-finger gesture. */
    public boolean onTouch(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    active = true;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (event.getPointerCount() <= 2) {
                    active = false;
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean was = active;
                active = false;
                return was;
            default:
                break;
        }
        return active;
    }
}
