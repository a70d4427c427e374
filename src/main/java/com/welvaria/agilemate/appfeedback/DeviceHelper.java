package com.welvaria.agilemate.appfeedback;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Builds the intents that hand work to other apps: the store, sharing and mail.
 */
public class DeviceHelper {

    /**
     * Opens this app's page in the store app.
     */
    public static Intent createGooglePlayStoreIntent(Context context) {
        return createGooglePlayStoreIntent(context, context.getPackageName());
    }

    public static Intent createGooglePlayStoreIntent(Context context, String packageName) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
    }

    /**
     * The web address of this app's store page, for sharing.
     */
    public static String googleStoreURI(Context context) {
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }

    public static Intent createShareIntent(String text) {
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        return intent;
    }

    /**
     * A chooser over the mail apps, with the address, subject and body filled in.
     */
    public static Intent createEmailIntent(Context context, String to, String subject, String body, String chooserTitle) {
        final Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + to));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        return Intent.createChooser(intent, chooserTitle);
    }
}
