/*
 * A map widget built on GLSurfaceView that draws map tiles through a tile overlay and then a stack
 * of ordered layers, converts between latitude/longitude, fractional tile coordinates and screen
 * pixels, and turns touch, gesture, fling and compass-sensor input into panning, zooming and
 * rotation. setInitMap, run by every constructor, reads tile URLs from an asset properties file
 * and derives density and tile scale from the display. It then builds the tile cache, image cache
 * and tile overlay, picks a tile source, and registers the layers in order. The centre (latitude,
 * longitude), fractional zoom and rotation are shared by onDraw, the gesture callbacks, the
 * animator and a background fling thread; panByPixel and onDraw hold renderLock while they use
 * them. The first changed onLayout must run before drawing, because it creates the GL renderer and
 * loads the logo bitmap that drawPoweredBy paints.
 */
package com.skt.Tmap;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;


import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

import rg.CalloutLayer;
import rg.GeoPoint;
import rg.GlRenderer;
import rg.IconLayer;
import rg.MapLayer;
import rg.MapSource;
import rg.MarkerItem;
import rg.PathLayer;
import rg.PoiLayer;
import rg.Polyline;
import rg.PopupItem;
import rg.RouteLayer;
import rg.SdkConfig;
import rg.TrackingController;
import rg.TrafficLayer;

/**
 * The view registers itself as the callback for the animator, both gesture detectors, the sensors
 * and its own surface holder, so all of those events land in the methods below.
 */
