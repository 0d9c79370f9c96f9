/*
 * Keeps map tiles for the view as large off-screen mosaics and draws them rotated onto a canvas.
 * updateCenter starts a TileFetchTask thread, which calls buildTile to stitch cached or fetched
 * 512-pixel tiles into a TileEntry bitmap and publishes it as currentTile, leftTile, rightTile or
 * into loadedTiles. drawTileAt then draws the best prebuilt entry through drawTileEntry; while
 * paused or with no entry, it draws tile by tile with drawTiles and starts a RefreshTask that runs
 * preloadTiles. Keys of tiles not found are collected in pendingKeys, and onTileLoaded, called
 * back from tileLoader, caches arrivals, removes their keys, retries failures and requests a
 * redraw. The static zoomLevel, shared by every instance, decides how many zoom levels the
 * background tasks build.
 */
package com.skt.Tmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Date;

import rg.GeoPoint;
import rg.MapSource;
import rg.SdkConfig;

public class MapTileOverlay
{
	public Context context = null;
	public TMapView mapView = null;
	/**
	 * tileLoader gets the listener that feeds onTileLoaded and has prepare() called before each
	 * build; tileCache supplies tile keys, memory bitmaps, fetches and disk saves.
	 */
	public TileCache tileLoader = null;
	public TileImageCache tileCache = null;
	public SdkConfig projection = null;
	public MapSource tileSource = null;
	/**
	 * Static, so one value governs all instances and any task already running: 4 makes tasks also
	 * build neighbouring zooms, 3 only the requested zoom, and below 3 buildTile and preloadTiles
	 * drop the screen margin and cover a single tile.
	 */
	public static int zoomLevel = 1;
	/**
	 * Holds tile keys not yet available; every access synchronizes on the list because worker
	 * threads add to it while onTileLoaded removes from it.
	 */
	public ArrayList pendingKeys = new ArrayList();
	/**
	 * While true, updateCenter only stores the new center, and drawTileAt always takes the
	 * tile-by-tile path.
	 */
	public boolean paused = true;
	public int tileCount = 8;
	/**
	 * tileMode 1 means 256-pixel source tiles in drawTiles and a 4-by-4 placeholder grid; any
	 * other value means 512 pixels and 8-by-8.
	 */
	public int tileMode = 2;
	/**
	 * Center last given to updateCenter; drawTileAt overwrites zoom with the drawn zoom, which
	 * drawTileEntry then uses for its projection.
	 */
	public int zoom = 15;
	/**
	 * When non-zero, onTileLoaded only caches the bitmap in memory and repaints, without clearing
	 * pendingKeys or saving to disk.
	 */
	public float rotationAngle = 0.0F;
	public double latitude = 37.566474D;
	public double longitude = 126.985022D;
	/**
	 * currentTile holds the entry at the requested zoom, leftTile one built at zoom + 1, rightTile
	 * one built at zoom - 1; worker threads write these and drawTileAt reads them.
	 */
	public TileEntry currentTile = null;
	public TileEntry spareTile = null;
	public TileEntry rightTile = null;
	public TileEntry leftTile = null;
	/**
	 * Entries built at zoom - 4; the fetch task drops the oldest once six are held before adding,
	 * so the list keeps at most six, and all access locks on the list.
	 */
	public ArrayList loadedTiles = new ArrayList();
	public ArrayList tiles = new ArrayList();
	/**
	 * Set to true by each draw that rotates the canvas.
	 */
	public static boolean rotating;
	/**
	 * At most one fetch task and one refresh task are tracked; starting a new one cancels the one
	 * it replaces.
	 */
	public TileFetchTask currentTask = null;
	public RefreshTask refreshTask = null;
	/**
	 * fillPaint paints placeholders and the backdrop under fallback tiles; its color changes
	 * through setBackgroundColor.
	 */
	public Paint fillPaint = null;
	public Paint blackPaint = null;
	public Paint strokePaint = null;
	public Paint bitmapPaint = null;
	/**
	 * View size in pixels, from setSize; it sets the visible rectangle and how many 512-pixel
	 * tiles of margin a build adds.
	 */
	public int width = 0;
	public int height = 0;
	/**
	 * True until setBackgroundColor; while true, placeholders are drawn as a grid of emptyBitmap
	 * instead of a solid fill.
	 */
	public boolean textured;
	public Bitmap emptyBitmap = null;

	/**
	 * Background job that walks the tile grid around a center and records the keys of tiles
	 * missing from the cache, without building a bitmap.
	 */
	public class RefreshTask implements Runnable
	{
		/**
		 * Volatile because cancel() is called from the drawing thread while run() polls it on the
		 * worker.
		 */
		public volatile boolean cancelled;
		/**
		 * Recorded when run() begins, so start3 will not launch this task again afterwards.
		 */
		public volatile Thread worker = null;
		public Date createdAt = new Date();
		public double latitude;
		public double longitude;
		public int zoom;

		/**
		 * Lets preloadTiles poll cancellation between tiles, so a replaced task stops partway
		 * through its grid.
		 */
		public static boolean isCancelled(RefreshTask task)
		{
			return task.cancelled;
		}

		public RefreshTask(double lat, double lon, int zoomLevel)
		{
			this.latitude = lat;
			this.longitude = lon;
			this.zoom = zoomLevel;
		}

