/*
 * Checks the home screen: the quote, the shortcut buttons, the seven More options and the rating
 * prompt. Started activities are read back from Robolectric's queue rather than launched, so each
 * check inspects the intent a tap produced. The rating tests first set a fake first-open time in
 * shared preferences, then build a fresh MainActivity whose startup decides whether the prompt
 * shows. activityShown keeps that activity, so the prompt's buttons can be checked against the
 * intents it starts.
 */
package com.welvaria.agilemate.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.welvaria.agilemate.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * A long, so daysAgo * DAY is computed in long arithmetic: 100 days is 8,640,000,000 ms, past
     * the int range.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    @Test
    public void homeShowsAQuoteAndItsShortcutsOpenTheTools() {
        final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        final String quote = ((TextView) activity.findViewById(R.id.quoteView)).getText().toString();
        // The quote is picked at run time, so the test only requires it to be one of the quotes
        // array.
        assertTrue(Arrays.asList(activity.getResources().getStringArray(R.array.quotes)).contains(quote));

        assertStarted(activity, "User story estimation", TabEstimationCardActivity.class);
        assertStarted(activity, "First speaker", MeetingIceBreakerActivity.class);
        assertStarted(activity, "Manage time", MeetingTimerActivity.class);
    }

    @Test
    public void moreOptionsRunWhatTheirLabelsSay() {
        final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        final ViewSwitcher viewSwitcher = (ViewSwitcher) activity.findViewById(R.id.viewSwitcher);
        Ui.tap(activity, "More");
        // Child 1 of the ViewSwitcher is the More panel and child 0 the home view, as the Close
        // check at the end confirms.
        assertEquals(1, viewSwitcher.getDisplayedChild());
        final RecyclerView options = (RecyclerView) activity.findViewById(R.id.moreOptionRecyclerViewList);
        assertEquals(7, options.getAdapter().getItemCount());

        assertEquals(TabEstimationCardActivity.class.getName(), tapOption(activity, 0).getComponent().getClassName());
        assertEquals(MeetingIceBreakerActivity.class.getName(), tapOption(activity, 1).getComponent().getClassName());
        assertEquals(MeetingTimerActivity.class.getName(), tapOption(activity, 2).getComponent().getClassName());
        // Option 3 opens this app's store page, identified by its package id.
        assertEquals("market://details?id=com.welvaria.agilemate", tapOption(activity, 3).getDataString());
        final Intent share = tapOption(activity, 4);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text only has to end with the store address, so any wording before it may
        // change.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.welvaria.agilemate"));
        final Intent chooser = tapOption(activity, 5);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the mail intent in EXTRA_INTENT, so the address and subject are read
        // from that inner intent.
        final Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:feedback@mail.example", email.getDataString());
        assertEquals("Agilemate feedback", email.getStringExtra(Intent.EXTRA_SUBJECT));

        // The last option starts nothing itself; it shows a dialog listing the other apps, two
        // entries here.
        assertNull(tapOption(activity, 6));
        final AlertDialog otherApps = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, otherApps.getListView().getAdapter().getCount());
        // A click on entry 1 must start that app's store page.
        otherApps.getListView().performItemClick(null, 1, 1);
        assertEquals("market://details?id=com.quotesbite", shadowOf(activity).getNextStartedActivity().getDataString());

        Ui.tap(activity, "Close");
        assertEquals(0, viewSwitcher.getDisplayedChild());
    }

    @Test
    public void ratingPromptComesOnItsDayAndPositiveStopsItForGood() {
        // Two days after the first open is too early; the prompt first shows on day 3.
        assertNull(promptOnResume(2));

        final AlertDialog prompt = promptOnResume(3);
        assertEquals(activityShown.getString(R.string.app_feedback_dialog_default_message),
                ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        // The positive button opens the store page, and the 100-day check afterwards shows the
        // prompt never comes back.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.welvaria.agilemate", shadowOf(activityShown).getNextStartedActivity().getDataString());

        assertNull(promptOnResume(100));
    }

    @Test
    public void ratingPromptAfterNegativeWaitsTheLongerGap() {
        // The negative button starts nothing and pushes the prompt back: day 9 still shows none,
        // day 10 shows it again.
        promptOnResume(3).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activityShown).getNextStartedActivity());

        assertNull(promptOnResume(9));
        assertTrue(promptOnResume(10).isShowing());
    }

    /**
     * Set by promptOnResume; the prompt's buttons start their intents from this activity.
     */
    private Activity activityShown;

    /**
     * Opens the home screen as if the app was first opened daysAgo days ago, and returns the
     * rating prompt it shows, or null.
     */
    private AlertDialog promptOnResume(int daysAgo) {
        final SharedPreferences preferences = RuntimeEnvironment.getApplication()
                .getSharedPreferences("APP_RATING_PREFERENCE_NAME", Context.MODE_PRIVATE);
        // Moves the stored first-open time back by daysAgo days. The file and key names must match
        // the ones the app reads, and commit writes synchronously before the activity is built.
        preferences.edit().putLong("DATE_FIRST_TIME_WHEN_APP_OPENED", System.currentTimeMillis() - daysAgo * DAY).commit();
        // Clears the last dialog, so a null result means this activity showed no prompt, not one
        // left over from an earlier call.
        ShadowDialog.reset();
        final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activityShown = controller.get();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void assertStarted(MainActivity activity, String button, Class<?> started) {
        Ui.tap(activity, button);
        assertEquals(started.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static Intent tapOption(MainActivity activity, int position) {
        final RecyclerView options = (RecyclerView) activity.findViewById(R.id.moreOptionRecyclerViewList);
        // Idling before the tap lets the options list lay out its rows so the holder at position
        // exists; idling after runs the work the click posted.
        shadowOf(Looper.getMainLooper()).idle();
        options.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Null when the tap started no activity.
        return shadowOf(activity).getNextStartedActivity();
    }
}
