/*
 * Holds one member row's name view, looked up once in the constructor so that set only replaces
 * the text when RecyclerView reuses the holder for another member.
 */
package com.welvaria.agilemate.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welvaria.agilemate.R;
import com.welvaria.agilemate.model.TeamMember;

public class TeamMemberListItemViewHolder extends RecyclerView.ViewHolder {
    private final TextView memberNameView;

    public TeamMemberListItemViewHolder(View itemView) {
        super(itemView);
        memberNameView=(TextView) itemView.findViewById(R.id.memberNameView);
    }

    public void set(TeamMember teamMember) {
        memberNameView.setText(teamMember.getName());
    }
}
