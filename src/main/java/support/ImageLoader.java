/*
 * Downloads an image and decodes it into a Bitmap, sharing the null-and-empty check from
 * StringHelper and the ZalvitraLog warnings with the rest of the SDK.
 */
package support;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.log.ZalvitraLog;

/** Loads a notification image from its URL; null when it cannot be had. */
public class ImageLoader {

    public static final String TAG = ZalvitraLog.createTag(ImageLoader.class);

    public Bitmap load(String url) {
        // An empty or null URL returns null without opening any connection.
        if (StringHelper.isEmpty(url)) return null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try (InputStream in = connection.getInputStream()) {
                // decodeStream returns null for bytes that are not an image, so a non-image answer
                // also ends as null. An error status makes getInputStream throw, which is caught
                // below.
                return BitmapFactory.decodeStream(in);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            // The failure is logged along with the URL and then swallowed, so callers only ever
            // see null.
            ZalvitraLog.warnWithCause(TAG, "Could not load image " + url, e);
            return null;
        }
    }
}
