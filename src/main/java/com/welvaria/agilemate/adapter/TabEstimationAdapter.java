/*
 * Supplies three estimation tabs to a ViewPager, each a CardListFragment for one card type and
 * titled with its tab name. The static tabs list gives both the page count and the titles.
 * getItem's switch maps positions 0, 1 and 2 to Poker, TShirt and Fibonacci, so a new tab needs an
 * entry in both places.
 */
package com.welvaria.agilemate.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.welvaria.agilemate.activity.CardListFragment;

import java.util.ArrayList;
import java.util.List;

public class TabEstimationAdapter extends FragmentPagerAdapter {
    /**
     * Static and filled by the static initializer, so every instance shares it; its order has to
     * match the cases in getItem.
     */
    private static List<String> tabs = new ArrayList<>();

    static {
        tabs.add("Planning Poker");
        tabs.add("T-Shirt Sizes");
        tabs.add("Fibonacci Series");
    }

    public TabEstimationAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        switch (position) {
            case 0:
                fragment = CardListFragment.getInstance(CardListFragment.CardType.Poker, getPageTitle(position));
                break;
            case 1:
                fragment = CardListFragment.getInstance(CardListFragment.CardType.TShirt, getPageTitle(position));
                break;
            case 2:
                fragment = CardListFragment.getInstance(CardListFragment.CardType.Fibonacci, getPageTitle(position));
                break;
            // Reached only for positions outside 0 to 2, which a count of 3 keeps the pager from
            // asking for; an empty Fragment is returned then.
            default:
                fragment = new Fragment();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position);
    }
}