		@Override
		public void run()
		{
			worker = Thread.currentThread();
			// Mode 4 preloads the requested zoom with the wider margin and then zoom - 1 with the
			// normal one; mode 3 preloads only the requested zoom; any other mode does nothing.
			// Longitude goes first because preloadTiles takes x then y.
			if (getZoomLevel() == 4)
			{
				if (!cancelled)
				{
					preloadTiles(this.longitude, this.latitude, this.zoom, this, true);
				}
				if (cancelled)
				{
					return;
				}
				preloadTiles(this.longitude, this.latitude, this.zoom - 1, this, false);
			}
			else if (getZoomLevel() != 3)
			{
				return;
			}
			else
			{
				if (cancelled)
				{
					return;
				}
				preloadTiles(this.longitude, this.latitude, this.zoom, this, true);
			}
		}

		public void start3()
		{
			if (worker == null)    // 이미 실행되지 않았다면
			{
				Thread t = new Thread(this);        // 현재 객체로 thread 를 하나 만들고
				t.start();
			}
		}

		public void cancel()
		{
			this.cancelled = true;
		}
	}

	/**
	 * Background job that builds one TileEntry for a center and publishes it, plus neighbouring
	 * zoom builds in mode 4, into the enclosing overlay's slots.
	 */
	public class TileFetchTask implements Runnable
	{
		public volatile boolean cancelled;
		/**
		 * updateCenter passes the enclosing overlay itself, so owner and MapTileOverlay.this name
		 * the same object there.
		 */
		public MapTileOverlay owner = null;
		public TileEntry target = null;
		public volatile Thread worker = null;
		public Date createdAt = new Date();
		public double latitude;
		public double longitude;
		public int zoom;

		public TileFetchTask(MapTileOverlay mapcalc, TileEntry tile, double lat, double lon, int zoomLevel)
		{
			this.owner = mapcalc;
			this.target = tile;
			this.latitude = lat;
			this.longitude = lon;
			this.zoom = zoomLevel;
		}

		@Override
		public void run() {
			worker = Thread.currentThread();

			try {
				// Builds with the wider margin; if cancelled meanwhile, the result is dropped
				// unpublished, so a replaced task cannot overwrite a newer center.
				owner.buildTile(this.longitude, this.latitude, this.zoom, this.target, true);

				if (cancelled)
				{
					worker = null;
					return;
				}
				TileEntry tile = this.target;
				int state = tile.state;
				// The entry's state picks its slot; entries from updateCenter keep the default 0,
				// so they become currentTile and trigger a repaint.
				if (state == 0)
				{
					MapTileOverlay.setCurrentTile(MapTileOverlay.this, tile);
					MapTileOverlay.requestInvalidate(MapTileOverlay.this);
				}
				else if (state == 1)
				{
					MapTileOverlay.setLeftTile(MapTileOverlay.this, tile);
				}
				else if (state == -1)
				{
					MapTileOverlay.setRightTile(MapTileOverlay.this, tile);
				}
				// In mode 4 the task also builds zoom - 1 into rightTile, zoom + 1 into leftTile
				// and zoom - 4 into loadedTiles, each with the normal margin and each skipped once
				// cancelled.
				if (this.target.visible && MapTileOverlay.getZoomLevel() == 4)
				{
					if (!cancelled)
					{
						TileEntry tile2 = new TileEntry();
						owner.buildTile(this.longitude, this.latitude, this.zoom - 1, tile2, false);
						MapTileOverlay.setRightTile(MapTileOverlay.this, tile2);
					}
					if (!cancelled)
					{
						TileEntry tile4 = new TileEntry();
						owner.buildTile(this.longitude, this.latitude, this.zoom + 1, tile4, false);
						MapTileOverlay.setLeftTile(MapTileOverlay.this, tile4);
					}
					if (!cancelled)
					{
						TileEntry tile6 = new TileEntry();
						owner.buildTile(this.longitude, this.latitude, this.zoom - 4, tile6, false);
						// Locks the list because findTileAt iterates it under the same lock on the
						// drawing thread.
						synchronized (MapTileOverlay.getLoadedTiles(MapTileOverlay.this))
						{
							// With six entries held, the oldest at index 0 is removed before
							// adding, so the size goes 6, 5, 6.
							if (MapTileOverlay.getLoadedTiles(MapTileOverlay.this).size() > 5)
							{
								MapTileOverlay.getLoadedTiles(MapTileOverlay.this).remove(0);
							}
							MapTileOverlay.getLoadedTiles(MapTileOverlay.this).add(tile6);
						}
					}
				}
			}
			catch (Exception e)
			{
			}
			// Any Exception from building is swallowed so this always clears worker, which lets
			// start2 run the same task again.
			worker = null;
		}

		public void start2()
		{
			if (worker == null)    // 이미 실행되지 않았다면
			{
				Thread t = new Thread(this);        // 현재 객체로 thread 를 하나 만들고
				t.start();
			}
		}

		public void cancel()
		{
			this.cancelled = true;
		}
	}

	/**
	 * Stores the collaborators, prepares the four paints, hooks tileLoader to onTileLoaded and
	 * loads the placeholder image; mapView must be non-null because the constructor uses it at
	 * once.
	 */
	public MapTileOverlay(Context context, TMapView mapView,
			TileCache tileLoader, TileImageCache tileCache) {
		this.context = context;
		this.mapView = mapView;
		this.tileLoader = tileLoader;
		this.tileCache = tileCache;
		this.textured = true;

		this.fillPaint = new Paint();
		this.fillPaint.setStyle(Paint.Style.FILL);
		this.fillPaint.setAntiAlias(true);
		this.fillPaint.setColor(Color.WHITE);
		this.blackPaint = new Paint();
		this.blackPaint.setColor(Color.BLACK);
		this.blackPaint.setStyle(Paint.Style.FILL);
		this.blackPaint.setAntiAlias(true);
		this.strokePaint = new Paint();
		this.strokePaint.setStyle(Paint.Style.STROKE);
		this.strokePaint.setColor(Color.rgb(60, 60, 60));
		this.strokePaint.setStrokeWidth(2.0F);
		this.strokePaint.setAntiAlias(true);
		this.bitmapPaint = new Paint();
		this.bitmapPaint.setFilterBitmap(true);
		this.registerTileListener();
		this.emptyBitmap = mapView.loadAssetBitmap("empty.png", true);
	}

