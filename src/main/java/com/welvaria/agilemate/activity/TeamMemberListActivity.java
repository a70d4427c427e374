package com.welvaria.agilemate.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welvaria.agilemate.R;
import com.welvaria.agilemate.adapter.TeamMemberListAdapter;
import com.welvaria.agilemate.model.TeamMember;
import com.welvaria.agilemate.proxy.DataServiceProxy;
import com.welvaria.agilemate.proxy.RealmDataServiceProxy;

import java.util.Collections;

/**
 * Lists the stored team members and leads to the form that adds one.
 */
public class TeamMemberListActivity extends AppCompatActivity {

    private DataServiceProxy dataService;
    private TeamMemberListAdapter listAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_member_list);
        dataService = new RealmDataServiceProxy(this);
        listAdapter = new TeamMemberListAdapter();
        // The list must be set before the adapter is attached; onResume loads the stored members.
        listAdapter.setList(Collections.<TeamMember>emptyList());
        RecyclerView memberListView = (RecyclerView) findViewById(R.id.memberListView);
        memberListView.setLayoutManager(new LinearLayoutManager(this));
        memberListView.setAdapter(listAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on each resume, so a member just added shows.
        listAdapter.setList(dataService.load());
    }

    public void addMember(View view) {
        startActivity(new Intent(this, ManageTeamMemberItemActivity.class));
    }

    @Override
    protected void onDestroy() {
        dataService.close();
        super.onDestroy();
    }
}
