/*
 * Stand-in for the LoopingViewPager library's adapter (com.asksira.android:loopingviewpager is not
 * served on Maven Central). With isInfinite and more than one item, a copy of the last item comes
 * first and a copy of the first item last, so the pager can wrap around.
 */
package com.asksira.loopingviewpager;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public abstract class LoopingPagerAdapter<T> extends PagerAdapter {
    protected List<T> itemList;
    protected boolean isInfinite;

    public LoopingPagerAdapter(List<T> itemList, boolean isInfinite) {
        this.itemList = itemList;
        this.isInfinite = isInfinite;
    }

    protected abstract View inflateView(int viewType, @NonNull ViewGroup container, int listPosition);

    protected abstract void bindView(@NonNull View convertView, int listPosition, int viewType);

    public List<T> getItemList() {
        return itemList;
    }

    public int getListCount() {
        return itemList == null ? 0 : itemList.size();
    }

    private boolean loops() {
        return isInfinite && getListCount() > 1;
    }

    /** The item shown at a pager position, with the two wrap-around copies mapped back. */
    public int getListPosition(int position) {
        if (!loops()) return position;
        if (position == 0) return getListCount() - 1;
        if (position == getListCount() + 1) return 0;
        return position - 1;
    }

    @Override
    public int getCount() {
        return loops() ? getListCount() + 2 : getListCount();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        int listPosition = getListPosition(position);
        View view = inflateView(0, container, listPosition);
        bindView(view, listPosition, 0);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
