/*
 * Searches the window's view tree depth-first for a TextView whose text equals the given string,
 * clicks it, then idles the main looper so posted work runs before the test continues.
 */
package com.welvaria.agilemate.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Taps a shown view by its text, as a user would, and lets the main looper run what follows.
 */
final class Ui {
    private Ui() {
    }

    static void tap(Activity activity, String text) {
        final View view = find(activity.getWindow().getDecorView(), text);
        // Fails the test with a clear message, rather than a NullPointerException, when no view
        // shows the text.
        if (view == null) {
            throw new AssertionError("Nothing shows " + text);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        // contentEquals compares exactly and case-sensitively against any CharSequence, styled
        // text included; the first match in child order wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                final View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
