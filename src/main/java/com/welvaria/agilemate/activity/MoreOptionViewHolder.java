/*
 * Holds one grid option's label view and fills it from an Option, with the icon drawn above the
 * text. Each tap goes to the listener with the holder's current adapter position.
 */
package com.welvaria.agilemate.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welvaria.agilemate.R;
import com.welvaria.agilemate.adapter.MoreOptionListAdapter;

/**
 * One option of the grid: its label with its icon above. A tap reports the option's position.
 */
public class MoreOptionViewHolder extends RecyclerView.ViewHolder {
    private final TextView optionView;

    public MoreOptionViewHolder(View itemView, final OnListItemClicked onListItemClicked) {
        super(itemView);
        optionView = (TextView) itemView.findViewById(R.id.optionView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read when the tap happens, not when the holder is built,
                // so the reported position follows the holder as it is rebound to other options.
                // It can be RecyclerView.NO_POSITION while the adapter is updating.
                onListItemClicked.onClick(v, getAdapterPosition());
            }
        });
    }

    public void bindView(MoreOptionListAdapter.Option option) {
        optionView.setText(option.getSetting());
        // Only the top slot gets a drawable, which places the icon above the label; the zeros
        // leave left, right and bottom empty.
        optionView.setCompoundDrawablesWithIntrinsicBounds(0, option.getIcon(), 0, 0);
    }
}
