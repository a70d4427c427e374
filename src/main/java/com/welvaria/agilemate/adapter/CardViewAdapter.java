/*
 * Pages through a list of cards, building one CardViewFragment per card for the given position,
 * with the page count equal to the list size. FragmentPagerAdapter keeps the fragments it has
 * made, so getItem runs only for pages the fragment manager does not already hold.
 */
package com.welvaria.agilemate.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.welvaria.agilemate.activity.CardViewFragment;
import com.welvaria.agilemate.viewmodel.Card;

import java.util.List;

public class CardViewAdapter extends FragmentPagerAdapter {
    private final List<Card> data;

    public CardViewAdapter(FragmentManager fm,List<Card>data) {
        super(fm);
        this.data=data;
    }

    @Override
    public Fragment getItem(int position) {

        return CardViewFragment.getInstance(data.get(position));
    }

    @Override
    public int getCount() {
        return data.size();
    }

}
