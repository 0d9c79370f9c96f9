// Stand-in for the map SDK's tile loader (not served): loads queued tiles from disk or the tile
// server on worker threads and hands each result to the listener.
package com.skt.Tmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import rg.MapSource;

public class TileCache {

    public interface TileListener {
        void onTileResult(TileResult tile);
    }

    /** A tile's load, and its outcome once loaded. */
    public static class TileResult {
        public String url;
        public String fileName;
        public String localPath;
        public MapSource mapSource;
        public int x;
        public int y;
        public int zoom;
        /** 0 for a tile of the map source itself. */
        public int source;
        public Bitmap bitmap;
        public boolean failed;
        public boolean lowMemory;
        public int retryCount;
    }

    public class TileRequest extends TileResult {
        public TileRequest(Object tag, String url, String localPath, String fileName, MapSource mapSource,
                           int x, int y, int zoom, int source) {
            this.url = url;
            this.localPath = localPath;
            this.fileName = fileName;
            this.mapSource = mapSource;
            this.x = x;
            this.y = y;
            this.zoom = zoom;
            this.source = source;
        }
    }

    /** Lets BitmapFactory read a network stream that delivers its bytes in pieces. */
    public static class TileStreamWrapper extends FilterInputStream {
        public TileStreamWrapper(InputStream in) {
            super(in);
        }

        @Override
        public long skip(long n) throws IOException {
            long skipped = 0;
            while (skipped < n) {
                long step = in.skip(n - skipped);
                if (step == 0) {
                    if (read() < 0) {
                        break;
                    }
                    step = 1;
                }
                skipped += step;
            }
            return skipped;
        }
    }

    private final ThreadPoolExecutor workers =
            new ThreadPoolExecutor(2, 2, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    private volatile TileListener listener;

    /** The view is gone: no more loads. */
    public void release() {
        listener = null;
        workers.shutdownNow();
    }

    public void setTileListener(TileListener listener) {
        this.listener = listener;
    }

    /** Drops the loads not yet started: a new frame asks for the tiles it needs again. */
    public void prepare() {
        workers.getQueue().clear();
    }

    public void loadFromDisk(final TileResult tile) {
        workers.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    tile.bitmap = BitmapFactory.decodeFile(tile.localPath);
                    tile.failed = tile.bitmap == null;
                } catch (OutOfMemoryError e) {
                    tile.lowMemory = true;
                }
                deliver(tile);
            }
        });
    }

    public void queueDownload(final TileResult tile) {
        workers.execute(new Runnable() {
            @Override
            public void run() {
                InputStream stream = null;
                try {
                    stream = new URL(tile.url).openStream();
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    tile.bitmap = BitmapFactory.decodeStream(new TileStreamWrapper(stream), null, options);
                    tile.failed = tile.bitmap == null;
                } catch (IOException | SecurityException e) {
                    tile.failed = true;
                } catch (OutOfMemoryError e) {
                    tile.lowMemory = true;
                } finally {
                    rg.SdkConfig.closeQuietly(stream);
                }
                deliver(tile);
            }
        });
    }

    /** A retry: from disk when the tile is stored there, else from the server. */
    public void enqueue(TileResult tile) {
        tile.failed = false;
        if (tile.localPath != null) {
            loadFromDisk(tile);
        } else if (tile.url != null) {
            queueDownload(tile);
        }
    }

    private void deliver(TileResult tile) {
        TileListener l = listener;
        if (l != null) {
            l.onTileResult(tile);
        }
    }
}
