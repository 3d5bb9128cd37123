package com.teltator.organization.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The main screen's pager: pages change only through the tabs, without the sliding animation.
 */
public class NoAnimationViewPager extends ViewPager {
    public NoAnimationViewPager(Context context) {
        super(context);
    }

    public NoAnimationViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCurrentItem(int item) {
        // Every one-argument call goes without the slide; the two-argument form still honours its
        // flag.
        super.setCurrentItem(item, false);
    }
}
