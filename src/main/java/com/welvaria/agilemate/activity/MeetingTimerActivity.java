/*
 * Stand-up timer that times each participant's turn and keeps meeting totals. startTimer begins
 * the meeting or ends the current turn and starts the next. A Timer thread counts seconds and
 * posts runner to the main thread to redraw the clock. stopTimer cancels the Timer and writes the
 * totals. finishClick ends the meeting and resets the counters, so the next start begins a new
 * meeting.
 */
package com.welvaria.agilemate.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welvaria.agilemate.R;

import java.util.Timer;
import java.util.TimerTask;

public class MeetingTimerActivity extends AppCompatActivity {

    private TextView timerView;
    /**
     * Created when the activity is constructed on the main thread, so runner always updates views
     * there.
     */
    final Handler myHandler = new Handler();
    /**
     * volatile because the Timer thread writes these counters and the main thread reads them.
     */
    private volatile int seconds;
    private Runnable runner;
    private TextView totalMeetingTimeView;
    private TextView totalParticipantsView;
    private int participants;
    private Timer timer;
    private Button startView;
    private volatile int totalSeconds;
    private TextView participantHeadingView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_timer);
        timerView = (TextView) findViewById(R.id.timerView);
        totalMeetingTimeView = (TextView) findViewById(R.id.totalMeetingTime);
        totalParticipantsView = (TextView) findViewById(R.id.totalParticipants);
        participantHeadingView = (TextView) findViewById(R.id.participantHeadingView);
        startView = (Button) findViewById(R.id.startView);

        this.runner = new Runnable() {

            @Override
            public void run() {
                // Formats as minutes and seconds, e.g. 125 seconds shows "02:05".
                timerView.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Stops the turn clock, so no Timer outlives the screen.
        stopTimer(null);
        super.onDestroy();
    }

    public void resetState() {
        this.totalSeconds = 0;
        this.participants = 0;
        startView.setText("Start");
        totalMeetingTimeView.setText("00:00");
        totalParticipantsView.setText("00");
    }

    public void startTimer(View view) {
        // Zero participants marks the start of a new meeting, so totals are reset. Later presses
        // end the running turn first.
        if (this.participants == 0) {
            resetState();
            startView.setText("Next Participant");
        } else {
            stopTimer(view);
        }

        this.participants++;

        this.participantHeadingView.setText(String.format("Participant %2d", participants));
        this.seconds = 0;
        // A fresh Timer per turn, since a cancelled Timer cannot be scheduled again.
        this.timer = new Timer();
        // ticks every second; the UI update is posted to the main thread
        this.timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                seconds++;
                totalSeconds++;
                myHandler.post(runner);
            }
        }, 0, 1000);
    }

    /**
     * Safe to call without a running timer, as onDestroy and finishClick do; it still refreshes
     * the summary views.
     */
    public void stopTimer(View view) {
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
        this.seconds = 0;
        timerView.setText("00:00");
        // Minutes are not wrapped into hours, e.g. 3725 seconds shows "62:05".
        totalMeetingTimeView.setText(String.format("%02d:%02d", totalSeconds / 60, this.totalSeconds % 60));
        totalParticipantsView.setText(String.format("%02d", participants));

    }

    public void finishClick(View view) {
        stopTimer(view);
        this.startView.setText("Start");
        // Zeroing participants makes the next startTimer call reset the totals and begin a new
        // meeting.
        this.participants = 0;
        this.totalSeconds = 0;
        participantHeadingView.setText("");
    }
}
