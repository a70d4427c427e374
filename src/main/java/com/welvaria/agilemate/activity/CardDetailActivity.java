/*
 * Shows one estimation card per page in a swipeable pager. It reads the card list, the starting
 * index and the screen title from the launching intent. The pager starts on the tapped card.
 */
package com.welvaria.agilemate.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.welvaria.agilemate.R;
import com.welvaria.agilemate.adapter.CardViewAdapter;
import com.welvaria.agilemate.viewmodel.Card;

import java.util.List;

public class CardDetailActivity extends AppCompatActivity {
    /**
     * Intent extra keys that a caller must fill. The card list extra must be a parcelable
     * ArrayList of viewmodel cards.
     */
    public static final String EXTRACARDS = "CARDS";
    public static final String EXTRAITEMPOSITION = "ITEMPOSITION";
    public static final String EXTRAACTIVITYTITLE = "ACTIVITYTITLE";
    private List<Card> data;
    private ViewPager viewpager;
    private int position;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_detail);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        data = getIntent().getParcelableArrayListExtra(EXTRACARDS);
        // Defaults to the first page when no position was passed.
        position = getIntent().getIntExtra(EXTRAITEMPOSITION, 0);
        setTitle(getIntent().getStringExtra(EXTRAACTIVITYTITLE));
        viewpager.setAdapter(new CardViewAdapter(this.getSupportFragmentManager(), data));
        // Passing false jumps straight to the card without the swipe animation, so pages before it
        // never flash by.
        viewpager.setCurrentItem(position, false);
    }
}
