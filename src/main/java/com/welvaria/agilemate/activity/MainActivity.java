/*
 * Home screen with a random quote and buttons that open the estimation, icebreaker and meeting
 * timer screens. A ViewSwitcher swaps the home view for a grid of more options and back. Each
 * option maps by position to a screen, a store rating page, a share, a feedback email or a list of
 * other apps. On each resume the inherited feedback dialog is shown and a new quote is picked.
 */
package com.welvaria.agilemate.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.welvaria.agilemate.R;
import com.welvaria.agilemate.adapter.MoreOptionListAdapter;
import com.welvaria.agilemate.appfeedback.DeviceHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class MainActivity extends BaseAppCompatActivity {

    private RecyclerView moreOptionRecyclerViewList;
    private List<String> quotes;
    private TextView quoteView;
    private ViewSwitcher viewSwitcher;
    private Random random;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        quoteView = (TextView) findViewById(R.id.quoteView);
        viewSwitcher = (ViewSwitcher) findViewById(R.id.viewSwitcher);
        moreOptionRecyclerViewList = (RecyclerView) findViewById(R.id.moreOptionRecyclerViewList);
        // The quotes array must be non-empty, since setRandomQuote calls nextInt on its size and
        // nextInt rejects zero.
        quotes = Arrays.asList(getResources().getStringArray(R.array.quotes));
        random = new Random();

        // Sets the animations used whenever more and close flip between the home and options
        // views.
        viewSwitcher.setInAnimation(this, R.anim.translate_in);
        viewSwitcher.setOutAnimation(this, R.anim.translate_out);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Relies on the base class having built appFeedbackDialog in onCreate.
        appFeedbackDialog.show(this);
        setRandomQuote();
    }

    private void setRandomQuote() {
        // nextInt(size) yields 0 to size minus 1, e.g. 0 to 9 for ten quotes, so every quote can
        // be picked.
        quoteView.setText(quotes.get(random.nextInt(quotes.size())));
    }

    /**
     * Layout click handler; the option grid also calls it with null, so the view argument is never
     * read.
     */
    public void startIceBreaker(View view) {
        startActivity(new Intent(this, MeetingIceBreakerActivity.class));
    }

    public void startPoker(View view) {
        startActivity(new Intent(this, TabEstimationCardActivity.class));
    }

    public void startMeetingTimer(View view) {
        startActivity(new Intent(this, MeetingTimerActivity.class));
    }

    /**
     * Builds a new layout manager and adapter on every open, so the grid is rebuilt each time the
     * panel is shown.
     */
    public void more(View view) {
        viewSwitcher.showNext();
        moreOptionRecyclerViewList.setLayoutManager(new GridLayoutManager(this, 3));
        moreOptionRecyclerViewList.setAdapter(new MoreOptionListAdapter(new OnListItemClicked() {
            @Override
            public void onClick(View view, int position) {
                // Positions 0 to 6 follow the order of the option list adapter's items; any other
                // position does nothing.
                switch (position) {
                    case 0:
                        startPoker(null);
                        break;
                    case 1:
                        startIceBreaker(null);
                        break;
                    case 2:
                        startMeetingTimer(null);
                        break;
                    case 3:
                        startRate();
                        break;
                    case 4:
                        startShare();
                        break;
                    case 5:
                        startEmail();
                        break;
                    case 6:
                        otherApps();
                        break;
                }
            }

            // Lists two other apps in a two-line dialog. The adapter overrides getView because the
            // default fills only text1, with toString, leaving the subtitle line empty.
            private void otherApps() {
                final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(MainActivity.this);
                final List<OtherApp> listItems = new ArrayList<>();
                listItems.add(new OtherApp("SOSmate", "The emergency App, helping you in crises"));
                listItems.add(new OtherApp("Quotesbite", "Start your day with some great quotations"));

                final ArrayAdapter<OtherApp> arrayAdapter = new ArrayAdapter<OtherApp>(MainActivity.this,
                        android.R.layout.simple_list_item_2, android.R.id.text1, listItems) {
                    @NonNull
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        View view = super.getView(position, convertView, parent);
                        TextView text1 = (TextView) view.findViewById(android.R.id.text1);
                        TextView text2 = (TextView) view.findViewById(android.R.id.text2);
                        text1.setText(listItems.get(position).getTitle());
                        text2.setText(listItems.get(position).getSubTitle());
                        return view;
                    }
                };
                alertBuilder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int item) {
                        // Item indexes follow the order in listItems, so both lists must be
                        // changed together.
                        switch (item) {
                            case 0:
                                startActivity(DeviceHelper.createGooglePlayStoreIntent(MainActivity.this, "com.sosmate"));
                                break;
                            case 1:
                                startActivity(DeviceHelper.createGooglePlayStoreIntent(MainActivity.this, "com.quotesbite"));
                                break;
                        }
                    }
                })
                        .setTitle(R.string.download_apps_title)
                        .setCancelable(true)
                        .show();
            }

            private void startRate() {
                // Opens this app's own store page for rating.
                startActivity(DeviceHelper.createGooglePlayStoreIntent(MainActivity.this));
            }

            private void startSetting() {
            }

            private void startEmail() {

                // Starts an email chooser with a fixed subject and a user-story template as the
                // body.
                startActivity(DeviceHelper.createEmailIntent(MainActivity.this, "feedback@mail.example", "Agilemate feedback",
                        "As a Awesome User, I would like to {action}, so that {result}", "Send feedback"));
            }

            private void startShare() {
                // Shares a text that ends with this app's store link.
                startActivity(DeviceHelper.createShareIntent("I am using Agilemate app. Try " + DeviceHelper.googleStoreURI(MainActivity.this)));
            }
        }));

    }


    public void close(View view) {
        // Returns from the options grid to the home view, using the out animation set in onCreate.
        viewSwitcher.showPrevious();
    }


}
