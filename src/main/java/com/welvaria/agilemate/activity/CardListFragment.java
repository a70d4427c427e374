/*
 * Shows one set of estimation cards (Fibonacci, T-shirt or poker) as a three-column grid inside
 * the estimation tab screen. The card type arrives through fragment arguments. getData loads the
 * matching cards through the host activity's data service proxy and converts them to viewmodel
 * cards held in dataList. A tap on a card number opens the detail pager at that card. A tap on the
 * baseline button opens a dialog that edits and stores that card's baseline text. The fragment
 * only works when hosted by TabEstimationCardActivity, because it casts its activity to reach the
 * proxy.
 */
package com.welvaria.agilemate.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.ArrayRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.welvaria.agilemate.R;
import com.welvaria.agilemate.adapter.CardListAdapter;
import com.welvaria.agilemate.proxy.DataServiceProxy;
import com.welvaria.agilemate.viewmodel.Card;

import java.util.ArrayList;
import java.util.List;

public class CardListFragment extends Fragment implements OnListItemClicked {

    private RecyclerView listView;
    private CardListAdapter listAdapter;
    private int cardType;
    private List<Card> dataList;


    /**
     * Packs the title and card type into arguments so they survive fragment re-creation. pageTitle
     * must be non-null because toString is called on it.
     */
    public static Fragment getInstance(final int cardType, final CharSequence pageTitle) {
        final CardListFragment fragment = new CardListFragment();
        final Bundle bundle = new Bundle();
        bundle.putString("title", pageTitle.toString());
        bundle.putInt("cardType", cardType);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_card_list, container, false);

        listView = (RecyclerView) view.findViewById(R.id.listView);
        // cardType must be read before getData, since getData branches on it; with the default 0
        // no branch matches and the grid is empty.
        this.cardType = getArguments().getInt("cardType");
        Context context = getContext();

        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        listView.setLayoutManager(layoutManager);

        final List<Card> data = getData();

        listAdapter = new CardListAdapter(CardListFragment.this, data);
        listView.setAdapter(listAdapter);

        listView.setHasFixedSize(true);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the cards from storage on each resume, so later detail or baseline views see
        // stored baselines. The adapter keeps the list it received in onCreateView.
        this.dataList = getData();
    }

    /**
     * Replaces the dataList field with a fresh list and returns that same list. A cardType
     * matching none of the three constants gives an empty list.
     */
    private List<Card> getData() {
        this.dataList = new ArrayList<>();
        if (cardType == CardType.Fibonacci) {
            dataList.addAll(getFibonacciSeries());
        } else if (cardType == CardType.TShirt) {
            dataList.addAll(getTShirtSizeData());
        } else if (cardType == CardType.Poker) {
            dataList.addAll(getPlanningPokerData());
        }

        return dataList;
    }

    private List<Card> getFibonacciSeries() {
        return getPlanningData(R.array.fibonacciSizeArray);
    }

    private List<Card> getTShirtSizeData() {
        return getPlanningData(R.array.tShirtSizeArray);
    }

    public List<Card> getPlanningPokerData() {
        return getPlanningData(R.array.pokerCardArray);
    }

    /**
     * Asks the proxy for stored cards of the current type, passing the array resource as well. It
     * copies id, description and baseline into viewmodel cards, keeping the proxy's order.
     */
    private List<Card> getPlanningData(@ArrayRes int resource) {
        final List<Card> data = new ArrayList<>();
        final DataServiceProxy dataServiceProxy = ((TabEstimationCardActivity) getActivity()).getDataServiceProxy();

        List<com.welvaria.agilemate.model.Card> cardList = dataServiceProxy.loadCardByType(cardType, resource);
        for (com.welvaria.agilemate.model.Card c : cardList) {
            data.add(new Card(c.getId(), c.getDescription(), c.getBaseline()));
        }

        return data;
    }

    /**
     * Dispatches on the id of the tapped view, because the adapter reports taps on both the card
     * number and the baseline button through this one callback.
     */
    @Override
    public void onClick(View view, final int position) {
        if (view.getId() == R.id.cardNumberView) {
            final Intent intent = new Intent(getActivity(), CardDetailActivity.class);
            // Copies into an ArrayList because the intent API accepts only ArrayList for
            // parcelable lists.
            intent.putParcelableArrayListExtra(CardDetailActivity.EXTRACARDS, new ArrayList<>(dataList));
            intent.putExtra(CardDetailActivity.EXTRAITEMPOSITION, position);
            intent.putExtra(CardDetailActivity.EXTRAACTIVITYTITLE, getArguments().getString("title"));
            getActivity().startActivity(intent);
        } else if (view.getId() == R.id.baselineButton) {
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getContext());
            final View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_add_baseline, null);
            final EditText baselineView = (EditText) dialogView.findViewById(R.id.baselineTextView);
            // Pre-fills the field with the card's current baseline so the user edits rather than
            // retypes it.
            baselineView.setText(dataList.get(position).getBaseline());

            alertBuilder.setView(dialogView)
                    .setCancelable(false)

                    .setTitle(String.format("%s (%s)", getArguments().getString("title"), dataList.get(position).getDescription()))
                    .setPositiveButton("Save", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Builds a model card with the same id and type plus the edited text
                            // for the proxy to store. It also updates the in-memory card, so
                            // reopening the dialog or the detail view shows the new baseline
                            // without a reload.
                            Card card = dataList.get(position);
                            com.welvaria.agilemate.model.Card storedCard = new com.welvaria.agilemate.model.Card(cardType, card.getDescription());
                            storedCard.setId(card.getId());
                            storedCard.setBaseline(baselineView.getText().toString());
                            card.setBaseline(baselineView.getText().toString());
                            ((TabEstimationCardActivity) getActivity()).getDataServiceProxy().saveCard(storedCard);
                            Toast.makeText(getContext(), "The baseline has been saved.", Toast.LENGTH_SHORT).show();
                        }
                    })
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            AlertDialog dialog = alertBuilder.create();
            dialog.show();
        }
    }

    /**
     * Type codes 100, 101 and 102, kept apart by deriving the last two from Fibonacci. They are
     * plain static ints and are not final.
     */
    public static class CardType {
        public static int Fibonacci = 100;
        public static int TShirt = Fibonacci + 1;
        public static int Poker = Fibonacci + 2;

    }

}
