/*
 * Caches map tile bitmaps in two tiers: an in-memory LRU cache keyed by names such as zoom_h_v
 * plus an extension, and a directory of image files under cacheDir whose names are tracked in
 * diskFileNames. fetchTile checks memory first, then builds a TileRequest and either downloads the
 * image itself (downloadTile) or passes it to the loader through requestTile, which reads from
 * disk or queues a download. putTile and saveTileToDisk fill the two tiers; downloadTile returns
 * its bitmap without storing it, so filling the caches is left to the caller. The constructor
 * sizes the memory cache from the display and empties both tiers, so every instance starts cold.
 */
package com.skt.Tmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.view.WindowManager;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Tile 지도 이미지 캐시.
 * 1단 Memory 2단 Local 캐시
 */
public class TileImageCache {
	/**
	 * Directory of tile files, set in the constructor from dataRoot and mapId; clearDiskCache,
	 * refreshDiskIndex and saveTileToDisk all work inside it.
	 */
	public String cacheDir = null;
	public String dataRoot = "/data/data/";
	public String mapId = "";
    public rg.LruBitmapCache memoryCache = null;
    public int maxTiles = 2;
    public int minTiles = 4;
    /**
     * Names of the files in cacheDir that requestTile and downloadTile treat as disk hits. List
     * order is insertion order, which saveTileToDisk uses to evict the oldest names first, and the
     * list is also the monitor that saveTileToDisk locks.
     */
    public ArrayList diskFileNames = new ArrayList();
    /**
     * Shared buffer reused by tileKey; tileKey is synchronized so concurrent callers don't
     * interleave appends into it.
     */
    public StringBuilder keyBuilder = new StringBuilder(40);
    
    public TileCache loader;
    // Set by the view (compass mode, tile type); kept for the requests that follow.
    public int requestMode = 0;
    public int defaultMode = 0;
    public int tileType = 0;

    public void setTileType(int tileType) {
        this.tileType = tileType;
    }

    /**
     * Builds zoom_h_v followed by the source's extension, or ".jpg" when no source is given; e.g.
     * zoom 15, h 27950, v 12700 and a null source give "15_27950_12700.jpg".
     */
    public synchronized String tileKey(rg.MapSource gmapSource, int nHCoord, int nVCoord, int nZoom) {
        keyBuilder.setLength(0);
        return keyBuilder.append(nZoom).append('_').append(nHCoord).append('_').append(nVCoord)
                .append(gmapSource == null ? ".jpg" : gmapSource.getExtension()).toString();
    }
    
    /**
     * Empties both tiers in turn: the memory cache via trimMemory, then every file in cacheDir,
     * then the name index, so no indexed name is left pointing at a deleted file.
     */
    public void clearDiskCache() {
    	 trimMemory();
    	 File cDir = new File(cacheDir);
    	 if (cDir.isDirectory()) {
    		 // listFiles can return null on an I/O error; the guard skips deletion then, but the
    		 // index is still cleared below.
    		 if(cDir.listFiles() != null && cDir.listFiles().length > 0) {
	    		 File[] entryList = cDir.listFiles();
	    		 for (File entry : entryList ) {
	                  entry.delete();
	             }
    		 }
    	 }
    	 diskFileNames.clear();
    }
	
	/**
	 * cacheDir must be assigned before clearDiskCache runs at the end, since that call lists and
	 * deletes files in it.
	 */
	public TileImageCache(Context c, String mapId, TileCache loader) {
		this.loader = loader;
		this.mapId = mapId;
		this.cacheDir = this.dataRoot + this.mapId + "/skttiles_hd";
		
		final WindowManager wm = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
        final Point p = new Point();
        wm.getDefaultDisplay().getSize(p);
        // Uses the longer screen side in pixels, so orientation doesn't change the cache size.
        double maxLCD = p.x < p.y ? p.y : p.x;

        // 화면 크기에 맞춘 메모리 캐시 크기
        double tiles = Math.ceil(maxLCD / 1024.0);
        // Worked example: a 1080x1920 display gives maxLCD 1920, tiles = ceil(1920/1024) = 2, side
        // = (2+2+1)*4 = 20, and the cache is created with 1024*20*20 = 409600.
        double side = (tiles + tiles + 1.0) * 4.0;
        this.memoryCache = new rg.LruBitmapCache((int) (1024.0 * side * side)) {
        };

        // init memory cache
        clearDiskCache();
	}
    
