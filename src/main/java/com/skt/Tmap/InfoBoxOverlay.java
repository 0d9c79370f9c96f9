/*
 * A map layer for an info box over markers. attach measures the display, loads the tail and box
 * images from assets, and builds a horizontal LinearLayout holding an icon, a title, a subtitle
 * and an arrow view, recording text heights for later layout. draw, drawClusters, getItemsAt and
 * onTap each copy the marker keys while holding the markers lock, and they take the clusters lock
 * only inside it. mapView must be set by attach before draw, getItemsAt, onTap or dpToPx's lazy
 * branch run. dpToPx and loadBitmap scale pixel sizes by display density and read PNG images from
 * assets.
 */
package com.skt.Tmap;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;


import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import rg.MapLayer;

public class InfoBoxOverlay implements MapLayer {
    public Context context;
    /**
     * Insertion-ordered and guarded by synchronizing on the map itself, so keys.get(size - 1) is
     * the most recently added entry.
     */
    public Map markers = new LinkedHashMap();
    /**
     * Cleared on each clustered draw; its lock is always taken while the markers lock is already
     * held.
     */
    public Map clusters = new LinkedHashMap();
    public TMapView mapView = null;
    public DisplayMetrics metrics = null;
    public int screenWidth = 0;
    public boolean visible = true;
    /**
     * Reused by getItemsAt and returned directly, so the next call clears the list a caller still
     * holds.
     */
    public ArrayList hitItems = new ArrayList();
    public Drawable tailDrawable = null;
    public LinearLayout container = null;
    public ImageView iconView = null;
    public TextView titleView = null;
    public TextView subtitleView = null;
    public ImageView arrowView = null;
    /**
     * When set, the next tap on an empty layer clears it, nulls pendingId and asks the map to
     * redraw.
     */
    public boolean pendingClear = false;
    public String pendingId = "";
    public int offsetX = 0;
    public int offsetY = 0;
    public int offsetZ = 0;
    public int totalHeight = 0;
    public int tailWidth = 0;
    public int tailHeight = 0;
    public int titleHeight = 0;
    public int subtitleHeight = 0;
    public int alpha = 0;
    public boolean selected = false;
    /**
     * Set true once attach has built the views, and reset to false at the start of every tap.
     */
    public boolean hasLayout = false;

    /**
     * A cast to a type the app never creates: only null passes it, anything else throws
     * ClassCastException.
     */
    private static void castToStrippedType(Object value) {
        if (value != null) {
            throw new ClassCastException(value.getClass().getName());
        }
    }

    public InfoBoxOverlay(Context context) {
        this.context = context;
    }

    @Override
    public void attach(TMapView mapView) {
        this.mapView = mapView;
        metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) mapView.getContext().getSystemService("window");
        // Filling metrics here means dpToPx skips its own lazy lookup for the rest of the layer's
        // life.
        windowManager.getDefaultDisplay().getMetrics(metrics);
        Point point = new Point();
        windowManager.getDefaultDisplay().getSize(point);
        screenWidth = point.x;
        // The tail image is scaled by density, while the box background below is used at its
        // decoded size.
        Bitmap arrowBitmap = loadBitmap("info_box_tail_bottom", true);
        BitmapDrawable tailArrow = new BitmapDrawable(context.getResources(), arrowBitmap);
        tailDrawable = tailArrow;
        tailArrow.setBounds(0, 0, tailArrow.getMinimumWidth(), tailDrawable.getMinimumHeight());
        tailWidth = tailDrawable.getMinimumWidth();
        tailHeight = tailDrawable.getMinimumHeight();

        container = new LinearLayout(context);
        alpha = 100;
        Bitmap containerBitmap = loadBitmap("info_box", false);

        // -2 is WRAP_CONTENT for both width and height.
        RelativeLayout.LayoutParams containerParams =
                new RelativeLayout.LayoutParams(-2, -2);
        container.setLayoutParams(containerParams);
        // 0 is LinearLayout.HORIZONTAL, so the icon, texts and arrow sit side by side.
        container.setOrientation(0);
        container.setBackground(new BitmapDrawable(context.getResources(), containerBitmap));
        iconView = new ImageView(context);

        RelativeLayout.LayoutParams iconParams =
                new RelativeLayout.LayoutParams(-2, -2);
        iconView.setLayoutParams(iconParams);
        container.addView(iconView);
        titleView = new TextView(mapView.getContext());