	public void registerTileListener()
	{
		// Gives tileLoader a listener that forwards each TileResult to onTileLoaded on whatever
		// thread delivers it.
		tileLoader.setTileListener(new TileCache.TileListener()
		{
			@Override
			public void onTileResult(TileCache.TileResult tile)
			{
				MapTileOverlay.this.onTileLoaded(tile);
			}
		});
	}

	public int bufferStep = 1;

	public void setBufferStep(int bufferStep)
	{
		this.bufferStep = bufferStep;
	}

	/**
	 * For example, a 1080-pixel width gives round(1080 / 512) = 2 tiles of margin per side in
	 * buildTile.
	 */
	public void setSize(int width, int height)
	{
		this.width = width;
		this.height = height;
	}

	/**
	 * Switches placeholders to a solid fill in the given color; the same paint also fills behind
	 * fallback tiles in drawTiles.
	 */
	public void setBackgroundColor(int color)
	{
		this.textured = false;
		this.fillPaint.setColor(color);
	}

	public static int getZoomLevel()
	{
		return zoomLevel;
	}

	/**
	 * Writes the shared static, so it changes the mode for every instance and for tasks that have
	 * not yet read it.
	 */
	public void setZoomLevel(int zoomLevel)
	{
		MapTileOverlay.zoomLevel = zoomLevel;
	}

	/**
	 * Must run before any draw or build, since those methods dereference projection without a null
	 * check.
	 */
	public void setTileSource(MapSource source, SdkConfig config)
	{
		this.tileSource = source;
		this.projection = config;
	}

	public void updateCenter(double lon, double lat, int zoom)
	{
		// Identical input does nothing, and a change is stored even while paused.
		if (this.latitude == lat && this.longitude == lon && this.zoom == zoom)
		{
			return;
		}

		this.latitude = lat;
		this.longitude = lon;
		this.zoom = zoom;

		if (paused)
		{
			return;
		}
		// containsPoint returns false only when the center sits well inside the current entry;
		// that entry still serves, so nothing is rebuilt, even if only the zoom changed.
		if (currentTile != null && !currentTile.containsPoint(this.latitude, this.longitude))
		{
			return;
		}
		// Cancelling stops the old task from publishing, but it still finishes its current
		// buildTile call on its own thread.
		if (currentTask != null)
		{
			currentTask.cancel();
			currentTask = null;
		}
		TileEntry tile = new TileEntry();
		tile.pending = true;
		currentTask = new TileFetchTask(this, tile, this.latitude, this.longitude, this.zoom);
		currentTask.start2();
	}

	/**
	 * Tests whether rectf1 encloses rectf2 for rectangles holding longitudes and latitudes, where
	 * top is compared as the larger value and bottom as the smaller, the reverse of screen order.
	 */
	public boolean containsRect(RectF rectf1, RectF rectf2)
	{
		boolean contained = true;
		boolean notContained = false;

		if (rectf1.left <= rectf2.left && rectf1.right >= rectf2.right && rectf1.bottom <= rectf2.bottom && rectf1.top >= rectf2.top)
			return contained;

		contained = notContained;

		return contained;
	}

	/**
	 * Converts the screen rectangle to tile space through mapView, then to a longitude/latitude
	 * rectangle, which is returned. With an entry available it draws that entry; otherwise it
	 * draws tile by tile and replaces the RefreshTask, so each call on that path starts a new
	 * thread.
	 */
	public RectF drawTileAt(Canvas canvas, DrawParams param)
	{
		canvas.drawColor(Color.rgb(236, 235, 233));

		float tileX = (float) this.projection.toTileX(param.zoom, this.longitude, this.latitude);
		float tileY = (float) this.projection.toTileY(param.zoom, this.longitude, this.latitude);
		float originX = param.originX;
		float originY = param.originY;
		Rect rect = new Rect();
		rect.set(0, 0, this.width, this.height);
		RectF viewRect = new RectF();
		this.mapView.computeVisibleRect(rect, originX, originY, tileX, tileY, viewRect);
		RectF rectf = new RectF();
		rectf.top = (float) this.projection.toLatitude(param.zoom, viewRect.left, viewRect.top);
		rectf.left = (float) this.projection.toLongitude(param.zoom, viewRect.left, viewRect.top);
		rectf.bottom = (float) this.projection.toLatitude(param.zoom, viewRect.right, viewRect.bottom);
		rectf.right = (float) this.projection.toLongitude(param.zoom, viewRect.right, viewRect.bottom);

		TileEntry entry;
		if (!paused && (entry = currentTile) != null)
		{
			float tileZoom = entry.zoomFactor;
			int drawZoom = param.zoom;
			// Picks the entry built at the drawn zoom: if currentTile was built at 15 and the draw
			// is at 16, leftTile, built at zoom + 1, is used; a missing neighbour leaves
			// currentTile.
			if (tileZoom < drawZoom)
			{
				if (this.leftTile != null)
				{
					entry = this.leftTile;
				}
			}
			else if (tileZoom > drawZoom)
			{
				if (this.rightTile != null)
				{
					entry = this.rightTile;
				}
			}
			// When the chosen entry does not cover the whole view, a wider entry from findTileAt
			// is drawn first so that the chosen one paints over it and the wider one fills the
			// uncovered edges.
			if (!containsRect(entry.bounds, rectf))
			{
				TileEntry entry1 = findTileAt(rectf);
				if (entry1 != null)
				{
					drawTileEntry(canvas, param, entry1);
				}
			}
			drawTileEntry(canvas, param, entry);
		}
		else
		{
			drawTiles(canvas, param);
			if (this.refreshTask != null)
			{
				this.refreshTask.cancel();
			}
			this.refreshTask = new RefreshTask(this.latitude, this.longitude, this.zoom);
			this.refreshTask.start3();
		}
		this.zoom = param.zoom;
		return rectf;
	}

