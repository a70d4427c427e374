/*
 * Form screen that adds one team member. save rejects a blank name with an inline error. Otherwise
 * it stores a member under the next id from the Realm-backed service and goes back. The service is
 * opened in onCreate and closed in onDestroy.
 */
package com.welvaria.agilemate.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.welvaria.agilemate.R;
import com.welvaria.agilemate.model.TeamMember;
import com.welvaria.agilemate.proxy.RealmDataServiceProxy;

public class ManageTeamMemberItemActivity extends AppCompatActivity {

    private EditText teamNameView;
    private RealmDataServiceProxy dataService;
    private TextInputLayout teamNameViewWrapper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_member);
        teamNameView = (EditText) findViewById(R.id.teamNameView);
        teamNameViewWrapper = (TextInputLayout) findViewById(R.id.teamNameViewWrapper);
        // Opened per screen and closed in onDestroy, so it must not be used after the activity is
        // destroyed.
        dataService = new RealmDataServiceProxy(this);

        teamNameViewWrapper.setHint("Enter team member name");
    }

    public void save(View view) {
        String memberName = teamNameViewWrapper.getEditText().getText().toString();
        // trim makes a name of only spaces, such as "   ", count as blank.
        if (memberName == null || memberName.trim().length() == 0) {
            teamNameViewWrapper.setErrorEnabled(true);
            teamNameViewWrapper.setError("You cannot leave name blank and save a member.");
            return;
        }

        // Clears the error left by a previous blank attempt before saving.
        teamNameViewWrapper.setErrorEnabled(false);
        final TeamMember teamMember = new TeamMember(teamNameView.getText().toString());
        // Takes the id before saving, so each new member gets the next number in sequence.
        teamMember.setId(dataService.nextTeamMemberId());
        dataService.save(teamMember);
        // Leaves the form once the member is saved, returning to the previous screen.
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        dataService.close();
        super.onDestroy();
    }
}
