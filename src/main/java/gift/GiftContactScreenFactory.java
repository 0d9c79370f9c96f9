package gift;

import android.app.Activity;
import android.content.Context;
import giftcontact.GiftContactScreen;

/** Builds GiftContactScreen for the graph; its members are injected afterwards. */
public final class GiftContactScreenFactory {
    private GiftContactScreenFactory() {
    }

    public static GiftContactScreen newInstance(Context context, Activity activity) {
        return new GiftContactScreen(context, activity);
    }
}
