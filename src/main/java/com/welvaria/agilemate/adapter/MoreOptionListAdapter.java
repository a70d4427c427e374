/*
 * Shows a fixed menu of seven options in a RecyclerView, each a label plus a drawable icon. Each
 * adapter instance builds its own list once through Option.getOptions. Each row inflates the
 * option layout into a MoreOptionViewHolder that receives the shared click callback and is bound
 * to the Option at its position. Rows appear in the order getOptions adds them, so reordering that
 * method changes which position each option has.
 */
package com.welvaria.agilemate.adapter;

import android.support.annotation.DrawableRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.welvaria.agilemate.R;
import com.welvaria.agilemate.activity.MoreOptionViewHolder;
import com.welvaria.agilemate.activity.OnListItemClicked;

import java.util.ArrayList;
import java.util.List;

public class MoreOptionListAdapter extends RecyclerView.Adapter<MoreOptionViewHolder> {

    /**
     * Built when the adapter is created and never replaced, so the item count stays at seven for
     * its whole life.
     */
    private final List<Option> optionList = Option.getOptions();
    private final OnListItemClicked listItemClicked;

    public MoreOptionListAdapter(OnListItemClicked listItemClicked) {
        this.listItemClicked = listItemClicked;
    }

    @Override
    public MoreOptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MoreOptionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.option, parent, false), listItemClicked);
    }

    @Override
    public void onBindViewHolder(MoreOptionViewHolder holder, int position) {
        holder.bindView(optionList.get(position));
    }

    @Override
    public int getItemCount() {
        return optionList.size();
    }

    /**
     * Immutable pair of a display label and a drawable resource id.
     */
    public static class Option {
        private final String setting;
        private final int icon;

        public Option(String setting, @DrawableRes int iconResourceId) {
            this.setting = setting;
            this.icon = iconResourceId;
        }

        /**
         * Package-private, so only code in this package can build the list. The order of the adds
         * fixes positions 0 to 6, and the "\n" in each label splits it over two lines, with spaces
         * around some breaks kept exactly as written.
         */
        static List<Option> getOptions() {
            List<Option> optionList = new ArrayList<>();
            optionList.add(new Option("USER STORY\nESTIMATION", R.drawable.ic_poker));
            optionList.add(new Option("FIRST\nSPEAKER", R.drawable.ic_speak));
            optionList.add(new Option("MANAGE\nTIME", R.drawable.ic_time));
            optionList.add(new Option("RATE \nTHE APP", R.drawable.ic_rate_us));
            optionList.add(new Option("TELL \nOTHERS", R.drawable.ic_share));
            optionList.add(new Option("EMAIL YOUR\nTHOUGHTS", R.drawable.ic_email));
            optionList.add(new Option("OTHER\n APPS", R.drawable.ic_download_apps));
            return optionList;
        }

        public String getSetting() {
            return setting;
        }

        public int getIcon() {
            return icon;
        }
    }
}
