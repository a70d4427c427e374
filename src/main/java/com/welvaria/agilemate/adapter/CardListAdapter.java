/*
 * Feeds a list of Card objects into a RecyclerView, inflating the square card layout for each row
 * and passing the one shared click callback to every view holder it creates. The row count and the
 * bound data both read the list reference given to the constructor.
 */
package com.welvaria.agilemate.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvaria.agilemate.R;
import com.welvaria.agilemate.activity.OnListItemClicked;
import com.welvaria.agilemate.viewmodel.Card;

import java.util.List;

public class CardListAdapter extends RecyclerView.Adapter<CardListItemViewHolder> {
    private final OnListItemClicked onListItemClicked;
    private List<Card> data;

    public CardListAdapter(OnListItemClicked onListItemClicked, List<Card> data) {
        this.onListItemClicked = onListItemClicked;
        this.data = data;
    }

    @Override
    public CardListItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView attach the view itself, while the
        // parent still supplies the layout parameters.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.square_card_item, parent, false);
        return new CardListItemViewHolder(view, onListItemClicked);
    }

    @Override
    public void onBindViewHolder(CardListItemViewHolder holder, int position) {
        // This class does not override getItemViewType, so the type passed here is RecyclerView's
        // default of 0.
        holder.bind(data.get(position), position, getItemViewType(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
