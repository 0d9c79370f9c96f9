/*
 * Builds map tile sources. setBasePath stores a server root with "/tms/" appended, and
 * createDefaultSource joins it with a fixed hd_tile path into a TileSource. A TileSource holds a
 * zoom range, tile-size values, a URL template and its own SdkConfig, and it turns tile
 * coordinates into URLs with MessageFormat. Equality and hashing depend on the id string alone.
 */
package com.skt.Tmap;

import java.text.MessageFormat;

import rg.MapSource;
import rg.SdkConfig;

public abstract class TileSources {

    /**
     * Static and shared by all callers; it stays null until setBasePath runs.
     */
    public static String baseUrl;

    public static void setBasePath(String tmsUrl) {
        // A root "x" becomes "x/tms/", so the default template reads
        // "x/tms/1.0.0/hd_tile/{0}/{1}/{2}.png"; a root ending in "/" gives a double slash.
        baseUrl = tmsUrl + "/tms/";
    }

    public static TileSource createDefaultSource() {
        // baseUrl is read only here, so call setBasePath first. Later calls do not change this
        // source. getTileSize reads the maxRetries slot, so 512 goes there: minZoom 8, tile size
        // 512, maxZoom 19.
        return new TileSource("Tmap", baseUrl + "1.0.0/hd_tile/{0}/{1}/{2}.png", ".png", 8, 512, 19, 3, 18000);
    }

    public static class TileSource implements MapSource {
        public int minZoom = 0;
        public int maxZoom = 0;
        public int tileSize = 0;
        public int direction = 0;
        public String id = "";
        public String urlTemplate = "";
        public boolean cacheable = false;
        public int maxRetries = 0;
        public int timeoutMillis = 0;
        public SdkConfig cache = null;
        public String extension = "";

        public TileSource(String tileName, String urlTemplate, String extension, int minZoom, int maxRetries, int maxZoom, int tileSize, int timeoutMillis) {
            // Defaults to direction 0, which becomes 1, and to cacheable true.
            this(tileName, urlTemplate, extension, minZoom, maxRetries, maxZoom, tileSize, timeoutMillis, 0, true);
        }

        public TileSource(String id, String urlTemplate, String extension, int minZoom, int maxRetries, int maxZoom, int tileSize, int timeoutMillis, int direction, boolean cacheable) {
            this.minZoom = minZoom;
            this.maxZoom = maxZoom;
            this.tileSize = tileSize;
            // A direction argument of 0 maps to 1, anything else to -1.
            this.direction = direction == 0 ? 1 : -1;
            this.urlTemplate = urlTemplate;
            this.cacheable = cacheable;
            this.extension = extension;
            this.timeoutMillis = timeoutMillis;
            // Each source gets its own new SdkConfig, which getCache returns.
            this.cache = new SdkConfig();
            this.id = id;
            this.maxRetries = maxRetries;
        }

        @Override
        public int getDirection() {
            return this.direction;
        }

        @Override
        public int getTileSize() {
            return this.maxRetries;
        }

        @Override
        public void setTileSize(int tileSize) {
            this.maxRetries = tileSize;
        }

        @Override
        public int getMinZoom() {
            return this.minZoom;
        }

        @Override
        public SdkConfig getCache() {
            return this.cache;
        }

        @Override
        public int getMaxZoom() {
            return this.maxZoom;
        }

        /** The view asks for more levels as the screen needs them; never past 19 or below minZoom. */
        @Override
        public void setZoomLevels(int zoomLevels) {
            // The value only ever grows. With minZoom 8 and maxZoom 12, a request for 15 gives 15,
            // a request for 10 keeps 12 and a request for 25 stops at 19.
            this.maxZoom = Math.max(this.minZoom, Math.min(19, Math.max(this.maxZoom, zoomLevels)));
        }

        /** 1 while tiles can be asked for (a URL template is set), else 0. */
        @Override
        public int getStatus() {
            return this.urlTemplate == null || this.urlTemplate.isEmpty() ? 0 : 1;
        }

        @Override
        public String getExtension() {
            return this.extension;
        }

        @Override
        public String getTileUrl(int y, int x, int z) {
            // The numbers are turned into strings first, so MessageFormat does not apply locale
            // grouping such as "12,345" to large tile indices.
            String str = "" + z;
            String str2 = "" + y;
            String str3 = "" + x;
            String str4 = this.urlTemplate;
            if (str4 == null) {
                return null;
            }
            // The arguments arrive as y, x, z but fill {0}, {1}, {2} as z, y, x, so getTileUrl(5,
            // 7, 3) ends in "3/5/7.png".
            return MessageFormat.format(str4, str, str2, str3);
        }

        @Override
        public int hashCode() {
            String str = this.id;
            // Hashing only the id matches equals; a null id hashes to 31.
            return 31 + (str == null ? 0 : str.hashCode());
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null) {
                return false;
            }
            // Exact class comparison means a subclass instance never equals a plain TileSource,
            // even with the same id.
            if (getClass() != obj.getClass()) {
                return false;
            }
            TileSource tileSource = (TileSource) obj;
            String str = this.id;
            // Two sources whose ids are both null count as equal.
            if (str == null) {
                if (tileSource.id != null) {
                    return false;
                }
            } else if (!str.equals(tileSource.id)) {
                return false;
            }
            return true;
        }
    }
}
