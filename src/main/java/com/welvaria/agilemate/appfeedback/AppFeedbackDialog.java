/*
 * Decides whether to show a rate-the-app prompt, and shows it, keeping its schedule in a private
 * SharedPreferences file. A Builder collects the reminder timing, the texts and a listener, and
 * build copies them into an instance through the private constructor. Each show call reads the
 * never-show flag, the count of past showings and the first-open time, then works out a day
 * threshold. If that threshold has been reached, it raises the count and opens an AlertDialog. The
 * positive button stops all later prompts and opens the Play Store intent from DeviceHelper, while
 * the negative button only forwards to the listener.
 */
package com.welvaria.agilemate.appfeedback;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;

import com.welvaria.agilemate.R;

import java.lang.ref.WeakReference;
import java.util.Date;

public class AppFeedbackDialog {
    private static final String APP_RATING_PREFERENCE_NAME = "APP_RATING_PREFERENCE_NAME";
    private static final String DATE_FIRST_TIME_WHEN_APP_OPENED = "DATE_FIRST_TIME_WHEN_APP_OPENED";
    private static final String HOW_MANY_TIME_DIALOG_SHOWED = "HOW_MANY_TIME_DIALOG_SHOWED";
    private static final String NEVER_SHOW_AGAIN = "NEVER_SHOW_AGAIN";
    private OnClickListener clickListener;
    /**
     * Only a weak reference is stored here, but show copies the context into a local that the
     * button handlers keep for as long as the dialog exists.
     */
    private WeakReference<Context> context;
    /**
     * 0 means there is no cap on showings, as the check in show treats it.
     */
    private int maxReminders;
    private int everyRejectionIncreaseReminderBy;
    private int firstReminder;
    private boolean isCancelable = true;
    /**
     * 0 in any of these four fields means the matching default string resource is used.
     */
    private int titleResourceId = 0;
    private int messageResourceId = 0;
    private int positiveButtonTitle = 0;
    private int negativeButtonTitle = 0;

    private AppFeedbackDialog() {
    }

