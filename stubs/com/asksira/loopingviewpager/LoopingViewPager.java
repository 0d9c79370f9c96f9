/*
 * Stand-in for the LoopingViewPager library (com.asksira.android:loopingviewpager is not served on
 * Maven Central): a ViewPager that, with a LoopingPagerAdapter, jumps from the extra end pages to
 * the real first/last page so paging wraps around.
 */
package com.asksira.loopingviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class LoopingViewPager extends ViewPager {

    public LoopingViewPager(Context context) {
        this(context, null);
    }

    public LoopingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (state != SCROLL_STATE_IDLE) {
                    return;
                }
                PagerAdapter adapter = getAdapter();
                if (!(adapter instanceof LoopingPagerAdapter) || !((LoopingPagerAdapter<?>) adapter).isInfinite()) {
                    return;
                }
                int count = adapter.getCount();
                if (count < 3) {
                    return;
                }
                // The extra end pages are copies; settle on the real page without animation.
                if (getCurrentItem() == 0) {
                    setCurrentItem(count - 2, false);
                } else if (getCurrentItem() == count - 1) {
                    setCurrentItem(1, false);
                }
            }
        });
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof LoopingPagerAdapter && ((LoopingPagerAdapter<?>) adapter).isInfinite()
                && adapter.getCount() > 2) {
            setCurrentItem(1, false);
        }
    }

    // This stand-in does not scroll by itself, so there is nothing to pause or resume.
    public void pauseAutoScroll() {
    }

    public void resumeAutoScroll() {
    }
}
