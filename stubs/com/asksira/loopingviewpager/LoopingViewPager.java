/*
 * Stand-in for the LoopingViewPager library (com.asksira.android:loopingviewpager is not served on
 * Maven Central): a ViewPager, with the members this app calls.
 */
package com.asksira.loopingviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class LoopingViewPager extends ViewPager {

    public LoopingViewPager(Context context) {
        super(context);
    }

    public LoopingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean autoScrollPaused;

    // This stand-in does not scroll by itself; pause and resume only record the state.
    public void pauseAutoScroll() {
        autoScrollPaused = true;
    }

    public void resumeAutoScroll() {
        autoScrollPaused = false;
    }

    public boolean isAutoScrollPaused() {
        return autoScrollPaused;
    }
}
