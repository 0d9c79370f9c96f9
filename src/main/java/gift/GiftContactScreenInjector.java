/*
 * Writes the graph's ImageLoader into a GiftContactScreen's field; init() reads it, so this must
 * happen before init().
 */
package gift;

import giftcontact.GiftContactScreen;
import app.image.ImageLoader;

/** Sets GiftContactScreen's injected members. */
public final class GiftContactScreenInjector {
    private GiftContactScreenInjector() {
    }

    public static void injectImageLoader(GiftContactScreen instance, ImageLoader value) {
        instance.imageLoader = value;
    }
}