        RelativeLayout.LayoutParams titleParams =
                new RelativeLayout.LayoutParams(-2, -2);
        titleView.setLayoutParams(titleParams);
        // -1 is the ARGB value 0xFFFFFFFF, opaque white.
        titleView.setTextColor(-1);
        titleView.setTextSize(14.0f);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);

        Paint.FontMetrics titleMetrics = titleView.getPaint().getFontMetrics();
        // top is negative above the baseline and bottom positive below it, so the absolute values
        // add to the full line height. For example, top -14.8 and bottom 3.9 give 18.7, rounded up
        // to 19.
        titleHeight = (int) Math.ceil(Math.abs(titleMetrics.bottom) + Math.abs(titleMetrics.top));
        subtitleView = new TextView(mapView.getContext());

        RelativeLayout.LayoutParams subtitleParams =
                new RelativeLayout.LayoutParams(-2, -2);
        subtitleView.setLayoutParams(subtitleParams);
        subtitleView.setTextColor(-1);
        subtitleView.setTextSize(12.0f);
        subtitleView.setSingleLine(true);
        subtitleView.setEllipsize(TextUtils.TruncateAt.END);

        Paint.FontMetrics subtitleMetrics = subtitleView.getPaint().getFontMetrics();
        subtitleHeight = (int) Math.ceil(Math.abs(subtitleMetrics.bottom) + Math.abs(subtitleMetrics.top));
        container.addView(titleView);
        container.addView(subtitleView);
        arrowView = new ImageView(context);

        RelativeLayout.LayoutParams arrowParams =
                new RelativeLayout.LayoutParams(-2, -2);
        arrowView.setLayoutParams(arrowParams);
        container.addView(arrowView);
        // Ten dp of padding is added, so at density 2.0 a 19 px title and a 16 px subtitle give 19
        // + 16 + 20 = 55.
        totalHeight = titleHeight + subtitleHeight + dpToPx(10.0f);
        hasLayout = true;
    }

    public void setVisible(boolean b) {
        visible = b;
    }

    @Override
    public void draw(Canvas canvas, RectF rect, boolean z) {
        // With clustering on, drawing goes through drawClusters and the per-marker loop is
        // skipped.
        if (mapView.getEnableClustering()) {
            drawClusters(canvas);
        } else {
            try {
                // Copying the keys while holding the lock lets the loop read a fixed list even if
                // markers change afterwards.
                synchronized (markers) {
                    ArrayList keys = new ArrayList(markers.keySet());
                    for (int i = 0; i < keys.size(); i++) {
                        castToStrippedType(markers.get(keys.get(i)));
                    }
                }
            } catch (RuntimeException e) {
                // Unchecked exceptions propagate to the caller, while checked ones are silently
                // dropped.
                throw e;
            } catch (Exception e2) {
            }
        }
    }

    public boolean rotateEnabled = false;

    public void setRotateEnabled(boolean rotateEnabled) {
        this.rotateEnabled = rotateEnabled;
    }

    @Override
    public boolean isInteractive() {
        return false;
    }

    public void drawClusters(Canvas canvas) {
        try {
            synchronized (markers) {
                ArrayList keys = new ArrayList(markers.keySet());
                // Keep this nesting order (markers, then clusters) in every method, as getItemsAt
                // does, or two threads could wait on each other.
                synchronized (clusters) {
                    clusters.clear();
                }
                if (keys.size() > 0) {
                    castToStrippedType(markers.get(keys.get(0)));
                    throw null;
                }
            }
        } catch (RuntimeException e) {
            throw e;
        }catch (Exception ignore) {}
    }

    public ArrayList getItemsAt(PointF pointF) {
        // Results from the previous call are discarded before any search.
        hitItems.clear();
        if (markers.size() > 0) {
            float f = pointF.x;
            synchronized (markers) {
                ArrayList keys = new ArrayList(markers.keySet());
                // Without clustering the markers are checked from the newest; with clustering the
                // clusters map is checked instead.
                if (!mapView.getEnableClustering()) {
                    int size = keys.size() - 1;
                    if (size > -1) {
                        castToStrippedType(markers.get(keys.get(size)));
                        throw null;
                    }
                } else {
                    synchronized (clusters) {
                        ArrayList clusterKeys = new ArrayList(clusters.keySet());
                        if (clusterKeys.size() > 0) {
                            castToStrippedType(clusters.get(clusterKeys.get(0)));
                            throw null;
                        }
                    }
                }
            }
        }
        return hitItems;
    }

    public boolean onTap(PointF pointF) {
        selected = false;
        hasLayout = false;
        if (markers.size() > 0) {
            float f = pointF.x;
            synchronized (markers) {
                ArrayList keys = new ArrayList(markers.keySet());
                if (pendingClear && pendingId != null) {
                    mapView.getMarkerItem(pendingId);
                    throw null;
                }
                int size = keys.size() - 1;
                if (size > -1) {
                    castToStrippedType(markers.get(keys.get(size)));
                    throw null;
                }
                // Reached when the key snapshot is empty, which can happen if markers were removed
                // after the unlocked size check.
                if (pendingClear) {
                    pendingClear = false;
                    pendingId = null;
                    mapView.postInvalidate();
                    return false;
                }
            }
        } else if (pendingClear) {
            pendingClear = false;
            pendingId = null;
            mapView.postInvalidate();
        }
        return false;
    }

    // Densities below 1.5 are treated as 1.0.
    public int dpToPx(float f) {
        // This lazy lookup covers calls made before attach, and it reads mapView, so mapView must
        // already be set.
        if (metrics == null) {
            metrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) mapView.getContext().getSystemService("window");
            windowManager.getDefaultDisplay().getMetrics(metrics);
            Point point = new Point();
            windowManager.getDefaultDisplay().getSize(point);
            screenWidth = point.x;
        }
        float density = metrics.density;
        // The result is truncated: 10 dp gives 10 px at density 1.33, 30 px at 3.0 and 26 px at
        // 2.625.
        return (int) (f * (density < 1.5f ? 1.0f : density));
    }

    public Bitmap loadBitmap(String str, boolean z) {
        AssetManager assets = context.getResources().getAssets();
        Bitmap bitmap = null;
        try {
            // Mode 3 is AssetManager.ACCESS_BUFFER, and ".png" is appended to the given name.
            InputStream open = assets.open(str + ".png", 3);
            bitmap = BitmapFactory.decodeStream(open);
            open.close();
        } catch (Exception e) {
        }
        // With z true a 20 x 30 image becomes 40 x 60 at density 2.0. On a missing or unreadable
        // asset, bitmap stays null and is returned as is when z is false.
        return z ? Bitmap.createScaledBitmap(bitmap, dpToPx(bitmap.getWidth()), dpToPx(bitmap.getHeight()), true) : bitmap;
    }
}
