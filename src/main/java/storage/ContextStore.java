package storage;

import android.app.Application;
import android.content.Context;

/** Keeps the application context, which outlives any one activity. */
public class ContextStore {
    public final Context context;

    public ContextStore(Application application) {
        this.context = application;
    }
}
