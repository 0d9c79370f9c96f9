package footer;

import android.app.Activity;
import com.sk.benepia.ui.footer.BenepiaMainFooterPayment;

/** Builds BenepiaMainFooterPayment for the graph; its members are injected afterwards. */
public final class BenepiaMainFooterPaymentFactory {
    private BenepiaMainFooterPaymentFactory() {
    }

    public static BenepiaMainFooterPayment newInstance(Activity activity) {
        return new BenepiaMainFooterPayment(activity);
    }
}