	/**
	 * Stitches a grid of 512-pixel tiles around the point (x is longitude, y latitude) into the
	 * entry's bitmap and stores its tile range and geographic bounds. A bitmap is allocated only
	 * when the entry has none, so a reused entry keeps its earlier size.
	 */
	public TileEntry buildTile(double x, double y, int zoom, TileEntry tile, boolean flag)
	{
		if (this.tileLoader != null)
		{
			this.tileLoader.prepare();
		}
		float zoomValue = zoom;
		float px = (float) this.projection.toTileX(zoomValue, x, y);
		float py = (float) this.projection.toTileY(zoomValue, x, y);
		tile.loading = true;
		tile.zoomFactor = zoomValue;
		// Margin in tiles per side: width 1080 gives 2, and with flag it becomes 2 + (int)(2 *
		// 0.5) = 3, so the bitmap is 512 * (1 + 2 * 3) = 3584 pixels wide.
		int offx = Math.round((float)this.width / 512.0F);
		int offy = Math.round((float)this.height / 512.0F);
		int expandedX = (int)((float)offx * 0.5) + offx;
		int expandedY = (int)((float)offy * 0.5) + offy;

		if (flag)
		{
			offx = expandedX;
			offy = expandedY;
		}

		if (zoomLevel < 3)
		{
			offx = 0;
			offy = 0;
		}
		if (tile.bitmap == null)
		{
			tile.width = 512 * (1 + offx * 2);
			tile.height = 512 * (1 + offy * 2);
			tile.bitmap = Bitmap.createBitmap(tile.width, tile.height, Bitmap.Config.RGB_565);
		}
		Canvas c = new Canvas(tile.bitmap);
		c.drawColor(Color.WHITE);
		Rect rect = new Rect();
		RectF rectf = new RectF();
		Rect rect1 = new Rect();
		rect.set(0, 0, this.width, this.height);
		try
		{
			if (this.tileSource == null || this.tileSource.getStatus() > 0)
			{
				// Rows are flipped as (2^zoom - 1) - row, so tileRect.top exceeds bottom: at zoom
				// 15 with row 12700 and margin 3, top is 32767 - 12697 = 20070 and bottom is
				// 20064, giving ms = 7 rows.
				int i2 = (int)(Math.pow(2.0D, zoom) - 1.0D);
				int px1 = (int)px;
				int j2 = px1 - offx;
				int py1 = (int)py;
				int k2 = py1 - offy;
				int l2 = px1 + offx;
				int i3 = py1 + offy;
				tile.tileRect.set(j2, i2 - k2, l2, i2 - i3);
				tile.bounds.top = (float)this.projection.toLatitude(zoomValue, j2, k2);
				tile.bounds.left = (float)this.projection.toLongitude(zoomValue, j2, k2);
				// The +1 takes the far corner past the last tile, so the bounds cover that tile's
				// full extent.
				tile.bounds.bottom = (float)this.projection.toLatitude(zoomValue, l2 + 1, i3 + 1);
				tile.bounds.right = (float)this.projection.toLongitude(zoomValue, l2 + 1, i3 + 1);
				int js = (int)tile.tileRect.left;
				int is = (int)tile.tileRect.top;
				int ns = (int)tile.tileRect.right - (int)tile.tileRect.left + 1;
				int ms = (int)tile.tileRect.top - (int)tile.tileRect.bottom + 1;
				if (this.tileSource != null)
				{
					this.tileSource.getMaxZoom();
					for (int r2 = 0; r2 < ns; r2++)
					{
						for (int s2 = 0; s2 < ms; s2++)
						{
							int x1 = js + r2;
							int y1 = is - s2;
							float x2 = r2 * 512;
							float y2 = s2 * 512;
							String key = this.tileCache.tileKey(this.tileSource, x1, y1, zoom);
							// Memory first, then the network fetch; a key still missing is
							// recorded once in pendingKeys and its cell stays white.
							Bitmap bitmap = this.tileCache.getMemoryBitmap(key);
							if (bitmap == null)
							{
								bitmap = this.tileCache.getTileFromNetwork(null, this.tileSource, x1, y1, zoom, true);
								synchronized (this.pendingKeys)
								{
									if (bitmap == null && !this.pendingKeys.contains(key))
									{
										this.pendingKeys.add(key);
									}
								}
							}
							if (bitmap != null)
							{
								rect1.set(0, 0, 512, 512);
								rectf.set(x2, y2, x2 + 512, y2 + 512);
								c.drawBitmap(bitmap, rect1, rectf, this.bitmapPaint);
							}
						}
					}
				}
			}
		}
		catch (RuntimeException r2)
		{
			// Runtime exceptions propagate, other exceptions are ignored, and loading is cleared
			// either way.
			throw r2;
		}
		catch (Exception exception)
		{
		}
		finally
		{
			tile.loading = false;
		}
		return tile;
	}

