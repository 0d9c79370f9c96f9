// Stand-in for the map SDK's tile memory cache (not served): an LRU of bitmaps sized in kilobytes.
package rg;

import android.graphics.Bitmap;
import android.util.LruCache;

public class LruBitmapCache extends LruCache<String, Object> {
    public LruBitmapCache(int maxKilobytes) {
        super(maxKilobytes);
    }

    @Override
    protected int sizeOf(String key, Object value) {
        if (value instanceof Bitmap) {
            return Math.max(1, ((Bitmap) value).getByteCount() / 1024);
        }
        return 1;
    }

    public void clear() {
        evictAll();
    }
}
