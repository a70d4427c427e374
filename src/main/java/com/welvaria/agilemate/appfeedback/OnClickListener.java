/*
 * Callback for the feedback dialog's buttons, given the DialogInterface constant of the button
 * that was tapped.
 */
package com.welvaria.agilemate.appfeedback;

public interface OnClickListener {
    void onClick(int which);
}