    public void show(Context ctx) {
        context = new WeakReference<>(ctx);
        if (context.get() != null) {
            final Context localContext = context.get();
            final SharedPreferences sharedPreferences = localContext.getSharedPreferences(APP_RATING_PREFERENCE_NAME, Context.MODE_PRIVATE);
            boolean neverShowAgain = sharedPreferences.getBoolean(NEVER_SHOW_AGAIN, false);
            //check if user check never show again then do nothing simply return
            if (!neverShowAgain) {
                //how many time dialog has been shown
                int howManyTimeShowed = sharedPreferences.getInt(HOW_MANY_TIME_DIALOG_SHOWED, 0);
                // For example, with maxReminders 3 and a stored count of 3 nothing is shown, while
                // maxReminders 0 skips the cap.
                if ((howManyTimeShowed < maxReminders) || maxReminders == 0) {

                    long dateWhenAppOpenedFirstTime = sharedPreferences.getLong(DATE_FIRST_TIME_WHEN_APP_OPENED, 0);
                    // The first show call records the current time, so days are counted from that
                    // call rather than from install, and on that call daysDiff is 0.
                    if (dateWhenAppOpenedFirstTime == 0) {
                        dateWhenAppOpenedFirstTime = new Date().getTime();
                        sharedPreferences.edit().putLong(DATE_FIRST_TIME_WHEN_APP_OPENED, dateWhenAppOpenedFirstTime).apply();
                    }
                    int daysDiff = dayDifferenceFromToday(dateWhenAppOpenedFirstTime);
                    // With the defaults of 3 and 7, the dialog is due 3 days after first open,
                    // then 10 days after one showing, then 17 days after two.
                    int remindAfterDays = firstReminder + (everyRejectionIncreaseReminderBy * howManyTimeShowed);
                    if (daysDiff >= remindAfterDays) {
                        // The count rises before the dialog appears, so a dialog that is dismissed
                        // or cancelled still pushes the next reminder later; apply writes in the
                        // background.
                        sharedPreferences.edit().putInt(HOW_MANY_TIME_DIALOG_SHOWED, ++howManyTimeShowed).apply();
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(localContext)
                                .setTitle(getTitle())
                                .setMessage(getMessage())
                                .setPositiveButton(getPositiveButtonTitle(), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The flag is written before the store opens, so the
                                        // prompt never returns even if the launch fails.
                                        sharedPreferences.edit().putBoolean(NEVER_SHOW_AGAIN, true).apply();
                                        if (clickListener != null) {
                                            clickListener.onClick(which);
                                        }
                                        localContext.startActivity(DeviceHelper.createGooglePlayStoreIntent(localContext));
                                    }
                                })
                                .setNegativeButton(getNegativeButtonTitle(), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (clickListener != null) {
                                            clickListener.onClick(which);
                                        }
                                    }
                                })
                                .setCancelable(isCancelable);
                        alertDialog.show();
                    }
                }
            }

        }
    }

    /**
     * Real resource ids are never 0, so 0 safely marks an unset title and falls back to the
     * default string.
     */
    private int getNegativeButtonTitle() {
        return (negativeButtonTitle == 0) ? R.string.app_feedback_dialog_default_negative_button_title : negativeButtonTitle;
    }

    private int getPositiveButtonTitle() {
        return (positiveButtonTitle == 0) ? R.string.app_feedback_dialog_default_positive_button_title : positiveButtonTitle;
    }

    private int getTitle() {
        return (titleResourceId == 0) ? R.string.app_feedback_dialog_default_title : titleResourceId;
    }

    private int getMessage() {
        return (messageResourceId == 0) ? R.string.app_feedback_dialog_default_message : messageResourceId;
    }

    /**
     * Whole days between the given epoch milliseconds and now. Integer division truncates, so 47
     * hours gives 1. A clock set backwards can make the result negative. The divisor, 86,400,000,
     * fits in an int.
     */
    public static int dayDifferenceFromToday(long dateWhenAppOpenedFirstTime) {
        long todayDate = new Date().getTime();
        return (int) ((todayDate - dateWhenAppOpenedFirstTime) / (1000 * 60 * 60 * 24));
    }

    public static class Builder {
        /**
         * The defaults are no cap on showings, 7 extra days after each showing, and a first prompt
         * 3 days after first open.
         */
        private int maxReminders = 0, everyRejectionIncreaseReminderBy = 7, firstReminder = 3;
        private boolean isCancelable = true;
        private int titleResourceId = 0;
        private int messageResourceId = 0;
        private int positiveButtonTitle = 0;
        private int negativeButtonTitle = 0;
        private OnClickListener clickListener;

        /**
         * after first instal how many day(s) you want till showing first time
         */
        public Builder setFirstReminderDay(int day) {
            firstReminder = day;
            return this;
        }

        /**
         * maximum number of times the dialog is shown; 0 means no limit
         */
        public Builder setMaximumReminders(int times) {
            maxReminders = times;
            return this;
        }

        /**
         * how many day(s) increase your reminder to show again dialog
         */
        public Builder setEveryRejectionIncreaseReminderDayBy(int times) {
            everyRejectionIncreaseReminderBy = times;
            return this;
        }

        /**
         * All possible button click state
         */
        public Builder setOnClick(OnClickListener onClick) {
            this.clickListener = onClick;
            return this;
        }

        /**
         * make false if you want to make dialog is not cancelable.
         *
         * @param isCancelable false if you do not want to close dialog by clicking back button or clicking out of dialog
         */
        public Builder setCancelable(boolean isCancelable) {
            this.isCancelable = isCancelable;
            return this;
        }

        /**
         * message text if you want to override default text
         *
         * @param messageResId string resource id
         */
        public Builder setMessage(@StringRes int messageResId) {
            this.messageResourceId = messageResId;
            return this;
        }

        /**
         * title text id if you want to override default title text
         *
         * @param titleResourceId string res id
         */
        public Builder setTitle(@StringRes int titleResourceId) {
            this.titleResourceId = titleResourceId;
            return this;
        }

        /**
         * Set the text for your positive button
         *
         * @param titleResourceId text id which you set positive button text
         */
        public Builder setPositiveButtonTitle(@StringRes int titleResourceId) {
            this.positiveButtonTitle = titleResourceId;
            return this;
        }

        /**
         * Set the text for your negative button
         *
         * @param titleResourceId text id which you set negative button text
         */
        public Builder setNegativeButtonTitle(@StringRes int titleResourceId) {
            this.negativeButtonTitle = titleResourceId;
            return this;
        }

        /**
         * Creates the dialog with the configuration collected by this builder.
         */
        public AppFeedbackDialog build() {
            // Every value is copied, so changing the builder after build does not affect a dialog
            // that is already built.
            AppFeedbackDialog appRatingDialog = new AppFeedbackDialog();
            appRatingDialog.maxReminders = maxReminders;
            appRatingDialog.clickListener = clickListener;
            appRatingDialog.everyRejectionIncreaseReminderBy = everyRejectionIncreaseReminderBy;
            appRatingDialog.firstReminder = firstReminder;
            appRatingDialog.isCancelable = isCancelable;
            appRatingDialog.titleResourceId = titleResourceId;
            appRatingDialog.messageResourceId = messageResourceId;
            appRatingDialog.positiveButtonTitle = positiveButtonTitle;
            appRatingDialog.negativeButtonTitle = negativeButtonTitle;
            return appRatingDialog;
        }
    }
}