    /**
     * Returns null in every case. A disk hit sets localPath and passes the request to
     * loader.loadFromDisk; a memory miss with a URL goes to loader.queueDownload; a memory hit, or
     * a miss without a URL, does nothing.
     */
    public final Bitmap requestTile(TileCache.TileRequest request){
    	if (request.fileName == null) {
        	return null;
        }

        if (diskFileNames.contains(request.fileName)) {
        	request.localPath = cacheDir + "/" + request.fileName;
            loader.loadFromDisk(request);
        }else{
        	if(memoryCache.get(request.fileName) == null){
        		if (request.url != null) {
        			this.loader.queueDownload(request);
        		}
        	}
        }

        return null;
    }
	
    /**
     * Tile image loaded from url.
     */
    public final Bitmap downloadTile(TileCache.TileRequest request) {
    	// Non-null only when the tile is neither indexed on disk nor in memory and the URL
    	// download decodes. A disk hit goes to the loader and a memory hit returns null here.
    	Bitmap bitmap = null;
    	if (request.fileName == null) {
    		return null;
    	}

        if (diskFileNames.contains(request.fileName)) {
        	request.localPath = cacheDir + "/" + request.fileName;
            loader.loadFromDisk(request);
        } else {
            if (memoryCache.get(request.fileName) == null) {
            	if (request.url != null) {
                    try {
                        InputStream stream = FirebasePerfUrlConnection.openStream(new URL(request.url));
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // RGB_565 uses two bytes per pixel instead of four and drops alpha,
                        // halving memory for opaque tiles.
                        options.inPreferredConfig = Bitmap.Config.RGB_565;
                        bitmap = BitmapFactory.decodeStream(
                                new TileCache.TileStreamWrapper(stream), null,
                                options);
                        // Exceptions from opening or decoding are swallowed, leaving bitmap null
                        // for the caller.
                        if (stream != null) {
                            rg.SdkConfig.closeQuietly(stream);
                        }
                    } catch (IOException | SecurityException e) {
                    }
                }
            }
        }
        return bitmap;
    }
    
    public Bitmap getTileWithOptions(String key, rg.MapSource gmapSource, int nHCoord, int nVCoord, int nZoom, boolean bFromMemory, boolean bFromNet, boolean enableDisk) {
    	return this.fetchTile(key, gmapSource, nHCoord, nVCoord, nZoom, bFromMemory, bFromNet, enableDisk, false);
    }

    /**
     * A memory hit returns the cached bitmap directly; a null key is first derived with tileKey.
     * On a miss, the URL is built from gmapSource only when bFromMemory is true, so gmapSource
     * must then be non-null, and a false value sends a null URL so nothing is fetched from the
     * network. bFromNet picks downloadTile, a synchronous download that returns the bitmap, over
     * requestTile, which hands off to the loader and returns null.
     */
    public synchronized Bitmap fetchTile(String key, rg.MapSource gmapSource, int nHCoord, int nVCoord, int nZoom, boolean bFromMemory, boolean bFromNet, boolean enableDisk, boolean foreground) {
    	if (key == null) {
            key = tileKey(gmapSource, nHCoord, nVCoord, nZoom);
        }

        if (memoryCache.get(key) == null) {
        	String url = null;
            if (bFromMemory) {
                url = gmapSource.getTileUrl(nHCoord, nVCoord, nZoom);
            }

            final TileCache.TileRequest request = this.loader. new TileRequest(null, url, null, key, gmapSource, nHCoord,
                    nVCoord, nZoom, 0);

            if (bFromNet) {
                return downloadTile(request);
            }
            return requestTile(request);
        } else {
        	return (Bitmap)memoryCache.get(key);
        }
    }

    /**
     * Loader path with bFromNet false, so a miss returns null here.
     */
    public Bitmap getTile(String key, rg.MapSource gmapSource, int nHCoord, int nVCoord, int nZoom, boolean bFromMemory) {
        return getTileWithOptions(key, gmapSource, nHCoord, nVCoord, nZoom, bFromMemory, false, true);
    }

    /**
     * Direct-download path: on a miss with bFromMemory true, the download runs on the calling
     * thread.
     */
    public Bitmap getTileFromNetwork(String key, rg.MapSource gmapSource, int nHCoord, int nVCoord, int nZoom, boolean bFromMemory) {
        return getTileWithOptions(key, gmapSource, nHCoord, nVCoord, nZoom, bFromMemory, true, true);
    }
    
