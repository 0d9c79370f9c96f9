package di;

import android.content.Context;
import android.view.LayoutInflater;

import io.zalvitra.message.inappmessage.model.InAppMessage;

/** Supplies the message and inflater every in-app message view is built from. */
public class InAppViewModule {
    private final InAppMessage message;
    private final Context context;

    public InAppViewModule(InAppMessage message, Context context) {
        this.message = message;
        this.context = context;
    }

    public InAppMessage provideMessage() {
        return message;
    }

    public LayoutInflater provideInflater() {
        return LayoutInflater.from(context);
    }
}
