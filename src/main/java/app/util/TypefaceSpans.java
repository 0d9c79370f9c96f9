package app.util;

import android.graphics.Typeface;
import android.text.style.TypefaceSpan;

/**
 * Factory helpers for {@link TypefaceSpan} instances.
 */
public abstract class TypefaceSpans {

    /**
     * Creates a new {@link TypefaceSpan} using the given typeface.
     */
    public static TypefaceSpan create(Typeface typeface) {
        // The TypefaceSpan(Typeface) constructor needs API level 28 or higher.
        return new TypefaceSpan(typeface);
    }
}