    /**
     * Wraps memoryCache.get so any exception from the cache, such as a failed cast, comes back as
     * null.
     */
    public Bitmap getMemoryBitmap(String inKey) {
        try {
            return (Bitmap)memoryCache.get(inKey);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Writes on a new thread for each call, so this returns before the file exists; the key joins
     * the index only after the PNG is written and the stream closed.
     */
    public void saveTileToDisk(final String key, final Bitmap inData) {
		Thread th = new Thread() {
			public void run() {
				// 내부적 lock 을 추가 한다.
		        synchronized (diskFileNames) {
					// Eviction: once more than 30 names are indexed, the first 10 (oldest
					// inserted) are deleted from disk and from the index; e.g. 31 names drop to 21
					// before the new file is added. Any exception ends the loop early.
					if ( diskFileNames.size() > 30 ) {
						int i=0;
						while( i < 10 ) {
							try {
								String path = cacheDir + "/" + (String)diskFileNames.get(0);
								File fout = new File(path);
								fout.delete();
								diskFileNames.remove(0);	
								i++;
							}catch(Exception e ) {
								break;
							}
						}
					}

		    		// Keys already indexed are skipped, so an existing file is not rewritten with
		    		// a newer bitmap.
		    		if (diskFileNames.contains(key) == false) {
		    			try {
		    				FileOutputStream out = new FileOutputStream(cacheDir + "/" + key);
		    				try {
		    					// PNG is lossless, so the quality argument 60 does not change the
		    					// output.
		    					inData.compress(Bitmap.CompressFormat.PNG, 60, out); 
		    				} finally {
		    					out.close();
		    				}
		    				// Reached only after compress and close succeed; a checked exception
		    				// skips this and leaves the key out of the index, while runtime
		    				// exceptions are rethrown on the worker thread.
		    				diskFileNames.add(key);
		    			}catch( RuntimeException e)	{
		    				throw e;
		    			} catch(Exception e) {
		    			}
		    		}
		        }
			}
		};
		th.start();
	}

    /**
     * Drops every memory entry; clearDiskCache calls this before deleting files.
     */
    public void trimMemory() {
        if (memoryCache.size() > 0) {
        	memoryCache.clear();
        }
    }
    
    /**
     * Clears the index and deletes the files in cacheDir, then re-indexes whatever the directory
     * still holds, so the index matches the files left after deletion.
     */
    public void refreshDiskIndex(int zoomLevel) {
            diskFileNames.clear();

            File cDir = new File(cacheDir);
            if (cDir.isDirectory()) {
            	if(cDir.listFiles() != null && cDir.listFiles().length > 0) {
           		 	File[] entryList = cDir.listFiles();
           		 	for (File entry : entryList ) {
           		 		entry.delete();
           		 	}
                }
            }

            cDir = new File(cacheDir);
            // Creates the directory when absent so saveTileToDisk can write into it; otherwise
            // each remaining file is indexed by name.
            if (cDir.isDirectory() == false) {
                cDir.mkdirs();
            }else{
                File[] entryList = cDir.listFiles();
                if (entryList != null && entryList.length > 0) {
                    for (File entry : entryList ) {
                        diskFileNames.add(entry.getName());
                    }
                }
            }
    }
	
	/**
	 * Before inserting, removes entries beyond SdkConfig.maxMemoryEntries in the snapshot's key
	 * iteration order; e.g. with a limit of 50 and 53 entries, three keys go. Trimming runs before
	 * the put, so the cache can hold limit + 1 entries afterwards.
	 */
	public void putTile(String key, Bitmap bitmap) {
		if ( this.memoryCache.snapshot().entrySet().size() > rg.SdkConfig.maxMemoryEntries ) {
        	int size = this.memoryCache.snapshot().entrySet().size() - rg.SdkConfig.maxMemoryEntries;
        	Iterator<String> iter = this.memoryCache.snapshot().keySet().iterator();
        	while(size > 0 && iter.hasNext()) {
        		this.memoryCache.remove(iter.next());
        		size--;
        	}
        }

        try {
        	synchronized (this.memoryCache) {
        		// Put-if-absent under the cache's monitor: an existing bitmap for the key is kept
        		// and the new one is not stored.
        		if (this.memoryCache.get(key) == null) {
        			this.memoryCache.put(key, bitmap);
        		}
        	}
        } catch (Exception e) {
            // Failures are only logged; the tile then stays out of memory.
            e.printStackTrace();
        }
	}
}
