/*
 * Checks the meeting timer by tapping its buttons by label and sleeping real time. The clock shows
 * minutes and seconds, so each sleep of 1200 ms crosses at least one second. One test follows a
 * two-participant meeting through Start, Next Participant, Stop and Finish; the other checks that
 * destroying the screen stops the clock.
 */
package com.welvaria.agilemate.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.welvaria.agilemate.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MeetingTimerActivityTest {

    @Test
    public void turnsAreTimedAndTotalled() throws InterruptedException {
        final MeetingTimerActivity activity = Robolectric.setupActivity(MeetingTimerActivity.class);
        final TextView heading = (TextView) activity.findViewById(R.id.participantHeadingView);
        final TextView clock = (TextView) activity.findViewById(R.id.timerView);

        Ui.tap(activity, "Start");
        // The two spaces between the word and the number are part of the expected heading.
        assertEquals("Participant  1", heading.getText().toString());
        final String started = clock.getText().toString();
        // 1200 ms is more than a second, so the clock text must have changed once the looper runs
        // its pending updates.
        Thread.sleep(1200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(started, clock.getText().toString());

        Ui.tap(activity, "Next Participant");
        assertEquals("Participant  2", heading.getText().toString());
        Ui.tap(activity, "Stop");
        // Stop resets the turn clock to 00:00 but keeps the totals: two participants and a meeting
        // time above zero.
        assertEquals("00:00", clock.getText().toString());
        assertEquals("02", text(activity, R.id.totalParticipants));
        final String total = text(activity, R.id.totalMeetingTime);
        assertNotEquals("00:00", total);

        Ui.tap(activity, "Finish");
        // Finish clears the heading and restores the Start label, while the totals stay as Stop
        // left them.
        assertEquals("", heading.getText().toString());
        assertEquals("02", text(activity, R.id.totalParticipants));
        assertEquals(total, text(activity, R.id.totalMeetingTime));
        assertEquals("Start", text(activity, R.id.startView));
    }

    @Test
    public void closingTheScreenStopsTheTurnClock() throws InterruptedException {
        final ActivityController<MeetingTimerActivity> controller = Robolectric.buildActivity(MeetingTimerActivity.class).setup();
        final MeetingTimerActivity activity = controller.get();
        Ui.tap(activity, "Start");
        // Destroys the activity while a turn is running; the clock text read after idling must not
        // change across another 1200 ms sleep.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        final String shown = text(activity, R.id.timerView);
        Thread.sleep(1200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown, text(activity, R.id.timerView));
    }

    private static String text(MeetingTimerActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
