/*
 * Picks a random team member's name to start a meeting. On each resume it counts members from the
 * next free id. spin loads a random id in that range and shows the name. A menu item opens the
 * team list, and the data service is closed when the screen is destroyed.
 */
package com.welvaria.agilemate.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.welvaria.agilemate.R;
import com.welvaria.agilemate.model.TeamMember;
import com.welvaria.agilemate.proxy.DataServiceProxy;
import com.welvaria.agilemate.proxy.RealmDataServiceProxy;

import java.util.Random;

public class MeetingIceBreakerActivity extends AppCompatActivity {

    private TextView randomNameView;
    private DataServiceProxy dataservice;
    private int maximumRecords;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_ic_breaker);
        randomNameView = (TextView) findViewById(R.id.randomNameView);
        dataservice = new RealmDataServiceProxy(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Derives the member count from the next id, e.g. a next id of 6 gives 5 members with ids
        // 1 to 5. Recomputing on resume picks up members added in the team list.
        this.maximumRecords = dataservice.nextTeamMemberId() - 1;
        if (maximumRecords == 0) {
            randomNameView.setText("No participants");
        } else {
            randomNameView.setText("");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_meeting_ice_breaker, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.

        boolean handled = false;

        switch (item.getItemId()) {
            case R.id.action_team_list:
                startActivity(new Intent(this, TeamMemberListActivity.class));
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);

        }

        // Reports the click as handled for the team list item and defers every other item to the
        // base class.
        return handled;
    }

    public void spin(View view) {
        final Random random = new Random();
        if (maximumRecords > 0) {
            // member ids start at 1
            final TeamMember teamMember = dataservice.load(random.nextInt(maximumRecords) + 1);
            // A missing member leaves the previous name on screen.
            if (teamMember != null) {
                randomNameView.setText(teamMember.getName());
            }
        } else {
            randomNameView.setText("No participants");
        }
    }

    @Override
    protected void onDestroy() {
        dataservice.close();
        super.onDestroy();
    }
}