	/**
	 * Walks the same grid as buildTile but draws nothing: each tile missing from both memory and
	 * getTile has its key added to pendingKeys once. task must be non-null, since cancellation is
	 * checked before every tile.
	 */
	public void preloadTiles(double x, double y, int zoom, RefreshTask task, boolean flag)
	{
		if (tileLoader != null)
		{
			tileLoader.prepare();
		}
		float zoomValue = zoom;
		float px = (float)this.projection.toTileX(zoomValue, x, y);
		float py = (float)this.projection.toTileY(zoomValue, x, y);
		int offx = Math.round((float)this.width / 512.0F);
		int offy = Math.round((float)this.height / 512.0F);
		int expandedX = (int)((float)offx * 0.5) + offx;
		int expandedY = (int)((float)offy * 0.5) + offy;
		if (flag)
		{
			offx = expandedX;
			offy = expandedY;
		}
		if (zoomLevel < 3)
		{
			offx = 0;
			offy = 0;
		}
		RectF rf = new RectF();
		Rect rect = new Rect();
		rect.set(0, 0, this.width, this.height);
		try
		{
			if (this.tileSource == null || this.tileSource.getStatus() > 0)
			{
				int i2 = (int)(Math.pow(2.0D, zoom) - 1.0D);
				int px1 = (int)px;
				int py1 = (int)py;
				rf.set(px1 - offx, i2 - (py1 - offy), px1 + offx, i2 - (py1 + offy));
				int xs = (int)rf.left;
				int ys = (int)rf.top;
				int ns = (int)rf.right - (int)rf.left + 1;
				int ms = (int)rf.top - (int)rf.bottom + 1;
				if (this.tileSource != null)
				{
					this.tileSource.getMaxZoom();
					for (int x2 = 0; x2 < ns; x2++)
					{
						for (int y2 = 0; y2 < ms; y2++)
						{
							if (RefreshTask.isCancelled(task))
							{
								return;
							}
							int x3 = xs + x2;
							int y3 = ys - y2;
							String key = this.tileCache.tileKey(this.tileSource, x3, y3, zoom);
							if (this.tileCache.getMemoryBitmap(key) == null
									&& this.tileCache.getTile(null, this.tileSource, x3, y3, zoom, true) == null)
							{
								synchronized (this.pendingKeys)
								{
									if (!this.pendingKeys.contains(key))
									{
										this.pendingKeys.add(key);
									}
								}
							}
						}
					}
				}
			}
		}
		catch (RuntimeException r)
		{
			throw r;
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * The fetch task's worker publishes through these setters while the drawing thread reads the
	 * same fields.
	 */
	public static TileEntry setCurrentTile(MapTileOverlay overlay, TileEntry tile)
	{
		overlay.currentTile = tile;
		return tile;
	}

	public static void requestInvalidate(MapTileOverlay overlay)
	{
		overlay.invalidateView();
	}

	public static TileEntry setLeftTile(MapTileOverlay overlay, TileEntry tile)
	{
		overlay.leftTile = tile;
		return tile;
	}

	public static TileEntry setRightTile(MapTileOverlay overlay, TileEntry tile)
	{
		overlay.rightTile = tile;
		return tile;
	}

	public static ArrayList getLoadedTiles(MapTileOverlay overlay)
	{
		return overlay.loadedTiles;
	}

	/**
	 * One stitched mosaic: bounds holds its longitude/latitude extent, tileRect the flipped tile
	 * range, zoomFactor the zoom it was built at, and width and height its bitmap size in pixels.
	 */
	public class TileEntry
	{
		public boolean pending = false;
		public Bitmap bitmap = null;
		public boolean loading = false;
		public boolean cached = false;
		public RectF bounds = new RectF();
		public RectF tileRect = new RectF();
		public GeoPoint point = new GeoPoint(0.0D, 0.0D);
		public int index = 0;
		public int zoomLevel = 0;
		public float zoomFactor = 0.0F;
		public int width = 0;
		public int height = 0;
		public boolean visible = true;
		public int state = 0; // 0: current zoom, 1: next zoom, -1: previous zoom

		public TileEntry()
		{
		}

		// false only when the point lies well inside the center area of the bounds
		public boolean containsPoint(double lat, double lon)
		{
			if (this.bounds.contains((float)lon, (float)lat))
			{
				// Compares the bounds' width and height with the point's signed offset from the
				// center; both ratios must be at least 3 for false, e.g. width 0.06 with the point
				// 0.01 left of center gives 6.
				float m = this.bounds.centerX() - (float)lon;
				float n = this.bounds.centerY() - (float)lat;
				float normalX = this.bounds.width() / m;
				float normalY = this.bounds.height() / n;
				if (!(normalX < 3.0F) && !(normalY < 3.0F))
				{
					return false;
				}
				return true;
			}
			else
			{
				return true;
			}
		}
	}

	/**
	 * Pairs a bitmap with the canvas position where drawTiles placed it.
	 */
	public class BitmapMarker
	{
		public Bitmap bitmap;
		public float x;
		public float y;

		public BitmapMarker(Bitmap bitmap, float x, float y)
		{
			this.bitmap = bitmap;
			this.x = x;
			this.y = y;
		}
	}

	/**
	 * Per-frame drawing inputs: tileSize is on-screen pixels per tile, originX and originY the
	 * rotation pivot and the screen point of the center, cacheOnly skips loading, renderMode 0
	 * trims columns and rows to the middle, and detailZoom picks a parent or child fallback.
	 */
	public static class DrawParams
	{
		public double latitude;
		public double longitude;
		public int zoom;
		public float detailZoom;
		public float rotation;
		public float tileSize;
		public float originX;
		public float originY;
		public boolean cacheOnly;
		public boolean notify;
		public int renderMode;
		public int tileFlags;
		public int revision;
	}

	public void onTileLoaded(TileCache.TileResult tile)
	{
		if (tile == null)
		{
			return;
		}
		// Builds its own key string, so pendingKeys removal works only where it matches the form
		// tileCache.tileKey produced.
		String key = tile.zoom + "_" + tile.x + "_" + tile.y + ".png";
		// Low memory only trims the memory cache, and the tile is dropped.
		if (tile.lowMemory)
		{
			if (this.tileCache != null)
			{
				this.tileCache.trimMemory();
			}
			return;
		}
		if (tile.failed)
		{
			// A failed result is re-queued until retryCount reaches 5; a result arriving with 4
			// goes back as 5, and one with 5 is dropped.
			if (tile.retryCount < 5)
			{
				tile.retryCount++;
				this.tileCache.loader.enqueue(tile);
			}
			return;
		}
		int count = tile.retryCount;
		if (this.rotationAngle != 0.0F)
		{
			if (tile.bitmap != null && tile.source == 0)
			{
				this.tileCache.putTile(key, tile.bitmap);
			}
			if (tile.zoom == this.zoom)
			{
				this.invalidateView();
			}
			return;
		}
		// Only source 0 results go into the memory cache and to disk; any arrival clears its
		// pending key, and a repaint follows only when it matches the current zoom.
		if (tile.bitmap != null)
		{
			if (tile.source == 0) {
				this.tileCache.putTile(key, tile.bitmap);
			}
			synchronized (this.pendingKeys)
			{
				if (this.pendingKeys.size() > 0 && this.pendingKeys.contains(key))
				{
					this.pendingKeys.remove(key);
				}
			}
			if (tile.source == 0)
			{
				tileCache.saveTileToDisk(key, tile.bitmap);
			}
			if (tile.zoom == this.zoom)
			{
				this.invalidateView();
			}
			return;
		}
		// No bitmap and no failure flag takes the same five-retry path as a failure.
		if (count < 5)
		{
			count++;
			tile.retryCount = count;
			this.tileCache.loader.enqueue(tile);
		}
	}

	/**
	 * Maps the view's geographic rectangle into the entry's bitmap pixels and draws that part over
	 * the rotated canvas; parts of the view outside the entry stay uncovered, because the
	 * destination shrinks instead.
	 */
	public void drawTileEntry(Canvas canvas, DrawParams params, TileEntry tile)
	{
		if (tile != null && tile.bitmap != null && canvas != null)
		{
			float zoomValue = zoom;
			float tileX = (float) this.projection.toTileX(zoomValue, params.longitude, params.latitude);
			float tileY = (float) this.projection.toTileY(zoomValue, params.longitude, params.latitude);

			float originX = params.originX;
			float originY = params.originY;
			Rect mapRect = new Rect();

			mapRect.set(0, 0, this.width, this.height);
			canvas.save();

			rotating = true;

			canvas.rotate(params.rotation, originX, originY);

			RectF viewRect = new RectF();

			this.mapView.computeVisibleRect(mapRect, originX, originY, tileX, tileY, viewRect);

			RectF viewBounds = new RectF();

			viewBounds.top = (float) this.projection.toLatitude(zoomValue, viewRect.left, viewRect.top);
			viewBounds.left = (float) this.projection.toLongitude(zoomValue, viewRect.left, viewRect.top);
			viewBounds.bottom = (float) this.projection.toLatitude(zoomValue, viewRect.right, viewRect.bottom);
			viewBounds.right = (float) this.projection.toLongitude(zoomValue, viewRect.right, viewRect.bottom);
			Rect srcRect = new Rect(0, 0, this.width, this.height);
			Rect dstRect = new Rect(0, 0, this.width, this.height);

			// Longitude scales linearly: tile width 3584, bounds 0.1 degrees wide, view left 0.02
			// degrees east of the tile's left gives source x 716.
			srcRect.left = (int) ((float) tile.width * (viewBounds.left - tile.bounds.left) / tile.bounds.width());
			// RectF.height() is bottom - top, negative when top holds the larger latitude, so
			// dividing by its negation gives a positive scale: top 37.60 and bottom 37.50 give
			// 0.10.
			srcRect.top = (int) ((float) tile.height * (tile.bounds.top - viewBounds.top) / - tile.bounds.height());
			srcRect.right = (int) ((float) tile.width * (viewBounds.right - tile.bounds.left) / tile.bounds.width());
			srcRect.bottom = (int) ((float) tile.height * (tile.bounds.top - viewBounds.bottom) / - tile.bounds.height());

			// clip the source rectangle to the tile bitmap and shrink the destination accordingly
			int left = srcRect.left;
			if (left < 0)
			{
				// If the view starts 100 source pixels left of the bitmap and the scale is 1, the
				// destination starts 100 pixels in and the source at 0.
				dstRect.left = (int) (Math.abs((float) left) * ((float) dstRect.width() / srcRect.width()));
				srcRect.left = 0;
			}

			int top = srcRect.top;
			if (top < 0)
			{
				dstRect.top = (int) (Math.abs((float) top) * ((float) dstRect.height() / srcRect.height()));
				srcRect.top = 0;
			}

			int right = srcRect.right;
			if (right > tile.width)
			{
				dstRect.right = this.width - (int) ((right - tile.width) * ((float) dstRect.width() / srcRect.width()));
				srcRect.right = tile.width;
			}

			int bottom = srcRect.bottom;
			if (bottom > tile.height)
			{
				dstRect.bottom = this.height - (int) ((bottom - tile.height) * ((float) dstRect.height() / srcRect.height()));
				srcRect.bottom = tile.height;
			}

			canvas.drawBitmap(tile.bitmap, srcRect, dstRect, this.bitmapPaint);
		}
	}

	/**
	 * The tileCount field, not the argument, sets the grid: size 512 with 8 cells gives 64-pixel
	 * cells, each filled and then overlaid with emptyBitmap at its corner, unscaled.
	 */
	public void drawPlaceholder(Canvas canvas, float x, float y, float size, boolean textured)
	{
		this.tileCount = (this.tileMode == 1 ? 4 : 8);
		if (!this.textured)
		{
			canvas.drawRect(x, y, x + size, y + size, this.fillPaint);
			return;
		}
		float csize = size / (float)this.tileCount;
		for (int i = 0; i < this.tileCount; i++)
		{
			for (int j = 0; j < this.tileCount; j++)
			{
				float cx = (float)i * csize + x;
				float cy = y + (float)j * csize;
				canvas.drawRect(cx, cy, cx + csize, cy + csize, this.fillPaint);
				canvas.drawBitmap(this.emptyBitmap, cx, cy, null);
			}
		}
	}

	/**
	 * Draws every visible tile straight from the cache, falling back to a placeholder and then a
	 * parent-zoom quarter; missing keys are recorded for loading. It does nothing when drawing is
	 * disabled globally or the source reports no ready status.
	 */
	public void drawTiles(Canvas canvas, DrawParams params)
	{
		if (!SdkConfig.drawEnabled)
			return;
		if (tileLoader != null)
		{
			this.tileLoader.prepare();
		}
		float tileSize = params.tileSize;
		int viewSize = this.tileMode == 1 ? 256 : 512;
		int drawZoom = params.zoom;
		float zoomValue = drawZoom;
		float centerX = (float) this.projection.toTileX(zoomValue, params.longitude, params.latitude);
		float centerY = (float) this.projection.toTileY(zoomValue, params.longitude, params.latitude);
		float originX = params.originX;
		float originY = params.originY;

		if (canvas == null)
			return;

		canvas.save();

		rotating = true;

		Rect mapRect = new Rect();
		mapRect.set(0, 0, this.width, this.height);
		canvas.rotate(params.rotation, originX, originY);

		try
		{
			RectF viewRect = new RectF();
			this.mapView.computeVisibleRect(mapRect, originX, originY, centerX, centerY, viewRect);
			MapSource source = this.tileSource;
			if (source != null && source.getStatus() <= 0)
				return;

			// A view spanning tile x 100.3 to 103.7 gives xs 100 and widthCount ceil(3.7) = 4, so
			// tiles 100 to 103.
			int xs = (int) Math.floor(viewRect.left);
			int ys = (int) Math.floor(viewRect.top);
			int widthCount = (int) Math.ceil(viewRect.right - xs);
			int heightCount = (int) Math.ceil(viewRect.bottom - ys);

			RectF tileRectF = new RectF();
			tileRectF.top = (float) this.projection.toLatitude(zoomValue, viewRect.left, viewRect.top);
			tileRectF.left = (float) this.projection.toLongitude(zoomValue, viewRect.left, viewRect.top);
			tileRectF.bottom = (float) this.projection.toLatitude(zoomValue, viewRect.right, viewRect.bottom);
			tileRectF.right = (float) this.projection.toLongitude(zoomValue, viewRect.right, viewRect.bottom);

			Rect tileSourceRect = new Rect();
			RectF tileDestRect = new RectF();

			if (this.tileSource != null)
			{
				int max = this.tileSource.getMaxZoom();
				int mapHorizontalCount = this.width / viewSize;
				int mapVerticalCount = this.height / viewSize;
				// Integer halves: widthCount 6 and 1080 / 512 = 2 give f25 = 3 - 1 = 2, so mode 0
				// skips column 0 and draws columns 1 to 5.
				float f23 = widthCount / 2 - mapHorizontalCount / 2;
				float f24 = heightCount / 2 - mapVerticalCount / 2;
				int f25 = (int) Math.ceil(f23);
				int f26 = (int) Math.ceil(f24);

				for (int tx = 0; tx < widthCount; tx++)
				{
					// in render mode 0 only the tiles around the visible area are drawn
					if (params.renderMode == 0 && (tx < f25 - 1 || tx > widthCount - f25 + 1))
						continue;

					for (int ty = heightCount - 1; ty > -1; ty--)
					{
						if (params.renderMode == 0 && (ty < f26 - 1 || ty > heightCount - f26 + 1))
							continue;

						int px1 = xs + tx;
						int py1 = ys + ty;
						// Centre at tile x 100.5 with tileSize 512 and originX 540 puts tile 100
						// at 540 - 256 = 284.
						float tileLeft = (px1 - centerX) * tileSize + originX;
						float tileTop = (py1 - centerY) * tileSize + originY;
						// Flips the row so keys use the same numbering as buildTile.
						int py3 = (int) (Math.pow(2.0D, drawZoom) - 1.0D) - py1;
						String key = this.tileCache.tileKey(this.tileSource, px1, py3, drawZoom);
						boolean isWithinMaxZoom = drawZoom <= max;
						Bitmap cachedBitmap = this.tileCache.getMemoryBitmap(key);

						if (cachedBitmap == null)
						{
							// The placeholder goes down first so the cell shows something even if
							// no bitmap is found.
							drawPlaceholder(canvas, tileLeft, tileTop, tileSize, false);
							Bitmap bitmap2 = null;

							if (!params.cacheOnly)
							{
								TileImageCache imgCache = this.tileCache;
								int limit;
								// Sizes the cache to the visible tile count: unrotated, minTiles
								// only grows, halved for mode 1; rotated, it is reset only from
								// the value 2.
								if (params.rotation == 0.0F)
								{
									int count = widthCount * heightCount;
									if (imgCache.minTiles < count)
									{
										imgCache.minTiles = count;
									}
									limit = this.tileMode == 1 ? imgCache.minTiles / 2 : imgCache.minTiles;
								}
								else
								{
									if (imgCache.minTiles == 2)
									{
										imgCache.minTiles = widthCount * heightCount;
									}
									limit = imgCache.minTiles;
								}
								imgCache.maxTiles = limit;

								if (zoomValue == params.zoom)
								{
									bitmap2 = this.tileCache.getTile(null, this.tileSource, px1, py3, drawZoom, true);
									String loadKey = this.tileCache.tileKey(this.tileSource, px1, py3, drawZoom);
									synchronized (this.pendingKeys)
									{
										if (bitmap2 == null && !this.pendingKeys.contains(loadKey))
										{
											this.pendingKeys.add(loadKey);
										}
									}
								}
							}

							if (bitmap2 == null)
							{
								// fall back to the parent or child zoom tile from memory
								String fallbackKey;
								// Fallback only from memory and only within the source's maximum
								// zoom: the parent at zoom - 1, or a child at zoom + 1.
								if (params.detailZoom <= this.zoom)
								{
									fallbackKey = this.tileCache.tileKey(this.tileSource, px1 / 2, py3 / 2, drawZoom - 1);
								}
								else
								{
									fallbackKey = this.tileCache.tileKey(this.tileSource, px1 * 2 + 1, py3 * 2 + 1, drawZoom + 1);
								}
								if (isWithinMaxZoom && fallbackKey != null)
								{
									bitmap2 = this.tileCache.getMemoryBitmap(fallbackKey);
								}
								if (bitmap2 != null)
								{
									if (params.detailZoom <= this.zoom)
									{
										// The parent's quarter is chosen by parity, e.g. column
										// 101 with 512-pixel tiles gives source x 256, its right
										// half; rows use the unflipped py1.
										int srcX = px1 % 2 * viewSize / 2;
										int srcY = py1 % 2 * viewSize / 2;
										tileSourceRect.set(srcX, srcY, viewSize / 2 + srcX, viewSize / 2 + srcY);
										tileDestRect.set(tileLeft, tileTop, tileLeft + tileSize, tileTop + tileSize);
										canvas.drawRect(tileDestRect, this.fillPaint);
										canvas.drawBitmap(bitmap2, tileSourceRect, tileDestRect, this.bitmapPaint);
										if (params.notify)
										{
											new BitmapMarker(bitmap2, tileLeft, tileTop);
										}
									}
									else if (params.renderMode == -1)
									{
										drawPlaceholder(canvas, tileLeft, tileTop, tileSize, false);
									}
								}
							}
							else
							{
								tileSourceRect.set(0, 0, viewSize, viewSize);
								tileDestRect.set(tileLeft, tileTop, tileLeft + tileSize, tileTop + tileSize);
								canvas.drawRect(tileDestRect, this.fillPaint);
								canvas.drawBitmap(bitmap2, tileSourceRect, tileDestRect, this.bitmapPaint);
								if (params.notify)
								{
									new BitmapMarker(bitmap2, tileLeft, tileTop);
								}
							}
						}
						else
						{
							tileSourceRect.set(0, 0, viewSize, viewSize);
							tileDestRect.set(tileLeft, tileTop, tileLeft + tileSize, tileTop + tileSize);
							canvas.drawBitmap(cachedBitmap, tileSourceRect, tileDestRect, this.bitmapPaint);
							if (params.notify)
							{
								new BitmapMarker(cachedBitmap, tileLeft, tileTop);
							}
						}
					}
				}
			}
			else
			{
				// Without a tile source, every visible cell gets a placeholder.
				for (int tx = 0; tx < widthCount; tx++)
				{
					for (int ty = 0; ty < heightCount; ty++)
					{
						drawPlaceholder(canvas, (tx + xs - centerX) * tileSize + originX, (ty + ys - centerY) * tileSize + originY, tileSize, false);
					}
				}
			}
		} catch (RuntimeException r) {
			throw r;
		} catch (Exception e) {
		}
	}

	/**
	 * postInvalidate may be called from a non-UI thread, so the fetch task's worker can request a
	 * redraw through it.
	 */
	public final void invalidateView()
	{
		this.mapView.postInvalidate();
	}

	// 바운드 영역안에 타일이 포함되어 있는지 확인
	public final TileEntry findTileAt(RectF bounds)
	{
		// Tries rightTile first, then loadedTiles oldest-first under the list's lock, returning
		// the first entry whose bounds enclose the area, or null.
		if (this.rightTile != null && this.containsRect(this.rightTile.bounds, bounds))
		{
			return this.rightTile;
		}
		synchronized (this.loadedTiles)
		{
			for (int i = 0; i < this.loadedTiles.size(); i++)
			{
				if (this.containsRect(((TileEntry)this.loadedTiles.get(i)).bounds, bounds))
				{
					return (TileEntry)this.loadedTiles.get(i);
				}
			}
		}
		return null;
	}
}