public class TMapView extends GLSurfaceView implements MapAnimator.AnimationListener,
        GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener,
        GestureHandler.MapEventListener, SensorEventListener, SurfaceHolder.Callback {

    /**
     * Both URLs are static and are re-read at every construction, so the view constructed last
     * sets them for every instance; reloadMap uses sslTileUrl when httpsMode is on and tileUrl
     * otherwise.
     */
    public static String tileUrl;
    public static String sslTileUrl;
    public Context context = null;

    /**
     * Size last used for each orientation's offscreen bitmap; onLayout compares against these so
     * it only rebuilds a bitmap when that orientation's size really changes.
     */
    public int landscapeWidth = 0;
    public int landscapeHeight = 0;
    public int portraitWidth = 0;
    public int portraitHeight = 0;
    public int layoutCount = 0;
    /**
     * Largest height seen under an AT_MOST measure spec; onMeasure reports this value whenever a
     * later AT_MOST spec offers less.
     */
    public int maxMeasuredHeight = 0;
    /**
     * 0 means normal drawing; 1 means a frame was skipped because the app was not in the
     * foreground or the screen was off; 2 means the first frame after such a pause posted one
     * extra invalidate.
     */
    public int drawState = 0;

    /**
     * -1 when no zoom command is running (reset on every touch down), 0 for setZoomLevel, 1 for
     * zoomIn, 2 for zoomOut; onDraw passes it to the tile overlay as renderMode.
     */
    public int zoomAnimationType = -1;
    public int touchOriginY = -1;
    /**
     * Zoom at the start of the current pinch, or the old level given by onMoveStart; onScale adds
     * to it, and getTileSize and onZoomStep compare the live zoom against it.
     */
    public float pinchStartZoom = 0.0F;
    public float rotation = 0.0F;
    public float tileScale = 1.0F;
    public boolean scaling = false;
    public boolean zooming = false;
    public boolean compassMode = false;
    public float density = 0.0F;
    /**
     * Set when a tap arrives while a pinch is still marked as scaling, so onSingleTapConfirmed can
     * deliver that tap to the marker overlay later.
     */
    public boolean singleTapPending = false;
    public boolean trafficInfoActive = false;
    /**
     * Set by the screen-off broadcast and cleared by screen-on; while true, onDraw skips drawing
     * and keeps posting invalidates.
     */
    public boolean mapDisabled = false;
    public boolean layoutInitialized = false;
    /**
     * When true, double-tap zoom, single-finger scrolling and pinch zoom are ignored, and touch
     * down does not stop the parent from intercepting the gesture.
     */
    public boolean userScrollZoomEnabled = false;
    public boolean initialized = false;

    /**
     * Cached cosine and sine of rotation, refreshed only in onSetRotate; every pixel/tile
     * conversion below reads these instead of recomputing trigonometry.
     */
    public float rotationCos = 1.0F;
    public float rotationSin = 0.0F;
    public GlRenderer renderer;

    public DisplayMetrics displayMetrics = null;

    public TouchListener clickListener;
    public ImageView logoImageView = null;
    public int screenOrientation = 0;
    /**
     * One offscreen bitmap and canvas per orientation; captureBitmap and captureCanvas point at
     * the pair that matches the latest layout, and getCaptureImage draws into that pair.
     */
    public Bitmap landscapeBitmap;
    public Bitmap portraitBitmap;
    public Canvas landscapeCanvas;
    public Canvas portraitCanvas;
    public Bitmap captureBitmap;
    public Canvas captureCanvas;
    public Bitmap emptyBitmap = null;
    public Bitmap poweredByBitmap = null;

    /**
     * Held by onDraw while it copies the centre into draw parameters and by panByPixel while it
     * moves the centre, because the fling thread pans off the UI thread.
     */
    public Object renderLock = new Object();
    /**
     * Static, so setScrollAnimation changes the fling feel of every instance. flingDivisor divides
     * the fling distance into a per-step pixel move, and scrollAnimationDuration is the base
     * number of fling steps.
     */
    public static int flingDivisor = 5;
    public static int scrollAnimationDuration = 60;

    public int initialLevel = 8;
    /**
     * Fractional zoom. getZoom rounds it and getZoomLevel rounds it up, so 14.4 gives 14 and 15,
     * while 14.6 gives 15 and 15.
     */
    public float zoom = 15.0F;
    public double latitude = 37.566474;
    public double longitude = 126.985022;
    public double locationLatitude = 37.566474;
    public double locationLongitude = 126.985022;
    public int mapType = 0;
    public int tileType = 2;
    /**
     * With value 1 the vertical centre moves to three quarters of the view height; any other value
     * keeps it at half the height.
     */
    public int mapPosition = 0;
    public int language = 0;

    /**
     * Tile source and its projection, both replaced together in reloadMap; the projection converts
     * lon/lat to fractional tile coordinates at a zoom and back again.
     */
    public MapSource map = null;
    public TileImageCache tileManager = null;
    public MapTileOverlay mapRenderer = null;

    public SdkConfig projection = null;
    public TileCache tileCache = null;

    /**
     * Layers kept sorted by ascending order from layerOrders; drawLayers paints them in list
     * order, so higher orders end up on top.
     */
    public List layers = new ArrayList<>();
    public Map layerOrders = new HashMap<>();
    public Handler handler = new Handler();

    /**
     * Animator that drives zoom, move, inertia and rotation and reports each step back through the
     * AnimationListener callbacks (onZoomStep, onMoveEnd, onSetRotate and so on).
     */
    public MapAnimator animatedDraggingThread = null;
    public TrackingController trackingController = null;
    public GestureDetector gestureDetector = null;
    public GestureHandler multiTouchDetector = null;
    public SensorManager sensorManager = null;

    public CalloutLayer calloutLayer = null;
    public IconLayer iconLayer = null;
    public RouteLayer overlayLayer = null;
    public TrafficLayer trafficLayer = null;
    public InfoBoxOverlay markerManager = null;
    public PoiLayer poiLayer = null;
    public PathLayer pathLayer = null;

    public LogoPosition logoPosition = LogoPosition.POSITION_BOTTOMRIGHT;
    public ArrayList pendingItems = new ArrayList<>();

    /**
     * 0 when no finger is down, 1 after a single-finger down, 3 after a second pointer goes down
     * or up; onScroll only pans in state 1, and touch up keeps compass mode only in state 3.
     */
    public int touchState = 0;
    /**
     * touchDownX/Y hold the position of the last ACTION_MOVE, and dragDeltaX/Y hold the difference
     * between the last two moves; onFling uses the deltas to correct the fling's direction and
     * size.
     */
    public float touchDownX = 0.0F;
    public float touchDownY = 0.0F;
    public float dragDeltaX = 0.0F;
    public float dragDeltaY = 0.0F;

    public long lastEventTime = 0L;
    /**
     * flingCancelled is polled by the fling thread between steps; it is set by touch down, by a
     * new fling and by setScrollAnimation, and each of these also interrupts the thread's sleep.
     */
    public boolean flingCancelled = false;
    public boolean flingRunning = false;
    /**
     * Time of the last touch up while fling is enabled; a fling that finishes at least 400 ms
     * after it re-centres on the locked location.
     */
    public long lastTouchTime = 0L;
    public boolean flingEnabled = false;
    public boolean multiTouchActive = false;
    public Thread flingThread = null;
    public Bitmap defaultIcon = null;
    public Bitmap clusteringIcon = null;
    /**
     * Latest copies of each sensor's readings, built up in computeAzimuth; the azimuth is only
     * computed once both arrays exist.
     */
    public float[] accelerometerValues = null;
    public float[] magnetometerValues = null;
    /**
     * lastAzimuth is the heading last applied to the map. previousAccelerometer holds the
     * accelerometer array seen at the last valid reading. azimuthThreshold is the adaptive number
     * of degrees a heading must change before the map turns.
     */
    public float lastAzimuth = 0.0F;
    public float[] previousAccelerometer = {0.0F, 0.0F, 0.0F};
    public int azimuthThreshold = 10;

    /**
     * Bounded history used by setArTile: once it holds slideTileLimit entries, the oldest is
     * dropped before each add.
     */
    public ArrayList<MapTileOverlay.BitmapMarker> slideTiles = new ArrayList<>();
    public int slideTileLimit = 0;
    public boolean slideMode = false;
    public boolean enableClustering = false;

    /**
     * Copy-on-write list that detach and drawLayers also lock explicitly, so the size check and
     * the element access they make run as one step.
     */
    public final CopyOnWriteArrayList overlayList = new CopyOnWriteArrayList<>();

    /**
     * Insertion-ordered map of marker items keyed by id; every access in this class synchronizes
     * on the map itself.
     */
    public Map markerItems = new LinkedHashMap<>();

    /**
     * Zoom and padded geographic box of the last traffic request; requestTrafficInfo skips a new
     * request while the zoom is unchanged and the screen stays inside this box. trafficCount is
     * the number of polylines in the last response.
     */
    public float trafficReferenceZoom = 0.0F;
    public GeoPoint trafficTopLeft = null;
    public GeoPoint trafficBottomRight = null;
    public int trafficCount = 0;
    public Object trafficLock = new Object();

    /**
     * While lockedToLocation is true, getCenterPointX/Y return lockedCenterX/Y instead of the view
     * middle. pending* is the point to lock on, and last* is the centre as of the last
     * updateLockedCenter, so touch up can tell whether the user moved the map.
     */
    public boolean lockedToLocation = false;
    public double pendingLongitude = 0.0;
    public double pendingLatitude = 0.0;
    public double lastLongitude = 0.0;
    public double lastLatitude = 0.0;
    public int lockedCenterX = 0;
    public int lockedCenterY = 0;

    public RectF drawRectF = new RectF();
    public RectF drawRect = new RectF();
    public Rect clipRect = new Rect();
    public RectF visibleRectF = new RectF();
    public Rect visibleRect = new Rect();

    /**
     * Forced to true on API 28 and above during setInitMap; it selects which configured tile URL
     * reloadMap uses.
     */
    public boolean httpsMode = false;

    /**
     * Kept so detach can unregister exactly the receiver registered here.
     */
    private BroadcastReceiver screenReceiver = null;

    /**
     * A cast to a type the app never creates: only null passes it, anything else throws
     * ClassCastException.
     */
    private static void castToStrippedType(Object value) {
        if (value != null) {
            throw new ClassCastException(value.getClass().getName());
        }
    }

    /**
     * Each constructor hands all setup to setInitMap, so layers, tile source and listeners exist
     * before the constructor returns.
     */
    public TMapView(Context context) {
        super(context);
        this.setInitMap(context);
    }

    public TMapView(Context context, AttributeSet attribute_set) {
        super(context, attribute_set);
        this.setInitMap(context);
    }

    public TMapView(Context context, AttributeSet attribute_set, int int_data) {
        super(context, attribute_set);
        this.setInitMap(context);
    }

    /**
     * Keeps at most slideTileLimit entries; with a limit of 3 and three tiles stored, the oldest
     * at index 0 is removed, then the new tile is appended, leaving three.
     */
    private void setArTile(MapTileOverlay.BitmapMarker bitmapMarker) {
        if (this.slideTiles.size() > this.slideTileLimit - 1) {
            this.slideTiles.remove(0);
        }

        this.slideTiles.add(bitmapMarker);
    }

    private void setInitMap(Context context0) {
        this.context = context0;
        // Must follow the assignment of this.context, because registerScreenReceiver registers
        // through that field.
        this.registerScreenReceiver();
        this.getHolder().addCallback(this);
        this.setFocusable(true);
        int sdkInt = Build.VERSION.SDK_INT;
        // On API 28 and above HTTPS mode starts on, so reloadMap, reached through refreshMap
        // below, picks sslTileUrl.
        if (sdkInt >= 28) {
            this.httpsMode = true;
        }

        // The properties asset is opened and parsed once for each key.
        tileUrl = loadConfigProperties(context0).getProperty("tileUrl");
        sslTileUrl = loadConfigProperties(context0).getProperty("sslTileUrl");

        Display display;

        // Field initializers have already run, so displayMetrics is still null here and this
        // branch is the one taken, which also sets display for the getSize call further down.
        if (this.displayMetrics == null) {
            this.displayMetrics = new DisplayMetrics();

            WindowManager windowManager = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);
            display = windowManager.getDefaultDisplay();
            display.getMetrics(this.displayMetrics);
        } else {
            display = null;
        }

        this.tileScale = 1.0F;
        // Half the system density, floored at 1: a density of 3.0 gives 1.5, while 1.5 gives 0.75,
        // which is raised to 1.0. loadAssetBitmap scales icons by this value.
        this.density = this.displayMetrics.density / 2.0F;
        if (this.density < 1.0F) {
            this.density = 1.0F;
        }

        // Rounds xdpi/256 down to the nearest half, with 1 as the minimum: an xdpi of 403 gives
        // 1.574, so 1.5; an xdpi of 320 gives 1.25, so 1.0; below 256 the scale stays 1.0. The
        // value multiplies the 512-pixel base tile size.
        float xdpi = this.displayMetrics.xdpi / 256.0F;
        if (xdpi >= 1.0F) {
            float p = (float) (int) xdpi;
            this.tileScale = xdpi - p >= 0.5 ? p + 0.5F : p;
        } else {
            this.tileScale = 1.0F;
        }

        if (this.tileScale < 1.0F) {
            this.tileScale = 1.0F;
        }
        SdkConfig.init(context0);

        // The tile cache is shared by the image cache and the tile overlay, so it is created
        // first; the overlay also takes this view so it can read the view's state.
        this.tileCache = new TileCache();
        this.tileManager = new TileImageCache(this.context, this.context.getPackageName(), this.tileCache);
        this.mapRenderer = new MapTileOverlay(this.context, this, this.tileCache, this.tileManager);

        // Creates the animator and gesture detectors and recomputes displayMetrics from the
        // default display.
        this.initInteraction();
        // refreshMap sets map and projection; ensureZoomLevels below calls map.setZoomLevels, so
        // this must come first.
        this.refreshMap();
        // SurfaceView turns drawing off by default, so without this onDraw would not be called.
        this.setWillNotDraw(false);
        // Mode 2 enables fling with a divisor of 8 and 40 base steps.
        this.setScrollAnimation(2);
        this.setBufferStep(1);
        String buildModel = Build.MODEL;
        Log.d("MapDebug", "Build.MODEL : " + buildModel);
        Log.d("MapDebug", "Build.VERSION.SDK_INT : " + sdkInt);
        int tileSizeBase;
        // API 27 and above, except models whose name contains the listed substring, get a hardware
        // layer and a tile size base of 400; every other device gets a software layer and 200.
        if (sdkInt >= 27 && buildModel.indexOf("LM-G7") <= -1) {
            setLayerType(View.LAYER_TYPE_HARDWARE, null);
            tileSizeBase = 400;
        } else {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            tileSizeBase = 200;
        }

        SdkConfig.tileSizeBase = tileSizeBase;
        Point point = new Point();
        display.getSize(point);
        this.ensureZoomLevels(point.x, point.y);
        // Orders 5 to 11 in call order; because addLayer sorts by order, the POI layer (11) is
        // drawn last and the icon layer (5) first.
        this.iconLayer = new IconLayer();
        this.addLayer(this.iconLayer, 5.0F);
        this.calloutLayer = new CalloutLayer();
        this.addLayer(this.calloutLayer, 6.0F);
        this.overlayLayer = new RouteLayer();
        this.addLayer(this.overlayLayer, 7.0F);
        this.trafficLayer = new TrafficLayer();
        this.addLayer(this.trafficLayer, 8.0F);
        this.pathLayer = new PathLayer(this.context);
        this.addLayer(this.pathLayer, 9.0F);
        this.markerManager = new InfoBoxOverlay(this.context);
        this.addLayer(this.markerManager, 10.0F);
        this.poiLayer = new PoiLayer();
        this.addLayer(this.poiLayer, 11.0F);
        this.sensorManager = (SensorManager) context0.getSystemService(Context.SENSOR_SERVICE);

        try {
            castToStrippedType(context0);
        } catch (Exception e) {
        }

        // When the hosting context implements TouchListener it becomes the touch callback;
        // otherwise the ClassCastException is swallowed and clickListener stays null until
        // setOnClickListenerCallBack is called.
        try {
            this.clickListener = (TouchListener) context0;
        } catch (Exception e) {
        }

        try {
            castToStrippedType(context0);
        } catch (Exception e) {
        }

        try {
            castToStrippedType(context0);
        } catch (Exception e) {
        }

        try {
            castToStrippedType(context0);
        } catch (Exception e) {
        }

        try {
            castToStrippedType(context0);
        } catch (Exception e) {
        }

        try {
            castToStrippedType(context0);
        } catch (Exception e) {
        }

        this.initialized = true;
    }

    /**
     * Returns null after logging when the asset cannot be opened or parsed; the stream is closed
     * in finally on both the success and the failure path.
     */
    public static Properties loadConfigProperties(Context context) {
        Properties prop = null;
        InputStream inputStream = null;

        try {
            inputStream = context.getAssets().open("properties/config.properties");
            prop = new Properties();
            prop.load(inputStream);
            return prop;
        } catch (IOException e) {
            Log.e("IOException occur", e.toString());
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    //종료 예외 처리
                    Log.e("IOException occur", e.toString());
                }
            }
        }
        return null;
    }

    /**
     * Recycles the bitmap and detaches the callback only when the view shows a BitmapDrawable;
     * other drawable types are left as they are, and the view keeps its reference to the drawable.
     */
    public static void recycleImage(ImageView view) {
        Drawable d = view.getDrawable();
        if (d instanceof BitmapDrawable) {
            Bitmap b = ((BitmapDrawable) d).getBitmap();
            b.recycle();
            d.setCallback(null);
        }
    }

    /**
     * Raises the source's zoom-level count until 2^(levels-2) tiles span the screen in both
     * directions. With tileScale 1.0 (512-pixel tiles) and a 1440x2560 screen, tilesX is 2 and
     * tilesY is 5: levels become 4 (4 tiles), then 5 (8 tiles), and the loop stops. When one tile
     * count of 2 already covers both directions, setZoomLevels is not called at all.
     */
    public final void ensureZoomLevels(int width, int height) {
        int tileSize = (int) (512 * this.tileScale);
        int tilesX = width / tileSize;
        int tilesY = height / tileSize;
        int tiles = (int) Math.pow(2.0D, 1);
        int zoomLevels = 3;

        // Adds zoom levels until the tile span covers the screen
        while (tiles < tilesX || tiles < tilesY) {
            ++zoomLevels;
            tiles = (int) Math.pow(2.0D, zoomLevels - 2);
            this.map.setZoomLevels(zoomLevels);
        }
    }

    public final boolean isZooming() {
        return this.zooming;
    }

    /**
     * Both drawable-state hooks reapply the same fixed background colour before deferring to the
     * superclass.
     */
    @Override
    public void drawableStateChanged() {
        this.setBackgroundColor(-3355444);
        super.drawableStateChanged();
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        this.setBackgroundColor(-3355444);
        return super.onCreateDrawableState(extraSpace);
    }

    /**
     * Rotates a tile-unit offset by the map rotation and scales it to pixels. At 90 degrees (cos
     * 0, sin 1) with 512-pixel tiles, the offset (1, 0) becomes the pixel offset (0, 512).
     */
    public float tileOffsetToPixelX(float dx, float dy) {
        return (this.rotationCos * dx - this.rotationSin * dy) * this.getTileSize();
    }

    public float tileOffsetToPixelY(float dx, float dy) {
        return (this.rotationSin * dx + this.rotationCos * dy) * this.getTileSize();
    }

    /**
     * The inverse of tileOffsetToPixelX/Y: the transposed rotation followed by division by tile
     * size, so at 90 degrees the pixel offset (0, 512) maps back to the tile offset (1, 0).
     */
    public float pixelToTileX(float floatX, float floatY) {
        return (this.rotationCos * floatX + this.rotationSin * floatY) / this.getTileSize();
    }

    public float pixelToTileY(float dx, float dy) {
        return (-this.rotationSin * dx + this.rotationCos * dy) / this.getTileSize();
    }

    /**
     * Maps the four corners of rect, taken relative to (cx, cy), into rotated tile units and
     * stores their bounding box in rectF. margin is added to both x edges and power to both y
     * edges, so they shift the box rather than pad it. When the map direction is at most zero, y
     * is negated, which swaps which corner gives top and which gives bottom.
     */
    public void computeVisibleRect(Rect rect, float cx, float cy, float margin, float power, RectF rectF) {
        float x1 = pixelToTileX(rect.left - cx, rect.top - cy);
        float x2 = pixelToTileX(rect.left - cx, rect.bottom - cy);
        float x3 = pixelToTileX(rect.right - cx, rect.top - cy);
        float x4 = pixelToTileX(rect.right - cx, rect.bottom - cy);
        float y1 = pixelToTileY(rect.left - cx, rect.top - cy);
        float y2 = pixelToTileY(rect.left - cx, rect.bottom - cy);
        float y3 = pixelToTileY(rect.right - cx, rect.top - cy);
        float y4 = pixelToTileY(rect.right - cx, rect.bottom - cy);
        float left = Math.min(Math.min(x1, x2), Math.min(x3, x4)) + margin;
        float right = Math.max(Math.max(x1, x2), Math.max(x3, x4)) + margin;
        float top;
        float bottom;
        if (this.map != null && this.map.getDirection() <= 0) {
            bottom = -Math.min(Math.min(y1, y2), Math.min(y3, y4)) + power;
            top = -Math.max(Math.max(y1, y2), Math.max(y3, y4)) + power;
        } else {
            top = Math.min(Math.min(y1, y2), Math.min(y3, y4)) + power;
            bottom = Math.max(Math.max(y1, y2), Math.max(y3, y4)) + power;
        }

        rectF.set(left, top, right, bottom);
    }

    public ArrayList<Object> getAllMarkerItem2() {
        ArrayList<Object> result;
        synchronized (this.markerItems) {
            Iterator iterator = this.markerItems.keySet().iterator();
            result = new ArrayList<>();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                castToStrippedType(this.markerItems.get(key));
                result.add(null);
            }
        }
        return result;
    }

    public MapAnimator getAnimatedDraggingThread() {
        return this.animatedDraggingThread;
    }

    /**
     * Draws the whole view into the capture canvas chosen by the latest onLayout; before any
     * layout with a positive size, both fields are null and null is returned.
     */
    public Bitmap getCaptureImage() {
        if (this.captureCanvas != null) {
            this.draw(this.captureCanvas);
        }

        return this.captureBitmap == null ? null : this.captureBitmap;
    }

    public int getCenterPointX() {
        return this.lockedToLocation ? this.lockedCenterX : this.getWidth() / 2;
    }

    /**
     * For a 1600-pixel-high view, mapPosition 1 gives a centre y of 1200 and any other value gives
     * 800; a locked location overrides both.
     */
    public int getCenterPointY() {
        if (lockedToLocation) {
            return lockedCenterY;
        } else {
            return mapPosition == 1 ? this.getHeight() * 3 / 4 : this.getHeight() / 2;
        }
    }

    public Bitmap getClusteringeIcon() {
        return this.clusteringIcon;
    }

    public GeoPoint getCenterPoint() {
        return new GeoPoint(this.latitude, this.longitude);
    }

    public Bitmap getDefaultIcon() {
        return this.defaultIcon;
    }

    public boolean getEnableClustering() {
        return this.enableClustering;
    }

    /**
     * Geographic points under the screen corners; under rotation these are the corners of the
     * rotated screen, not of a north-aligned box.
     */
    public GeoPoint getLeftTopPoint() {
        return this.screenToGeoPoint(0.0F, 0.0F);
    }

    public GeoPoint getLocationPoint() {
        return new GeoPoint(this.locationLatitude, this.locationLongitude);
    }

    public boolean getIsCompass() {
        return this.compassMode;
    }

    public boolean getIsTracking() {
        return this.trackingController != null && this.trackingController.isTracking();
    }

    public double getLatitude() {
        return this.latitude;
    }

    public float getRotate() {
        return this.rotation;
    }

    public MapSource getMap() {
        return this.map;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public int getMapType() {
        return this.mapType;
    }

    public int getMaximumShownMapZoom() {
        return this.map.getMaxZoom();
    }

    public int getMinimumShownMapZoom() {
        return this.map.getMinZoom();
    }

    public List<MapLayer> getLayers() {
        return this.layers;
    }

    public GeoPoint getRightBottomPoint() {
        return screenToGeoPoint((float) getScreenWidth(), (float) getScreenHeight());
    }

    public int getScreenHeight() {
        return this.getHeight();
    }

    public int getScreenWidth() {
        return this.getWidth();
    }

    public ArrayList<MapTileOverlay.BitmapMarker> getSlideTiles() {
        return this.slideTiles;
    }

    /**
     * Falls back to 512 before a tile source is set.
     */
    public int getSourceTileSize() {
        return this.map == null ? 512 : this.map.getTileSize();
    }

    /**
     * Pixel size of one tile at the rounded zoom. With tileScale 1.0 and no zoom gesture: 15.0
     * gives 512; 15.3 rounds to 15 and scales 1.3, giving 665.6; 15.7 rounds to 16 and scales
     * 0.85, giving 435.2, so both sides of .5 meet at 1.5 versus 0.75. While zooming in, the scale
     * is 2^(zoom - int(pinchStartZoom)): start 15, zoom 15.4 gives about 675. Zooming out is
     * handled below.
     */
    public float getTileSize() {
        float value = (float) 512;
        value *= this.tileScale;
        float zoomDiff = this.zoom - (float) ((int) this.zoom);
        if (zoomDiff > 0.0F) {
            float scale;
            if (!this.isZooming()) {
                scale = zoomDiff < 0.5D ? zoomDiff + 1.0F : zoomDiff / 2.0F + 0.5F;
            } else {
                // Zooming out past the rounded level: start 15, zoom 13.3 (rounds to 13) halves
                // once for the extra level, giving 256; 2^0.3 - 1 is about 0.23, which is below
                // 0.5, so the size halves again to 128. The result is never below 4 pixels.
                if (this.pinchStartZoom > (float) this.getZoom()) {
                    int zoomDiffValue = (int) this.pinchStartZoom - (int) this.zoom - 1;
                    if (zoomDiffValue > 0) {
                        value /= (float) Math.pow(2.0D, zoomDiffValue);
                    }

                    float zoomValueError = (float) Math.pow(2.0D, (double) (this.zoom - (float) ((int) this.zoom))) - 1.0F;
                    if (zoomValueError < 0.5D) {
                        value = (float) ((double) value * 0.5D);
                    } else {
                        value *= zoomValueError;
                    }

                    if (value < 4.0F) {
                        value = 4.0F;
                    }

                    return value;
                }

                scale = (float) Math.pow(2.0D, (double) (this.zoom - (float) ((int) this.pinchStartZoom)));
            }

            value *= scale;
        }
        return value;
    }

    public int getTileType() {
        return this.tileType;
    }

    public boolean getTrafficInfoActive() {
        return this.trafficInfoActive;
    }

    public int getZoom() {
        return Math.round(this.zoom);
    }

    public int getZoomLevel() {
        return (int) Math.ceil((double) this.zoom);
    }

    public int getZoom_Up() {
        return (int) Math.ceil((double) this.zoom);
    }

    @Override
    public float getRotateData() {
        return this.rotation;
    }

    /**
     * Fractional tile coordinates of the map centre at the rounded zoom; every screen conversion
     * measures from these.
     */
    public float getXTile() {
        return (float) this.projection.lonLatToTileX(this.getZoom(), this.longitude, this.latitude);
    }

    public double getXTile_double() {
        return this.projection.lonLatToTileX(this.getZoom(), this.longitude, this.latitude);
    }

    public float getYTile() {
        return (float) this.projection.lonLatToTileY(this.getZoom(), this.longitude, this.latitude);
    }

    public double getYTile_double() {
        return this.projection.lonLatToTileY(this.getZoom(), this.longitude, this.latitude);
    }

    /**
     * Registers this view as both the gesture and double-tap listener of the platform detector and
     * as the listener of the custom multi-touch handler; onTouchEvent feeds events to them in that
     * priority order.
     */
    public void initInteraction() {
        this.setClickable(true);
        this.setLongClickable(true);
        this.setFocusable(true);
        this.animatedDraggingThread = new MapAnimator(this);
        this.animatedDraggingThread.setListener(this);
        this.gestureDetector = new GestureDetector(this.getContext(), this);
        this.multiTouchDetector = new GestureHandler(this.getContext(), this);
        this.gestureDetector.setOnDoubleTapListener(this);
        WindowManager wManager = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);
        this.displayMetrics = new DisplayMetrics();
        wManager.getDefaultDisplay().getMetrics(this.displayMetrics);
        this.pinchStartZoom = this.zoom;
    }

    /**
     * Returns false as soon as any running process with importance 100 (ActivityManager's
     * foreground level) lists this package, otherwise true. onDraw calls it every frame. Any
     * exception makes it return false, so drawing carries on.
     */
    public final boolean isAppInBackground(Context context) {
        boolean backgroundBoolean = false;

        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            Iterator<ActivityManager.RunningAppProcessInfo> iterator = activityManager.getRunningAppProcesses().iterator();
            boolean inBackground = true;

            while (iterator.hasNext()) {
                ActivityManager.RunningAppProcessInfo info = iterator.next();
                if (info.importance == 100) {
                    String[] activeProcesses = info.pkgList;
                    for (String activeProcess : activeProcesses) {
                        if (activeProcess.equals(context.getPackageName())) {
                            inBackground = false;
                        }
                    }
                }
            }

            backgroundBoolean = inBackground;
        } catch (Exception e) {
            this.mapDisabled = false;
        }
        return backgroundBoolean;
    }

    /**
     * Any difference at all on any axis counts as a change. onSensorChanged stores the same array
     * reference as previousAccelerometer, and computeAzimuth replaces accelerometerValues with a
     * fresh clone only on accelerometer events, so after a magnetometer event this returns false.
     */
    public final boolean isAccelerometerChanged() {
        boolean changed = false;
        if (this.accelerometerValues != null && this.previousAccelerometer != null
                && (Math.abs(this.accelerometerValues[0] - this.previousAccelerometer[0]) > 0.0F
                || Math.abs(this.accelerometerValues[1] - this.previousAccelerometer[1]) > 0.0F
                || Math.abs(this.accelerometerValues[2] - this.previousAccelerometer[2]) > 0.0F)) {
            changed = true;
        }

        return changed;
    }

    /**
     * Opens the asset with access mode 3 (AssetManager.ACCESS_BUFFER); decode errors are
     * swallowed, leaving bmp null. With optScale, a 40x40 icon at density 1.5 becomes 60x60.
     */
    public Bitmap loadAssetBitmap(String str, boolean optScale) {
        AssetManager assetManager = this.getResources().getAssets();
        Bitmap bmp = null;

        try (InputStream in = assetManager.open(str, 3)) {
            bmp = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
        }

        return optScale
                ? Bitmap.createScaledBitmap(bmp, (int) ((float) bmp.getWidth() * this.density),
                        (int) ((float) bmp.getHeight() * this.density), true)
                : bmp;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Releases sensors, caches, animations, bitmaps, pending messages, the logo and the broadcast
     * receiver in turn. Nothing in the view recreates tileCache or context afterwards, since only
     * setInitMap sets them. An IllegalArgumentException, which unregisterReceiver throws for an
     * unknown receiver, ends the remaining cleanup.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.sensorManager != null) {
            this.sensorManager.unregisterListener(this);
        }

        try {
            if (this.tileCache != null) {
                this.tileCache.release();
                this.tileCache = null;
            }
            synchronized (this.overlayList) {
                if (this.overlayList.size() > 0) {
                    if (this.overlayList.size() > 0) {
                        castToStrippedType(this.overlayList.get(0));
                        throw null;
                    }

                    this.overlayList.clear();
                }
            }

            if (this.animatedDraggingThread != null) {
                this.animatedDraggingThread.stopInertia();
                this.animatedDraggingThread = null;
            }

            if (this.trackingController != null && this.trackingController.isTracking()) {
                this.trackingController.stopTracking();
                this.trackingController = null;
            }

            if (this.tileManager != null) {
                this.tileManager.trimMemory();
            }

            if (this.landscapeBitmap != null) {
                this.landscapeBitmap.recycle();
                this.landscapeBitmap = null;
            }

            if (this.portraitBitmap != null) {
                this.portraitBitmap.recycle();
                this.portraitBitmap = null;
            }

            // The icons and logo are recycled only when a capture bitmap exists, which happens
            // once onLayout has run with a positive size.
            if (this.captureBitmap != null) {
                this.captureBitmap.recycle();
                this.defaultIcon.recycle();
                this.clusteringIcon.recycle();
                this.poweredByBitmap.recycle();
                this.captureCanvas = null;
                this.defaultIcon = null;
                this.poweredByBitmap = null;
                this.clusteringIcon = null;
                this.captureBitmap = null;
            }

            if (this.emptyBitmap != null) {
                this.emptyBitmap.recycle();
            }

            if (this.handler.hasMessages(1)) {
                this.handler.removeMessages(1);
            }

            if (this.logoImageView != null) {
                recycleImage(this.logoImageView);
                this.logoImageView = null;
            }

            // The field is cleared before unregistering, so a second detach does not try to
            // unregister the same receiver again.
            if (this.screenReceiver != null && this.context != null) {
                BroadcastReceiver receiver = this.screenReceiver;
                this.screenReceiver = null;
                this.context.unregisterReceiver(receiver);
            }

            this.context = null;
        } catch (IllegalArgumentException e) {
        }
    }

    /**
     * Animates from the current centre to the tapped point while zooming from the rounded zoom to
     * one level higher, provided the rounded-up zoom is still below the maximum. It returns false
     * when user scroll/zoom handling is switched off, so the detector treats the tap as unhandled.
     */
    @Override
    public boolean onDoubleTap(MotionEvent event) {
        if (this.userScrollZoomEnabled) {
            return false;
        } else {
            if (this.getZoomLevel() < this.map.getMaxZoom()) {
                // Keeps the lock only while the locked point is still on screen; otherwise the
                // centre is moved to the view middle first so the zoom starts from what is
                // visible.
                if (this.lockedToLocation) {
                    this.lockedToLocation = this.isWithinVisibleBounds();
                }

                GeoPoint src = screenToGeoPoint(event.getX(), event.getY());
                this.getAnimatedDraggingThread().moveTo(this.getLatitude(), this.getLongitude(), src.getLatitude(),
                        src.getLongitude(), this.getZoom(), this.getZoom() + 1, (int) this.getTileSize(),
                        this.getRotateData(), true);
            }
            return true;
        }
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return false;
    }

    /**
     * While the app is not in the foreground or the screen is off, the frame is skipped with
     * drawState 1 and another invalidate is posted, so the view keeps polling. The first frame
     * back sees state 1, posts one more invalidate, moves to state 2 and draws; the next frame
     * returns to 0.
     */
    @Override
    public void onDraw(Canvas canvas) {
        boolean drawCanvas = false;
        if (!this.isAppInBackground(this.context) && !this.mapDisabled) {
            if (this.drawState == 1) {
                this.postInvalidate();
                this.drawState = 2;
            } else {
                this.drawState = 0;
            }
        } else {
            this.drawState = 1;
            this.postInvalidate();
            return;
        }

        this.mapRenderer.setSize(this.getScreenWidth(), this.getScreenHeight());
        // Holding renderLock stops the fling thread from moving the centre while these parameters
        // are copied and the tiles and layers are drawn.
        synchronized (this.renderLock) {
            MapTileOverlay.DrawParams params = new MapTileOverlay.DrawParams();
            params.latitude = this.latitude;
            params.longitude = this.longitude;
            params.zoom = this.getZoom();
            params.renderMode = this.zoomAnimationType;
            params.rotation = this.rotation;
            params.cacheOnly = this.isZooming();
            params.tileFlags = this.touchOriginY;
            params.detailZoom = this.pinchStartZoom;
            params.originX = this.getCenterPointX();
            params.originY = this.getCenterPointY();
            params.tileSize = this.getTileSize();
            params.revision = this.getSourceTileSize();
            params.notify = this.slideMode;
            // The tile overlay returns the visible area that every layer then draws against;
            // drawCanvas is passed to the layers as isAnimating.
            RectF visibleArea = this.mapRenderer.drawTileAt(canvas, params);
            this.drawLayers(canvas, visibleArea, drawCanvas);
            this.drawPoweredBy(canvas);
        }
    }

    /**
     * Returns true only when the pending point has positive latitude and longitude and lies within
     * the latitude and longitude range between the top-left and bottom-right screen corners.
     * Otherwise, if still locked, the centre moves to the geo point under the view middle, so
     * releasing the lock keeps the visible map in place. Callers assign the result to
     * lockedToLocation.
     */
    public final boolean isWithinVisibleBounds() {
        if (this.pendingLongitude > 0.0D && this.pendingLatitude > 0.0D) {
            GeoPoint locked = this.getLeftTopPoint();
            GeoPoint guide = this.getRightBottomPoint();
            if (locked.getLatitude() >= this.pendingLatitude && guide.getLatitude() <= this.pendingLatitude
                    && locked.getLongitude() <= this.pendingLongitude && guide.getLongitude() >= this.pendingLongitude) {
                return true;
            }
        }

        if (this.lockedToLocation) {
            GeoPoint src = this.screenToGeoPoint((float) (this.getWidth() / 2), (float) (this.getHeight() / 2));
            this.longitude = src.getLongitude();
            this.latitude = src.getLatitude();
        }

        return false;
    }

    @Override
    public boolean onFling(MotionEvent motionEvent0, MotionEvent motionEvent1, float distX, float distY) {
        // Per-step pixel moves are the gesture's travel divided by flingDivisor: with divisor 8, a
        // swipe from x=600 to x=200 gives 50 pixels per step. A peak velocity above 10000
        // multiplies the step count, so 25000 with a base of 40 gives 80 steps.
        if (this.flingEnabled) {
            float deltaXInput = (motionEvent0.getX() - motionEvent1.getX()) / (float) flingDivisor;
            float deltaYInput = (motionEvent0.getY() - motionEvent1.getY()) / (float) flingDivisor;
            float tempDist = Math.abs(distX);
            float tempDistY = Math.abs(distY);
            float totalDist = Math.max(tempDist, tempDistY);
            int totalTime = scrollAnimationDuration;
            if (totalDist > 10000.0F) {
                totalTime *= (int) (totalDist / 10000.0F);
            }

            // Only fast single-gesture flings start a thread: at least 2000 pixels/second on one
            // axis, and no second finger since the last touch down.
            if (!this.multiTouchActive && (tempDist >= 2000.0F || tempDistY >= 2000.0F)) {
                if (this.flingThread != null && this.flingThread.isAlive()) {
                    this.flingCancelled = true;
                    this.flingThread.interrupt();
                }

                // The sign of the last drag between two moves wins over the overall swipe, and a
                // larger recent drag (divided by half the divisor, in integer maths, so 4 for a
                // divisor of 8) replaces the step size.
                if (this.dragDeltaX > 0.0F && deltaXInput < 0.0F || this.dragDeltaX < 0.0F && deltaXInput > 0.0F) {
                    deltaXInput = (float) ((double) deltaXInput * -1.0D);
                }

                if (this.dragDeltaY > 0.0F && deltaYInput < 0.0F || this.dragDeltaY < 0.0F && deltaYInput > 0.0F) {
                    deltaYInput = (float) ((double) deltaYInput * -1.0D);
                }

                if (Math.abs(this.dragDeltaX / (float) (flingDivisor / 2)) > Math.abs(deltaXInput)) {
                    deltaXInput = this.dragDeltaX / (float) (flingDivisor / 2);
                }

                if (Math.abs(this.dragDeltaY / (float) (flingDivisor / 2)) > Math.abs(deltaYInput)) {
                    deltaYInput = this.dragDeltaY / (float) (flingDivisor / 2);
                }

                this.flingRunning = true;
                final float stepX = deltaXInput;
                final float stepY = deltaYInput;
                this.flingThread = null;
                this.flingCancelled = false;
                final int totalTimes = totalTime;
                this.flingThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        int i = 1;

                        // With 40 steps, steps 1 to 13 move the full amount; from step 14 the
                        // factor (41-i)/40 drops below 0.7 and shrinks each move down to 1/40,
                        // which slows the fling to a stop. Each step sleeps what remains of 10 ms
                        // plus up to another 10 ms, so later steps are spaced further apart.
                        while (!TMapView.this.flingCancelled && i <= totalTimes) {
                            long lastTime = System.currentTimeMillis();
                            float temp = (float) (totalTimes - (i - 1)) / (float) totalTimes;
                            if ((double) temp < 0.7D) {
                                TMapView.this.panByPixel(stepX * temp, stepY * temp);
                            } else {
                                TMapView.this.panByPixel(stepX, stepY);
                            }

                            float remaining = (float) (10L - (System.currentTimeMillis() - lastTime));
                            try {
                                long sleepTime = (long) (remaining + (float) i / (float) totalTimes * 10.0F);
                                if (sleepTime >= 0L) {
                                    Thread.sleep(sleepTime);
                                }
                            } catch (InterruptedException e) {
                            }

                            ++i;
                        }

                        // Only a fling that ran all its steps clears flingRunning; a cancelled one
                        // leaves it set. Re-centring on the locked location happens only when the
                        // last touch up was at least 400 ms ago.
                        if (i > totalTimes) {
                            TMapView.this.flingRunning = false;
                            if (TMapView.this.lastTouchTime != 0L
                                    && System.currentTimeMillis() - TMapView.this.lastTouchTime >= 400L
                                    && TMapView.this.lockedToLocation) {
                                TMapView.this.updateLockedCenter();
                            }
                        }
                    }
                });
                this.flingThread.start();
            }
        }
        return true;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The first changed layout creates the GL renderer and the asset bitmaps and recomputes
        // zoom levels; right and bottom equal the view's size only when left and top are 0.
        if (changed) {
            if (!this.layoutInitialized) {
                this.layoutInitialized = true;
                this.initRenderer();
                this.ensureZoomLevels(right, bottom);
                this.postInvalidate();
            }

            if (right > 0 && bottom > 0) {
                // A layout taller than wide uses the portrait pair and anything else uses the
                // landscape pair. An existing bitmap is rescaled to the new size rather than
                // reallocated, and the capture pointers switch to the pair that matches the
                // current layout.
                if (right < bottom) {
                    if (this.portraitWidth != right || this.portraitHeight != bottom) {
                        if (this.portraitBitmap != null) {
                            this.portraitBitmap = Bitmap.createScaledBitmap(this.portraitBitmap, right, bottom, true);
                        } else {
                            this.portraitBitmap = Bitmap.createBitmap(right, bottom, Bitmap.Config.RGB_565);
                        }

                        this.portraitCanvas = new Canvas(this.portraitBitmap);
                    }

                    if (this.portraitBitmap != null) {
                        this.portraitCanvas.save();
                        this.captureCanvas = this.portraitCanvas;
                        this.captureBitmap = this.portraitBitmap;
                    }

                    this.portraitWidth = right;
                    this.portraitHeight = bottom;
                } else {
                    if (this.landscapeWidth != right || this.landscapeHeight != bottom) {
                        if (this.landscapeBitmap != null) {
                            this.landscapeBitmap = Bitmap.createScaledBitmap(this.landscapeBitmap, right, bottom, true);
                        } else {
                            this.landscapeBitmap = Bitmap.createBitmap(right, bottom, Bitmap.Config.RGB_565);
                        }

                        this.landscapeCanvas = new Canvas(this.landscapeBitmap);
                    }

                    if (this.landscapeBitmap != null) {
                        this.landscapeCanvas.save();
                        this.captureCanvas = this.landscapeCanvas;
                        this.captureBitmap = this.landscapeBitmap;
                    }

                    this.landscapeWidth = right;
                    this.landscapeHeight = bottom;
                }

                this.postInvalidate();
            }
        }
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
        PointF point = new PointF(motionEvent.getX(), motionEvent.getY());
        this.screenToGeoPoint(point.x, point.y);
    }

    /**
     * Height: AT_MOST reports the larger of the offered size and the largest seen before (offered
     * 1800, then 1200, reports 1800 both times); EXACTLY reports the offered size. Width: AT_MOST
     * and EXACTLY both report the offered size. UNSPECIFIED keeps the raw measure-spec value.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = heightMeasureSpec;
        switch (View.MeasureSpec.getMode(heightMeasureSpec)) {
            case View.MeasureSpec.AT_MOST:
                if (this.maxMeasuredHeight <= View.MeasureSpec.getSize(heightMeasureSpec)) {
                    height = View.MeasureSpec.getSize(heightMeasureSpec);
                    this.maxMeasuredHeight = height;
                } else {
                    height = this.maxMeasuredHeight;
                }
                break;
            case View.MeasureSpec.UNSPECIFIED:
                break;
            case View.MeasureSpec.EXACTLY:
                height = View.MeasureSpec.getSize(heightMeasureSpec);
                break;
            default:
                height = 0;
        }

        int width = widthMeasureSpec;
        switch (View.MeasureSpec.getMode(widthMeasureSpec)) {
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.EXACTLY:
                width = View.MeasureSpec.getSize(widthMeasureSpec);
                break;
            case View.MeasureSpec.UNSPECIFIED:
                break;
            default:
                width = 0;
        }

        this.setMeasuredDimension(width, height);
    }

    /**
     * The detector's distance is previous minus current position, so motionEvent1 plus the
     * distance is the previous point and onMoveStep pans by exactly the distance; a finger moving
     * 30 pixels left pans by +30 in x. Only single-finger gestures outside multi-touch pan.
     */
    @Override
    public boolean onScroll(MotionEvent motionEvent0, MotionEvent motionEvent1, float distX, float distY) {
        if (!this.multiTouchDetector.isActive() && this.touchState == 1 && !this.userScrollZoomEnabled) {
            this.onMoveStep(motionEvent1.getX() + distX, motionEvent1.getY() + distY, motionEvent1.getX(),
                    motionEvent1.getY(), true);
        }
        return true;
    }

    public final void drawLayers(Canvas canvas, RectF visibleArea, boolean isAnimating) {
        int centerX = this.getCenterPointX();
        int centerY = this.getCenterPointY();
        if (canvas != null && MapTileOverlay.rotating) {
            canvas.restore();
        }

        synchronized (this.overlayList) {
            int size = this.overlayList.size();
            if (size > 0) {
                canvas.save();
                canvas.rotate(this.rotation, (float) centerX, (float) centerY);
                castToStrippedType(this.overlayList.get(0));
                throw null;
            }
        }

        // Each layer draws inside its own save/restore; non-interactive layers are rotated with
        // the map about the centre point, and interactive ones stay aligned with the screen. An
        // IndexOutOfBoundsException from a list that shrank meanwhile is swallowed and the loop
        // goes on.
        for (int i = 0; i < this.layers.size(); ++i) {
            try {
                MapLayer layer = (MapLayer) this.layers.get(i);
                canvas.save();
                if (!layer.isInteractive()) {
                    canvas.rotate(this.rotation, (float) centerX, (float) centerY);
                }

                layer.draw(canvas, visibleArea, isAnimating);
                canvas.restore();
            } catch (IndexOutOfBoundsException e) {
            }
        }

        // Iterates a snapshot of the keys taken under the map's lock, giving each marker a rotated
        // save/restore pair in insertion order.
        synchronized (this.markerItems) {
            ArrayList<Object> result = new ArrayList<>(this.markerItems.keySet());

            for (int i = 0; i < result.size(); ++i) {
                canvas.save();
                canvas.rotate(this.rotation, (float) centerX, (float) centerY);
                castToStrippedType(this.markerItems.get(result.get(i)));
                canvas.restore();
            }
        }
    }

    /**
     * Bottom-aligned logo: on a 1080-pixel-wide view with a 150-pixel bitmap, x is 930 for
     * bottom-right and for any other value, 465 for bottom-middle, and 0 for bottom-left. The
     * bitmap is loaded in initRenderer, so this needs the first layout to have run.
     */
    public final void drawPoweredBy(Canvas canvas) {
        int x;
        if (this.logoPosition == LogoPosition.POSITION_BOTTOMRIGHT) {
            x = this.getWidth() - this.poweredByBitmap.getWidth();
        } else if (this.logoPosition == LogoPosition.POSITION_BOTTOMMIDDLE) {
            x = this.getWidth() / 2 - this.poweredByBitmap.getWidth() / 2;
        } else if (this.logoPosition == LogoPosition.POSITION_BOTTOMLEFT) {
            x = 0;
        } else {
            x = this.getWidth() - this.poweredByBitmap.getWidth();
        }

        canvas.drawBitmap(this.poweredByBitmap, (float) x,
                (float) (this.getHeight() - this.poweredByBitmap.getHeight()), null);
    }

    /**
     * Each request covers the screen padded by a fifth of its span on every side: a view from
     * latitude 37.6 down to 37.5 and longitude 126.9 to 127.0 asks for 37.62/126.88 top-left and
     * 37.48/127.02 bottom-right. Any change of the fractional zoom forces a new box; at the same
     * zoom, the request is skipped while the screen still fits inside the last box.
     */
    public final void requestTrafficInfo() {
        if (this.trafficInfoActive) {
            TmapApiClient apiClient = new TmapApiClient();
            GeoPoint leftTopPoint = this.getLeftTopPoint();
            GeoPoint rightBottomPoint = this.getRightBottomPoint();
            if (this.trafficReferenceZoom != this.zoom) {
                this.trafficTopLeft = new GeoPoint(
                        leftTopPoint.getLatitude() + (leftTopPoint.getLatitude() - rightBottomPoint.getLatitude()) / 5.0,
                        leftTopPoint.getLongitude() - (rightBottomPoint.getLongitude() - leftTopPoint.getLongitude()) / 5.0);
                this.trafficBottomRight = new GeoPoint(
                        rightBottomPoint.getLatitude() - (leftTopPoint.getLatitude() - rightBottomPoint.getLatitude()) / 5.0,
                        rightBottomPoint.getLongitude() + (rightBottomPoint.getLongitude() - leftTopPoint.getLongitude()) / 5.0);
                this.trafficReferenceZoom = this.zoom;
            } else {
                if (leftTopPoint.getLatitude() <= this.trafficTopLeft.getLatitude()
                        && leftTopPoint.getLongitude() >= this.trafficTopLeft.getLongitude()
                        && rightBottomPoint.getLatitude() >= this.trafficBottomRight.getLatitude()
                        && rightBottomPoint.getLongitude() <= this.trafficBottomRight.getLongitude()) {
                    return;
                }
                this.trafficTopLeft = new GeoPoint(
                        leftTopPoint.getLatitude() + (leftTopPoint.getLatitude() - rightBottomPoint.getLatitude()) / 5.0,
                        leftTopPoint.getLongitude() - (rightBottomPoint.getLongitude() - leftTopPoint.getLongitude()) / 5.0);
                this.trafficBottomRight = new GeoPoint(
                        rightBottomPoint.getLatitude() - (leftTopPoint.getLatitude() - rightBottomPoint.getLatitude()) / 5.0,
                        rightBottomPoint.getLongitude() + (rightBottomPoint.getLongitude() - leftTopPoint.getLongitude()) / 5.0);
            }

            // Clamp the requested area to the bounds of the traffic service
            if (this.trafficBottomRight.getLatitude() < 33.18367780003911) {
                this.trafficBottomRight.setLatitude(33.18367780003911);
            }
            if (this.trafficBottomRight.getLongitude() > 129.594863) {
                this.trafficBottomRight.setLongitude(129.594863);
            }
            if (this.trafficTopLeft.getLatitude() > 38.245591) {
                this.trafficTopLeft.setLatitude(38.245591);
            }
            if (this.trafficTopLeft.getLongitude() < 125.36728620529175) {
                this.trafficTopLeft.setLongitude(125.36728620529175);
            }
            System.currentTimeMillis();
            try {
                // Arguments go in south, west, north, east order. The callback replaces every
                // earlier traffic_N item with the new polylines, keyed 0 upwards, which is the
                // numbering clearTrafficItems expects. Exceptions from starting the request are
                // swallowed.
                apiClient.getTrafficInfo(this.trafficBottomRight.getLatitude(), this.trafficTopLeft.getLongitude(),
                        this.trafficTopLeft.getLatitude(), this.trafficBottomRight.getLongitude(), this.getZoom(),
                        new TmapApiClient.TrafficCallback() {
                            @Override
                            public void onResult(ArrayList list) {
                                System.currentTimeMillis();
                                TMapView.this.clearTrafficItems();
                                if (list != null && list.size() > 0) {
                                    for (int i = 0; i < list.size(); i++) {
                                        TMapView.this.addTrafficItem("_traffic_" + i, (Polyline) list.get(i));
                                    }
                                }
                                TMapView.this.trafficCount = list != null ? list.size() : 0;
                            }
                        });
            } catch (Exception e) {
            }
        }
    }

    public MarkerItem getMarkerItem(String id) {
        synchronized (this.markerManager.markers) {
            castToStrippedType(this.markerManager.markers.get(id));
            return null;
        }
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {
    }

    /**
     * Delivers a tap that onSingleTapUp put off because a pinch was still marked as scaling, then
     * clears the flag; it returns false in every case.
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        boolean pending = this.singleTapPending;
        if (!pending) {
            return false;
        }
        if (pending) {
            PointF thePoint = new PointF(event.getX(), event.getY());
            this.markerManager.onTap(thePoint);
            this.singleTapPending = false;
        }
        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        // A tap that ends while the scaling flag is set only clears the flag and is put off until
        // onSingleTapConfirmed; otherwise the marker overlay gets the tap at once.
        boolean wasScaling = this.scaling;
        if (wasScaling) {
            this.scaling = false;
            this.singleTapPending = true;
            return false;
        }
        if (!wasScaling) {
            this.singleTapPending = false;
            PointF thePoint = new PointF(event.getX(), event.getY());
            this.markerManager.onTap(thePoint);
            event.getX();
            event.getY();
            synchronized (this.markerItems) {
                ArrayList keys = new ArrayList<>(this.markerItems.keySet());
                int last = keys.size() - 1;
                if (last > -1) {
                    castToStrippedType(this.markerItems.get(keys.get(last)));
                    throw null;
                }

                for (int i = keys.size() - 1; i > -1; --i) {
                    castToStrippedType(this.markerItems.get(keys.get(i)));
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Masked action codes: 0 down, 1 up, 2 move, 5 extra pointer down, 6 extra pointer up.
        switch (action & 255) {
            case 0:
                this.multiTouchActive = false;
                this.touchState = 1;
                PointF downPoint = new PointF(event.getX(), event.getY());
                GeoPoint downGeoPoint = this.screenToGeoPoint(downPoint.x, downPoint.y);
                // The listener receives the marker items and POIs under the finger together with
                // the geographic and screen point; its return value is ignored.
                if (this.clickListener != null) {
                    this.clickListener.onTouchDown(this.markerManager.getItemsAt(downPoint),
                            this.poiLayer.getPoisAt(downPoint), downGeoPoint, downPoint);
                }

                // Stops scrolling parents from taking over the drag until the matching touch up
                // releases it.
                if (!this.userScrollZoomEnabled) {
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                }

                // Any new touch stops a running fling.
                if (this.flingThread != null && this.flingThread.isAlive()) {
                    this.flingCancelled = true;
                    this.flingThread.interrupt();
                }
                break;
            case 1:
                // A touch that never became multi-finger leaves compass mode and animates back to
                // 0 degrees. The sensors stay registered, but onSensorChanged ignores them while
                // compassMode is false.
                if (this.touchState != 3 && this.compassMode) {
                    this.compassMode = false;
                    this.setRotate(0.0F);
                }

                this.touchState = 0;
                PointF upPoint = new PointF(event.getX(), event.getY());
                GeoPoint upGeoPoint = this.screenToGeoPoint(upPoint.x, upPoint.y);
                if (this.clickListener != null) {
                    this.clickListener.onTouchUp(this.markerManager.getItemsAt(upPoint),
                            this.poiLayer.getPoisAt(upPoint), upGeoPoint, upPoint);
                }

                // lastTouchTime is read by a finishing fling thread to decide whether to re-centre
                // on the locked location.
                if (this.flingEnabled) {
                    Thread obj = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(400L);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    obj.start();
                    this.lastTouchTime = System.currentTimeMillis();
                }

                // If the user moved the map while locked, the centre snaps back to the pending
                // location.
                if (this.lockedToLocation && (this.lastLongitude != this.longitude || this.lastLatitude != this.latitude)) {
                    this.updateLockedCenter();
                }

                if (!this.userScrollZoomEnabled) {
                    this.getParent().requestDisallowInterceptTouchEvent(false);
                }

                // The overlay is told the final centre at the rounded zoom once the finger lifts.
                this.mapRenderer.updateCenter(this.longitude, this.latitude, this.getZoom());
                this.touchDownX = 0.0F;
                this.touchDownY = 0.0F;
                break;
            case 2:
                // The first move after a touch up is only recorded, because the stored point was
                // reset to (0, 0). From then on, a move from (300, 500) to (280, 510) gives a drag
                // delta of (20, -10).
                if (this.touchDownX != 0.0F || this.touchDownY != 0.0F) {
                    this.dragDeltaX = this.touchDownX - event.getX();
                    this.dragDeltaY = this.touchDownY - event.getY();
                }

                this.touchDownX = event.getX();
                this.touchDownY = event.getY();
                break;
            case 5:
                this.multiTouchActive = true;
                this.touchState = 3;
                if (this.lockedToLocation) {
                    if (this.lockedToLocation = this.isWithinVisibleBounds()) {
                        if (this.lastLongitude != this.longitude || this.lastLatitude != this.latitude) {
                            this.updateLockedCenter();
                        }
                    }
                }
                break;
            case 6:
                this.multiTouchActive = true;
                this.touchState = 3;
                break;
        }

        // A plain primary-pointer down also halts inertia and clears the zoom command type.
        if (event.getAction() == 0) {
            if (this.animatedDraggingThread != null) {
                this.animatedDraggingThread.stopInertia();
            }
            this.zoomAnimationType = -1;
        }

        // The multi-touch handler gets first call; only events it does not consume reach the
        // platform gesture detector. All events are reported as consumed.
        if (!this.multiTouchDetector.onTouch(event)) {
            this.gestureDetector.onTouchEvent(event);
        }

        return true;
    }

    /**
     * Called by the animator with the angle in degrees; caching cos and sin here keeps every later
     * conversion consistent with the drawn rotation.
     */
    @Override
    public void onSetRotate(float rotation) {
        this.rotation = rotation;
        double radians = (float) Math.toRadians(rotation);
        this.rotationCos = (float) Math.cos(radians);
        this.rotationSin = (float) Math.sin(radians);
        this.postInvalidate();
    }

    @Override
    public void onMoveStart(int oldZoomLevel, int newZoomLevel) {
        this.touchOriginY = newZoomLevel;
        this.pinchStartZoom = oldZoomLevel;
    }

    /**
     * Out-of-range zooms are ignored. When zooming out below the pinch-start zoom, the centre is
     * re-clamped at the new rounded zoom, because the allowed centre range depends on zoom.
     */
    @Override
    public void onZoomStep(float newZoom, boolean animated) {
        if (newZoom <= (float) this.getMaximumShownMapZoom() && newZoom >= (float) this.getMinimumShownMapZoom()) {
            this.zoom = newZoom;
            if (this.pinchStartZoom > newZoom) {
                this.longitude = SdkConfig.clampLongitude(this.getZoom(), this.longitude);
                this.latitude = SdkConfig.clampLatitude(this.getZoom(), this.latitude);
            }

            this.postInvalidate();
        }
    }

    @Override
    public void onSetZoom2(float newZoom) {
        this.zoom = newZoom;
        this.zooming = false;
        if (this.animatedDraggingThread != null) {
            this.animatedDraggingThread.stopInertia();
        }
    }

    /**
     * Zoom moves by 0.6 times log2 of the pinch scale from the start zoom: from 15, scale 2.0
     * gives 15.6 and scale 0.5 gives 14.4. Changes of 0.02 or less are skipped, and targets
     * outside the range are clamped, so 18.8 times 2.0 with a maximum of 19 gives 19.
     */
    @Override
    public void onScale(float focusX, float scale) {
        this.scaling = true;
        if (!userScrollZoomEnabled) {
            float value = (float) (Math.log((double) scale) / Math.log(2.0D) * 0.6D);
            float newZoom = this.pinchStartZoom + value;
            if (Math.abs(newZoom - this.zoom) > 0.02D) {
                if (newZoom <= (float) this.getMaximumShownMapZoom() && newZoom >= (float) this.getMinimumShownMapZoom()) {
                    this.onZoomStep(newZoom, false);
                } else {
                    float max_min = newZoom > (float) this.getMaximumShownMapZoom()
                            ? (float) this.getMaximumShownMapZoom()
                            : (float) this.getMinimumShownMapZoom();
                    this.onZoomStep(max_min, false);
                }
            }
        }
    }

    @Override
    public void onScaleBegin(float scale, PointF focus) {
        this.pinchStartZoom = this.zoom;
    }

    @Override
    public void onScaleEnd(float endX, float endY) {
        this.scaling = false;
        this.zooming = false;
    }

    /**
     * Pans by the pixel distance from (arg3, arg4) to (arg1, arg2); any user-driven move ends
     * location tracking.
     */
    @Override
    public void onMoveStep(float arg1, float arg2, float arg3, float arg4, boolean animated) {
        this.panByPixel(arg1 - arg3, arg2 - arg4);
        if (this.trackingController != null && this.trackingController.isTracking()) {
            this.trackingController.stopTracking();
        }
    }

    /**
     * The animator's final centre is stored without clamping.
     */
    @Override
    public void onMoveEnd(double latitude, double longitude, boolean isFinished) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.postInvalidate();
    }

    /**
     * The pending point's screen position is computed from the current centre before the centre
     * moves onto that point, so the point keeps its pixel on screen: getCenterPointX/Y then return
     * that pixel and tiles are drawn around it. The last* fields let touch up detect later user
     * movement.
     */
    public final void updateLockedCenter() {
        this.lockedCenterX = this.lonLatToScreenX(this.pendingLongitude, this.pendingLatitude);
        this.lockedCenterY = this.lonLatToScreenY(this.pendingLongitude, this.pendingLatitude);
        this.longitude = this.pendingLongitude;
        this.latitude = this.pendingLatitude;
        this.lastLongitude = this.pendingLongitude;
        this.lastLatitude = this.pendingLatitude;
        this.postInvalidate();
    }

    /**
     * Shortest angular gap, with 1 added on the wrapped path: from 350 to 10 the raw difference is
     * 340, so 360 - 350 + 11 gives 21; from 100 to 115 it gives 15.
     */
    public final float angleDifference(float from, float to) {
        float diff = Math.abs(to - from);
        return diff > 180.0F ? (to > from ? 360.0F - to + (from + 1.0F) : 360.0F - from + (to + 1.0F)) : diff;
    }

    /**
     * Returns -1 until both an accelerometer and a magnetometer reading exist. After that the
     * azimuth is converted to degrees, wrapped into 0 to 360 and raised by 90 in landscape, so the
     * result can reach 450. It also refreshes screenOrientation as a side effect.
     */
    public final float computeAzimuth(int sensorType, float[] sensorValues) {
        float[] rotationMatrix = new float[9];
        float[] orientation = new float[]{-1.0F, -1.0F, -1.0F};
        if (sensorType == Sensor.TYPE_ACCELEROMETER) {
            this.accelerometerValues = (float[]) sensorValues.clone();
        } else if (sensorType == Sensor.TYPE_MAGNETIC_FIELD) {
            this.magnetometerValues = (float[]) sensorValues.clone();
        }

        if (this.accelerometerValues != null && this.magnetometerValues != null) {
            SensorManager.getRotationMatrix(rotationMatrix, null, this.accelerometerValues, this.magnetometerValues);
            SensorManager.getOrientation(rotationMatrix, orientation);
            orientation[0] = (float) Math.toDegrees((double) orientation[0]);
            if (orientation[0] < 0.0F) {
                orientation[0] += 360.0F;
            }

            int orientationCompensation = this.getResources().getConfiguration().orientation;
            this.screenOrientation = orientationCompensation;
            if (orientationCompensation == Configuration.ORIENTATION_LANDSCAPE) {
                orientation[0] += 90.0F;
            }
        }

        return orientation[0];
    }

    /**
     * Tile offset from the centre times tile size plus the centre pixel, without applying
     * rotation; for a direction of at most zero, y is negated. A point half a tile below the
     * centre with 512-pixel tiles and centre y 800 gives 1056.
     */
    public int lonLatToScreenY(double longitude, double latitude) {
        double temp = this.projection.lonLatToTileY(this.getZoom(), longitude, latitude);
        int y;
        if (this.map != null && this.map.getDirection() <= 0) {
            temp = -(temp - (double) this.getYTile());
            y = (int) (temp * (double) this.getTileSize() + (double) this.getCenterPointY());
        } else {
            temp -= (double) this.getYTile();
            y = (int) (temp * (double) this.getTileSize() + (double) this.getCenterPointY());
        }

        return y;
    }

    public int lonLatToScreenX(double longitude, double latitude) {
        int x = (int) ((this.projection.lonLatToTileX(this.getZoom(), longitude, latitude) - (double) this.getXTile())
                * (double) this.getTileSize() + (double) this.getCenterPointX());
        return x;
    }

    /**
     * Unlike lonLatToScreenX/Y, this takes latitude first and applies the map rotation. Tile
     * coordinates are rounded to 4 decimals through Locale.US formatting, so the decimal point
     * parses the same on every device locale. At 90 degrees with 512-pixel tiles, a tile offset of
     * (0.5, 0) lands 0 pixels right and 256 pixels below the centre.
     */
    public int lonLatToPixelX(double latitude, double longitude) {
        double temp_x;
        double temp_y;
        float res_x;
        float res_y;
        int cx = this.getCenterPointX();
        temp_x = this.projection.lonLatToTileX(this.getZoom(), longitude, latitude);
        temp_y = this.projection.lonLatToTileY(this.getZoom(), longitude, latitude);
        res_x = Float.parseFloat(String.format(Locale.US, "%.4f", Double.valueOf(temp_x)));
        res_y = Float.parseFloat(String.format(Locale.US, "%.4f", Double.valueOf(temp_y)));
        if (this.map != null && this.map.getDirection() <= 0) {
            res_x -= this.getXTile();
            res_y = -(res_y - this.getYTile());
        } else {
            res_x -= this.getXTile();
            res_y -= this.getYTile();
        }

        return (int) (this.tileOffsetToPixelX(res_x, res_y) + (float) cx);
    }

    public int lonLatToPixelY(double latitude, double longitude) {
        double temp_x;
        double temp_y;
        float res_x;
        float res_y;
        int cy = this.getCenterPointY();
        temp_x = this.projection.lonLatToTileX(this.getZoom(), longitude, latitude);
        temp_y = this.projection.lonLatToTileY(this.getZoom(), longitude, latitude);
        res_x = Float.parseFloat(String.format(Locale.US, "%.4f", Double.valueOf(temp_x)));
        res_y = Float.parseFloat(String.format(Locale.US, "%.4f", Double.valueOf(temp_y)));
        if (this.map != null && this.map.getDirection() <= 0) {
            res_x -= this.getXTile();
            res_y = -(res_y - this.getYTile());
        } else {
            res_x -= this.getXTile();
            res_y -= this.getYTile();
        }

        return (int) (this.tileOffsetToPixelY(res_x, res_y) + (float) cy);
    }

    /**
     * Rotates the pixel delta into tile units, adds it to the centre's tile position, projects
     * back to geographic coordinates and clamps at the rounded zoom. It locks renderLock because
     * the fling thread calls it off the UI thread while onDraw may be reading the centre.
     */
    public void panByPixel(float deltaX, float deltaY) {
        synchronized (this.renderLock) {
            double dy = this.pixelToTileY(deltaX, deltaY);
            double dx = this.pixelToTileX(deltaX, deltaY);
            double px;
            double py;
            if (this.map != null && this.map.getDirection() <= 0) {
                px = this.projection.tileToLongitude(this.getZoom(), this.getXTile_double() + dx, this.getYTile_double() - dy);
                py = this.projection.tileToLatitude(this.getZoom(), this.getXTile_double() + dx, this.getYTile_double() - dy);
            } else {
                px = this.projection.tileToLongitude(this.getZoom(), this.getXTile_double() + dx, this.getYTile_double() + dy * 1.25D);
                py = SdkConfig.tileXToLatitude(this.getZoom(), this.getXTile_double() + dx * 1.25D);
            }

            this.longitude = SdkConfig.clampLongitude(this.getZoom(), py);
            this.latitude = SdkConfig.clampLatitude(this.getZoom(), px);
            postInvalidate();
        }
    }

    /**
     * Takes the offset from the current centre point (locked or middle), turns it into tile units
     * by inverse rotation, adds it to the centre tile and projects back; px holds the y offset and
     * py the x offset. With no rotation and 512-pixel tiles, a tap 256 pixels right of centre is
     * half a tile east.
     */
    public GeoPoint screenToGeoPoint(float x, float y) {
        double dPx;
        double dPy;
        float fX = x - (float) this.getCenterPointX();
        float fY = y - (float) this.getCenterPointY();
        float px = this.pixelToTileY(fX, fY);
        float py = this.pixelToTileX(fX, fY);
        if (this.map != null && this.map.getDirection() <= 0) {
            dPx = this.projection.tileToLongitude(this.getZoom(), this.getXTile() + py, this.getYTile() - px);
            dPy = this.projection.tileToLatitude(this.getZoom(), this.getXTile() + py, this.getYTile() - px);
        } else {
            dPx = this.projection.tileToLongitude(this.getZoom(), this.getXTile() + py, this.getYTile() + px);
            dPy = this.projection.tileToLatitude(this.getZoom(), this.getXTile() + py, this.getYTile() + px);
        }

        return new GeoPoint(dPx, dPy);
    }

    public final void initRenderer() {
        // The OpenGL ES version must be set before setRenderer. Render mode 0
        // (RENDERMODE_WHEN_DIRTY) renders only on request. Each asset bitmap is scaled by density.
        setEGLContextClientVersion(2);
        this.setRenderer(this.renderer = new GlRenderer());
        this.setRenderMode(0);
        this.emptyBitmap = this.loadAssetBitmap("empty.png", true);
        this.poweredByBitmap = this.loadAssetBitmap("poweredby.png", true);
        this.clusteringIcon = this.loadAssetBitmap("clustering.png", true);
        this.defaultIcon = this.loadAssetBitmap("point.png", true);
    }

    /**
     * Screen off disables drawing and screen on enables it again; onDraw reads the flag each
     * frame.
     */
    public final void registerScreenReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.SCREEN_OFF");
        filter.addAction("android.intent.action.SCREEN_ON");
        BroadcastReceiver mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("android.intent.action.SCREEN_OFF")) {
                    TMapView.this.mapDisabled = true;
                } else if (intent.getAction().equals("android.intent.action.SCREEN_ON")) {
                    TMapView.this.mapDisabled = false;
                }
            }
        };
        this.screenReceiver = mReceiver;
        this.context.registerReceiver(mReceiver, filter);
    }

    /**
     * Each clear and add below synchronizes on the layer's own collection, the same lock the
     * matching add or remove method takes, and invalidates while holding it.
     */
    public void clearCalloutItems() {
        synchronized (this.calloutLayer.items) {
            this.calloutLayer.items.clear();
            postInvalidate();
        }
    }

    public void clearPoiItems() {
        synchronized (this.poiLayer.items) {
            this.poiLayer.items.clear();
            postInvalidate();
        }
    }

    public void removeTrafficItem(String id) {
        synchronized (this.trafficLayer.items) {
            this.trafficLayer.items.remove(id);
            postInvalidate();
        }
    }

    /**
     * Removes traffic_0, traffic_1 and onwards, stopping at the first missing index or at 20000;
     * with three items it removes indices 0 to 2 and stops at 3. Items stored under any other id
     * are left in place.
     */
    public final void clearTrafficItems() {
        for (int i = 0; i < 20000 && this.trafficLayer.items.get("_traffic_" + i) != null; i++) {
            this.removeTrafficItem("_traffic_" + i);
        }
    }

    public void refreshMap() {
        this.reloadMap();
    }

    /**
     * Both coordinates are clamped at the rounded zoom before the redraw.
     */
    public void setCenter(double longitude, double latitude) {
        this.longitude = SdkConfig.clampLongitude(this.getZoom(), longitude);
        this.latitude = SdkConfig.clampLatitude(this.getZoom(), latitude);
        postInvalidate();
    }

    /**
     * Only stores the location; nothing is redrawn.
     */
    public void setLocationPoint(double longitude, double latitude) {
        this.locationLongitude = longitude;
        this.locationLatitude = latitude;
    }

    /**
     * The base path depends only on httpsMode. Replacing the source also replaces the projection,
     * and both are handed to the tile overlay together so its conversions match.
     */
    public void reloadMap() {
        TileSources.setBasePath(this.tileType == 2
                ? (this.httpsMode ? sslTileUrl : tileUrl)
                : (this.httpsMode ? sslTileUrl : tileUrl));
        MapSource source = TileSources.createDefaultSource();
        SdkConfig.setTileStyle("anTileKoHd");
        this.map = source;
        this.projection = source.getCache();
        this.mapRenderer.setTileSource(this.map, this.projection);
    }

    /**
     * Ignored while zooming. From 14.3 the rounded-up level is 15 and the target is 16; from 14.0
     * it is 15. When the rounded-up level already equals the maximum (18.4 with maximum 19), the
     * target is floor + 1, so 19. Without an animator the zoom is set directly and no redraw is
     * posted.
     */
    public void zoomIn() {
        if (this.isZooming()) {
            return;
        }
        if (this.lockedToLocation) {
            this.lockedToLocation = this.isWithinVisibleBounds();
        }
        if (this.zoom < (float) this.getMaximumShownMapZoom()) {
            this.zoomAnimationType = 1;
            int zoomLevel;
            if (this.getZoomLevel() == this.getMaximumShownMapZoom()) {
                zoomLevel = (int) (Math.floor(this.zoom) + 1.0);
            } else {
                zoomLevel = 1 + this.getZoomLevel();
            }
            if (this.animatedDraggingThread != null) {
                this.getAnimatedDraggingThread().zoomTo(this.zoom, zoomLevel);
            } else {
                this.zoom = zoomLevel;
            }
        }
    }

    /**
     * From 14.3 the target is 14 (one below the rounded-up 15); from 14.0 it is 13. Calls at or
     * below the minimum, or while zooming, do nothing.
     */
    public void zoomOut() {
        if (this.isZooming()) {
            return;
        }
        if (this.lockedToLocation) {
            this.lockedToLocation = this.isWithinVisibleBounds();
        }
        if (this.zoom > (float) this.getMinimumShownMapZoom()) {
            this.zoomAnimationType = 2;
            int zoomLevel = this.getZoomLevel() - 1;
            if (this.animatedDraggingThread != null) {
                this.getAnimatedDraggingThread().zoomTo(this.zoom, zoomLevel);
            } else {
                this.zoom = zoomLevel;
            }
        }
    }

    /**
     * Inserts before the first layer with a strictly greater order, so equal orders keep their
     * insertion order: with orders 5, 6, 7, a new 6 goes at index 2. The layer is attached to this
     * view before it becomes visible to drawLayers.
     */
    public void addLayer(MapLayer layer, float order) {
        int index;
        for (index = 0; index < this.layers.size()
                && !((Float) this.layerOrders.get(this.layers.get(index)) > order); index++) {
        }
        layer.attach(this);
        this.layers.add(index, layer);
        this.layerOrders.put(layer, order);
    }

    /**
     * The id becomes both the item's id and its map key, so adding under an existing id replaces
     * the earlier item.
     */
    public void addPopupItem(String id, PopupItem item) {
        synchronized (this.calloutLayer.items) {
            item.setId(id);
            this.calloutLayer.items.put(id, item);
            postInvalidate();
        }
    }

    public void addPoiItems(ArrayList list) {
        synchronized (this.poiLayer.items) {
            for (int i = 0; i < list.size(); i++) {
                this.poiLayer.items.add(list.get(i));
            }
            postInvalidate();
        }
    }

    public void addTrafficItem(String id, Polyline item) {
        synchronized (this.trafficLayer.items) {
            item.setId(id);
            this.trafficLayer.items.put(id, item);
            postInvalidate();
        }
    }

    /**
     * Acts only in compass mode and only on a complete reading, turning the map to the negative
     * azimuth once the heading has moved more than the threshold. While the device holds still, a
     * move between the threshold and 20 degrees raises the threshold to move + 1: threshold 10 and
     * a jump from 100 to 115 give 16, so the next 12-degree jitter is ignored. Any accelerometer
     * change resets the threshold to 10.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (this.compassMode) {
            float azimuth = this.computeAzimuth(event.sensor.getType(), event.values);
            if (azimuth != -1.0F) {
                if (this.angleDifference(this.lastAzimuth, azimuth) > (float) this.azimuthThreshold) {
                    this.setRotate(-azimuth);
                    if (!this.isAccelerometerChanged()) {
                        float moved = this.angleDifference(this.lastAzimuth, azimuth);
                        if (moved < 20.0F && moved > (float) this.azimuthThreshold) {
                            this.azimuthThreshold = (int) moved + 1;
                        }
                    } else {
                        this.azimuthThreshold = 10;
                    }

                    this.lastAzimuth = azimuth;
                }

                this.previousAccelerometer = this.accelerometerValues;
            }
        }
    }

    public void setBufferStep(int step) {
        this.mapRenderer.setBufferStep(step);
    }

    public void setClusteringIcon(Bitmap clusteringIcon) {
        this.clusteringIcon = clusteringIcon;
    }

    /**
     * Both sensors are registered at UI rate only if the device has both; switching off
     * unregisters whichever exist and animates the map back to 0 degrees.
     */
    public void setCompassMode(boolean compassMode) {
        this.compassMode = compassMode;
        if (compassMode) {
            this.tileManager.requestMode = this.tileManager.defaultMode;
            Sensor accelerometer = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            Sensor magnetometer = this.sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            if (accelerometer != null && magnetometer != null) {
                this.sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
                this.sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_UI);
            }
            this.screenOrientation = getResources().getConfiguration().orientation;
        } else {
            this.tileManager.requestMode = this.tileManager.defaultMode;
            Sensor accelerometer = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            Sensor magnetometer = this.sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            if (accelerometer != null) {
                this.sensorManager.unregisterListener(this, accelerometer);
            }
            if (magnetometer != null) {
                this.sensorManager.unregisterListener(this, magnetometer);
            }
            this.setRotate(0.0F);
        }
    }

    public void setDefaultIcon(Bitmap defaultIcon) {
        this.defaultIcon = defaultIcon;
    }

    public void setEnableClustering(boolean enableClustering) {
        this.enableClustering = enableClustering;
    }

    /**
     * The warning is logged on API 28 and above when HTTPS is turned off. In either case the tile
     * type is forced to 2, cached tile images are trimmed and the source is reloaded so the new
     * URL applies.
     */
    public void setHttpsMode(boolean httpsMode) {
        this.httpsMode = httpsMode;
        if (Build.VERSION.SDK_INT >= 28 && !httpsMode) {
            Log.w("TMap",
                    "Android API 28 \uc774\uc0c1 \ub2e8\ub9d0\uae30\uc5d0\uc11c Http \ud1b5\uc2e0\uc744 \uc0ac\uc6a9\ud558\uba74 \uc9c0\ub3c4\uac00 \ud45c\ucd9c\ub418\uc9c0 \uc54a\uc744 \uc218 \uc788\uc2b5\ub2c8\ub2e4.");
        }
        SdkConfig.setTileStyle("anTileKoHd");
        this.tileType = 2;
        this.tileManager.setTileType(2);
        this.tileManager.trimMemory();
        this.reloadMap();
        postInvalidate();
    }

    public void setIcon(Bitmap bitmap) {
        this.iconLayer.setIcon(bitmap);
    }

    public void setIconVisibility(boolean visible) {
        this.iconLayer.iconVisible = visible;
        postInvalidate();
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public void setMapPosition(int mapPosition) {
        this.mapPosition = mapPosition;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public void setMarkerRotate(boolean rotate) {
        this.markerManager.setRotateEnabled(rotate);
    }

    public void setOnApiKeyListener(ApiKeyListener listener) {
    }

    public void setOnCalloutRightButtonClickListener(CalloutRightButtonListener listener) {
    }

    public void setOnClickListenerCallBack(TouchListener listener) {
        this.clickListener = listener;
    }

    public void setOnClickReverseLabelListener(ClickReverseLabelListener listener) {
    }

    public void setOnDisableScrollWithZoomLevelListener(DisableScrollWithZoomListener listener) {
    }

    public void setOnEnableScrollWithZoomLevelListener(EnableScrollWithZoomListener listener) {
    }

    public void setOnLongClickListenerCallback(LongClickListener listener) {
    }

    public void setOnMarkerClickEvent(MarkerClickListener listener) {
    }

    public void setPOIRotate(boolean rotate) {
        this.poiLayer.setRotateEnabled(rotate);
    }

    public void setPathRotate(boolean rotate) {
        this.pathLayer.setRotateEnabled(rotate);
    }

    /**
     * Compares the shortest signed gap modulo 360: from 10 to 350 the gap is 20, so the map turns;
     * from 10 to 13 it is 3, so nothing happens. Only the animator applies the change, reporting
     * through onSetRotate; without an animator the call has no effect.
     */
    public void setRotate(float degree) {
        float diff = degree - this.rotation;
        // Only rotate when the change exceeds five degrees
        if (Math.min(Math.abs((diff + 360.0F) % 360.0F), Math.abs((diff - 360.0F) % 360.0F)) > 5.0F) {
            if (this.animatedDraggingThread != null) {
                this.animatedDraggingThread.rotateTo(degree);
            }
        }
    }

    /**
     * The key is stored and authentication started only while no key has been verified; a result
     * of "OK" triggers a redraw.
     */
    public void setSKTMapApiKey(String apiKey) {
        if (!SdkConfig.apiKeyVerified) {
            SdkConfig.apiKey = apiKey;
            TmapApiClient.authenticate(new TmapApiClient.ErrorCallback() {
                @Override
                public void onResult(String result) {
                    if (result.equals("OK")) {
                        TMapView.this.postInvalidate();
                    }
                }
            });
        }
    }

    /**
     * Any running fling is stopped first. Mode 1 gives divisor 10 and 30 steps, mode 2 gives 8 and
     * 40, mode 3 gives 5 and 50, and mode 0 disables flinging. Any other mode returns with the
     * previous settings untouched. The values are static, so they apply to every instance.
     */
    public void setScrollAnimation(int mode) {
        if (this.flingThread != null && this.flingThread.isAlive()) {
            this.flingCancelled = true;
            this.flingThread.interrupt();
        }
        if (mode != 0) {
            int duration;
            if (mode == 1) {
                flingDivisor = 10;
                duration = 30;
            } else if (mode == 2) {
                flingDivisor = 8;
                duration = 40;
            } else if (mode == 3) {
                flingDivisor = 5;
                duration = 50;
            } else {
                return;
            }
            scrollAnimationDuration = duration;
            this.flingEnabled = true;
        } else {
            this.flingEnabled = false;
        }
    }

    public void setSightVisible(boolean visible) {
        this.iconLayer.sightVisible = visible;
        postInvalidate();
    }

    /**
     * Turning slide mode off discards the stored slide tiles.
     */
    public void setSlideMode(boolean slideMode) {
        this.slideMode = slideMode;
        if (slideMode) {
            postInvalidate();
        } else {
            this.slideTiles.clear();
        }
    }

    public void setTMapBackgroundColor(int color) {
        this.mapRenderer.setBackgroundColor(color);
    }

    public void setTMapLogoPosition(LogoPosition position) {
        this.logoPosition = position == null ? LogoPosition.POSITION_BOTTOMRIGHT : position;
        postInvalidate();
    }

    /**
     * Changes apply only while the current tileType differs from 2; the field starts at 2 and
     * setHttpsMode resets it to 2, so in those states this call leaves everything as it is.
     */
    public void setTileType(int tileType) {
        if (this.tileType != 2) {
            SdkConfig.setTileStyle("anTileKoHd");
            this.tileType = tileType;
            this.tileManager.setTileType(tileType);
            this.tileManager.trimMemory();
            this.reloadMap();
            postInvalidate();
        }
    }

    /**
     * The tracking controller is created on first use and kept for later calls.
     */
    public void setTrackingMode(boolean tracking) {
        if (this.trackingController == null) {
            this.trackingController = new TrackingController(this);
        }
        if (tracking) {
            this.trackingController.startTracking();
        } else {
            this.trackingController.stopTracking();
        }
    }

    /**
     * Turning on computes a padded box and requests traffic at once. Turning off resets the
     * reference zoom to 0, so the next activation recomputes the box whatever the zoom, and it
     * removes the numbered traffic items.
     */
    public void setTrafficInfoActive(boolean active) {
        this.trafficInfoActive = active;
        if (active) {
            GeoPoint leftTopPoint = this.getLeftTopPoint();
            GeoPoint rightBottomPoint = this.getRightBottomPoint();
            this.trafficTopLeft = new GeoPoint(
                    leftTopPoint.getLatitude() + (leftTopPoint.getLatitude() - rightBottomPoint.getLatitude()) / 5.0,
                    leftTopPoint.getLongitude() - (rightBottomPoint.getLongitude() - leftTopPoint.getLongitude()) / 5.0);
            this.trafficBottomRight = new GeoPoint(
                    rightBottomPoint.getLatitude() - (leftTopPoint.getLatitude() - rightBottomPoint.getLatitude()) / 5.0,
                    rightBottomPoint.getLongitude() + (rightBottomPoint.getLongitude() - leftTopPoint.getLongitude()) / 5.0);
            this.requestTrafficInfo();
        } else {
            this.trafficReferenceZoom = 0.0F;
            this.trafficTopLeft = null;
            this.trafficBottomRight = null;
            this.clearTrafficItems();
        }
    }

    public void setUserScrollZoomEnable(boolean enabled) {
        this.userScrollZoomEnabled = enabled;
    }

    /**
     * Unlike setZoomLevel, an out-of-range value is silently ignored rather than clamped, the new
     * zoom is applied immediately after inertia stops, and no redraw is posted.
     */
    public void setZoom(float zoom) {
        if (zoom <= (float) this.getMaximumShownMapZoom() && zoom >= (float) this.getMinimumShownMapZoom()) {
            if (this.lockedToLocation) {
                this.lockedToLocation = this.isWithinVisibleBounds();
            }
            if (this.animatedDraggingThread != null) {
                this.animatedDraggingThread.stopInertia();
            }
            this.zoom = zoom;
        }
    }

    /**
     * Clamps the level to the source's range (25 with a maximum of 19 becomes 19) and animates
     * from the current fractional zoom when an animator exists; otherwise it sets the level and
     * redraws.
     */
    public void setZoomLevel(int zoomLevel) {
        if (this.isZooming()) {
            return;
        }
        if (this.lockedToLocation) {
            this.lockedToLocation = this.isWithinVisibleBounds();
        }
        if (zoomLevel > this.getMaximumShownMapZoom()) {
            zoomLevel = this.getMaximumShownMapZoom();
        } else if (zoomLevel < this.getMinimumShownMapZoom()) {
            zoomLevel = this.getMinimumShownMapZoom();
        }
        this.zoomAnimationType = 0;
        if (this.animatedDraggingThread != null) {
            this.getAnimatedDraggingThread().zoomTo(this.zoom, zoomLevel);
        } else {
            this.zoom = zoomLevel;
            postInvalidate();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        super.surfaceChanged(holder, format, width, height);
    }

    public interface ApiKeyListener {
    }

    public interface CalloutRightButtonListener {
    }

    public interface ClickReverseLabelListener {
    }

    public interface DisableScrollWithZoomListener {
    }

    public interface EnableScrollWithZoomListener {
    }

    public interface LongClickListener {
    }

    public interface MarkerClickListener {
    }

    /**
     * onTouchEvent calls these on touch down and touch up with the marker items and POIs under the
     * point; the returned booleans are not read.
     */
    public interface TouchListener {
        boolean onTouchUp(ArrayList markers, ArrayList pois, GeoPoint touchPoint, PointF screenPoint);

        boolean onTouchDown(ArrayList markers, ArrayList pois, GeoPoint touchPoint, PointF screenPoint);
    }

    /**
     * drawPoweredBy places the logo by this value, falling back to the bottom-right placement for
     * any other value.
     */
    public enum LogoPosition {
        POSITION_BOTTOMLEFT,
        POSITION_BOTTOMMIDDLE,
        POSITION_BOTTOMRIGHT;

        LogoPosition() {
        }
    }
}
