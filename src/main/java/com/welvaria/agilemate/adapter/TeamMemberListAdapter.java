/*
 * Shows team member names in a RecyclerView, with the data supplied later through setList rather
 * than the constructor. setList has to run before RecyclerView asks for the count, because
 * memberList starts null and getItemCount reads its size.
 */
package com.welvaria.agilemate.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvaria.agilemate.R;
import com.welvaria.agilemate.model.TeamMember;

import java.util.List;

public class TeamMemberListAdapter extends RecyclerView.Adapter<TeamMemberListItemViewHolder> {
    private List<TeamMember> memberList;

    @Override
    public TeamMemberListItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.member_list_item, parent, false);
        return new TeamMemberListItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TeamMemberListItemViewHolder holder, int position) {
        holder.set(memberList.get(position));
    }

    @Override
    public int getItemCount() {
        return memberList.size();
    }

    public void setList(List<TeamMember> memberList) {
        // The adapter keeps the caller's list reference, so later edits to that list show only
        // after another notify call.
        this.memberList = memberList;
        // No diff is computed, so every visible row is rebound.
        notifyDataSetChanged();
    }
}
