/*
 * Holds one card row, shows the card's description and reports taps back through OnListItemClicked
 * along with the row's adapter position. A tap on the baseline image sends that image view. A tap
 * anywhere else on the row sends the text view, so the receiver can tell the two targets apart by
 * which view it gets.
 */
package com.welvaria.agilemate.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvaria.agilemate.R;
import com.welvaria.agilemate.activity.OnListItemClicked;
import com.welvaria.agilemate.viewmodel.Card;

public class CardListItemViewHolder extends RecyclerView.ViewHolder {
    private final TextView cardNumberView;
    private final ImageView baselineButton;

    public CardListItemViewHolder(View itemView, final OnListItemClicked onListItemClicked) {
        super(itemView);
        cardNumberView = (TextView) itemView.findViewById(R.id.cardNumberView);
        baselineButton = (ImageView) itemView.findViewById(R.id.baselineButton);
        // getAdapterPosition is read when the tap happens, not when the holder is built, so the
        // position stays right after RecyclerView rebinds this holder to another row.
        baselineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check lets a holder be built without a callback; taps are then ignored.
                if (onListItemClicked != null) {
                    onListItemClicked.onClick(baselineButton, getAdapterPosition());
                }
            }
        });
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onListItemClicked != null) {
                    onListItemClicked.onClick(cardNumberView, getAdapterPosition());
                }
            }
        });

    }

    /**
     * Only the description is shown; position and itemViewType are accepted but not used.
     */
    public void bind(Card value,int position,int itemViewType) {
        cardNumberView.setText(value.getDescription());
    }
}
