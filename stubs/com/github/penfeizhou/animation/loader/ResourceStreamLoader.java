package com.github.penfeizhou.animation.loader;

import android.content.Context;

import java.io.InputStream;

/**
 * Stand-in for the animation library's raw-resource loader (see GifDrawable): opens the app's raw
 * resource as a stream.
 */
public class ResourceStreamLoader {
    private final Context context;
    private final int resId;

    public ResourceStreamLoader(Context context, int resId) {
        this.context = context.getApplicationContext();
        this.resId = resId;
    }

    public InputStream getInputStream() {
        return context.getResources().openRawResource(resId);
    }
}
