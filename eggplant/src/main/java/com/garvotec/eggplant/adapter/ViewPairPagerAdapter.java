/*
 * Two-page PagerAdapter that shows firstView at position 0 and secondView at position 1. Each view
 * is added on instantiate and removed on destroy, and it serves as its own key, so
 * isViewFromObject just compares identity.
 */
package com.garvotec.eggplant.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public class ViewPairPagerAdapter extends PagerAdapter {

    private View firstView;
    private View secondView;

    public ViewPairPagerAdapter(View firstView, View secondView) {
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Always two pages, matching the two views given to the constructor.
        return 2;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (position == 0) {
            container.addView(firstView);
            return firstView;
        } else if (position == 1) {
            container.addView(secondView);
            return secondView;
        }
        // Reached only for positions other than 0 or 1, which getCount never produces.
        return super.instantiateItem(container, position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
