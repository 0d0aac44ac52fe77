/*
 * Supplies the two pages of the main ViewPager: current conditions at position 0 and the forecast
 * at position 1. getItem builds a fresh fragment for a position. instantiateItem hands the
 * CurrentViewListener to the current page whether that page is new or restored. getItemPosition
 * makes every page be recreated after notifyDataSetChanged.
 */
package com.garnevan.weatherit.ui.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.garnevan.weatherit.ui.base.impl.BaseFragment;
import com.garnevan.weatherit.ui.fragments.impl.CurrentFragment;
import com.garnevan.weatherit.ui.fragments.impl.ForecastFragment;

public class MainViewPagerAdapter extends FragmentStatePagerAdapter {

    public static final int CURRENT_PAGE_POSITION = 0;
    /**
     * Page positions are consecutive from CURRENT_PAGE_POSITION, so NUM_ITEMS must stay equal to
     * the number of cases in getItem.
     */
    public static final int FORECAST_PAGE_POSITION = CURRENT_PAGE_POSITION + 1;

    private static final int NUM_ITEMS = 2;

    private CurrentFragment.CurrentViewListener mCurrentViewListener;

    public MainViewPagerAdapter(FragmentManager fm, CurrentFragment.CurrentViewListener currentViewListener) {
        super(fm);
        this.mCurrentViewListener = currentViewListener;
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment;

        switch (position) {
            case CURRENT_PAGE_POSITION: {
                fragment = CurrentFragment.newInstance(this.mCurrentViewListener);
                break;
            }
            case FORECAST_PAGE_POSITION: {
                fragment = ForecastFragment.newInstance();
                break;
            }
            default:
                // Any position other than 0 or 1 throws. getCount returning 2 keeps the pager from
                // asking for one.
                throw new IllegalArgumentException("Failed to load the main pager");
        }

        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass returns an already saved fragment when one exists and calls getItem only
        // when none does.
        Object fragment = super.instantiateItem(container, position);
        // A page restored with the activity skips getItem, so it gets the listener here.
        if (fragment instanceof CurrentFragment) {
            ((CurrentFragment) fragment).setListener(this.mCurrentViewListener);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return NUM_ITEMS;
    }

    @Override
    public int getItemPosition(Object object) {
        // Causes adapter to reload all Fragments when notifyDataSetChanged is called
        return POSITION_NONE;
    }
}
