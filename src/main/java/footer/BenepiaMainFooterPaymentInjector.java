/*
 * Writes the graph's ImageLoader straight into a BenepiaMainFooterPayment's field once
 * BenepiaMainFooterPaymentFactory has built it.
 */
package footer;

import com.sk.benepia.ui.footer.BenepiaMainFooterPayment;
import app.image.ImageLoader;

/** Sets BenepiaMainFooterPayment's injected members. */
public final class BenepiaMainFooterPaymentInjector {
    private BenepiaMainFooterPaymentInjector() {
    }

    public static void injectImageLoader(BenepiaMainFooterPayment instance, ImageLoader value) {
        instance.imageLoader = value;
    }
}
