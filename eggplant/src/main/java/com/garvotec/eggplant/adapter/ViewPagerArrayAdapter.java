/*
 * PagerAdapter whose pages are the given ViewPager instances, each one also serving as its own
 * page key. instantiateItem adds the pager to the container at full size and returns it.
 * destroyItem removes it, and isViewFromObject matches by identity.
 */
package com.garvotec.eggplant.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class ViewPagerArrayAdapter extends PagerAdapter {

    private ViewPager[] viewPagers;

    public ViewPagerArrayAdapter(ViewPager[] viewPagers) {
        this.viewPagers = viewPagers;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return viewPagers.length;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // MATCH_PARENT on both axes makes each inner pager fill the page area of the outer
        // container.
        container.addView(viewPagers[position], new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return viewPagers[position];
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity works because instantiateItem returns the very view it added.
        return view == object;
    }
}
