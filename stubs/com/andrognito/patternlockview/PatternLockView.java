/*
 * Stand-in for the PatternLockView library (com.andrognito.patternlockview is not served on Maven
 * Central): a view, with the members this app calls.
 */
package com.andrognito.patternlockview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PatternLockView extends View {

    public PatternLockView(Context context) {
        super(context);
    }

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
