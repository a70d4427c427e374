/*
 * Exercises the team screens against the default Realm: the ice-breaker spin, the team list and
 * the add-member form. Members are stored through RealmDataServiceProxy under ids from
 * nextTeamMemberId, and a screen sees them only after a resume reloads its list. The last test
 * counts open Realm instances before and after each screen's full lifecycle to check that every
 * screen closes what it opens.
 */
package com.welvaria.agilemate.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.welvaria.agilemate.R;
import com.welvaria.agilemate.model.TeamMember;
import com.welvaria.agilemate.proxy.RealmDataServiceProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class TeamTest {

    @Test
    public void spinPicksAStoredMemberAndTheMenuOpensTheTeamList() {
        final ActivityController<MeetingIceBreakerActivity> controller = Robolectric.buildActivity(MeetingIceBreakerActivity.class).setup();
        final MeetingIceBreakerActivity activity = controller.get();
        final TextView randomNameView = (TextView) activity.findViewById(R.id.randomNameView);
        Ui.tap(activity, "Spin");
        // With nothing stored, a spin shows the "No participants" text.
        assertEquals("No participants", randomNameView.getText().toString());

        store("Ada", "Bob", "Cy");
        // Pausing and resuming makes the activity reload the members stored after it was set up.
        controller.pause().resume();
        // Ten spins because the pick is random; each result must be one of the stored names.
        for (int i = 0; i < 10; i++) {
            Ui.tap(activity, "Spin");
            assertTrue(Arrays.asList("Ada", "Bob", "Cy").contains(randomNameView.getText().toString()));
        }

        shadowOf(activity).clickMenuItem(R.id.action_team_list);
        assertEquals(TeamMemberListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void teamListShowsStoredMembersAndTheOneAddedInTheForm() {
        store("Ada");
        final ActivityController<TeamMemberListActivity> list = Robolectric.buildActivity(TeamMemberListActivity.class).setup();
        // Row 0 shows the only stored member.
        assertEquals("Ada", memberNameAt(list.get(), 0));

        Ui.tap(list.get(), "Add member");
        final Intent form = shadowOf(list.get()).getNextStartedActivity();
        final ManageTeamMemberItemActivity manage = Robolectric.buildActivity(ManageTeamMemberItemActivity.class, form).setup().get();
        ((EditText) manage.findViewById(R.id.teamNameView)).setText("Bob");
        Ui.tap(manage, "Save");
        // A valid save closes the form.
        assertTrue(manage.isFinishing());

        // Resuming the list reloads it from storage, and idling lets the RecyclerView bind the new
        // row before it is read.
        list.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Bob", memberNameAt(list.get(), 1));
        // load(2) must find Bob, so the form stored him under id 2.
        assertEquals("Bob", new RealmDataServiceProxy(manage).load(2).getName());
    }

    @Test
    public void blankNameShowsTheErrorAndStoresNothing() {
        final ManageTeamMemberItemActivity manage = Robolectric.setupActivity(ManageTeamMemberItemActivity.class);
        ((EditText) manage.findViewById(R.id.teamNameView)).setText("   ");
        Ui.tap(manage, "Save");
        assertEquals("You cannot leave name blank and save a member.",
                ((TextInputLayout) manage.findViewById(R.id.teamNameViewWrapper)).getError().toString());
        assertFalse(manage.isFinishing());
        assertTrue(new RealmDataServiceProxy(manage).load().isEmpty());
    }

    @Test
    public void eachScreenClosesTheStorageItOpens() {
        // Counts the instances already open before these screens run, so only the change across
        // the four screens is checked.
        final int open = Realm.getGlobalInstanceCount(Realm.getDefaultConfiguration());
        // Each screen runs its full lifecycle through destroy, where it must close its proxy.
        Robolectric.buildActivity(MeetingIceBreakerActivity.class).setup().pause().stop().destroy();
        Robolectric.buildActivity(TeamMemberListActivity.class).setup().pause().stop().destroy();
        Robolectric.buildActivity(ManageTeamMemberItemActivity.class).setup().pause().stop().destroy();
        Robolectric.buildActivity(TabEstimationCardActivity.class).setup().pause().stop().destroy();
        assertEquals(open, Realm.getGlobalInstanceCount(Realm.getDefaultConfiguration()));
    }

    private static void store(String... names) {
        // Built on the application context, because no activity is open yet.
        final RealmDataServiceProxy proxy = new RealmDataServiceProxy(RuntimeEnvironment.getApplication());
        for (String name : names) {
            final TeamMember member = new TeamMember(name);
            // The id is set before save, so each member is stored under a fresh id from the proxy.
            member.setId(proxy.nextTeamMemberId());
            proxy.save(member);
        }
    }

    private static String memberNameAt(TeamMemberListActivity activity, int position) {
        final RecyclerView members = (RecyclerView) activity.findViewById(R.id.memberListView);
        // Each row's item view is itself the TextView that holds the name.
        return ((TextView) members.findViewHolderForAdapterPosition(position).itemView).getText().toString();
    }
}
