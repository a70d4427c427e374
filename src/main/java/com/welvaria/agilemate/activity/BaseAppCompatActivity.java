/*
 * Builds one feedback dialog per screen for subclasses to share: first reminder on day 3, seven
 * more days after each rejection, at most 4 reminders, not cancelable. The click callback ignores
 * the choice. The dialog is built here but not shown; subclasses decide when to call show.
 */
package com.welvaria.agilemate.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.welvaria.agilemate.appfeedback.AppFeedbackDialog;
import com.welvaria.agilemate.appfeedback.OnClickListener;

public class BaseAppCompatActivity extends AppCompatActivity {
    protected AppFeedbackDialog appFeedbackDialog;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so a subclass that calls super first can rely on
        // appFeedbackDialog being non-null in its own onCreate and onResume.
        appFeedbackDialog = new AppFeedbackDialog.Builder().setFirstReminderDay(3).setEveryRejectionIncreaseReminderDayBy(7)
                .setMaximumReminders(4)
                .setOnClick(new OnClickListener() {
                    @Override
                    public void onClick(int which) {
                    }
                }).setCancelable(false).build();
    }
}
