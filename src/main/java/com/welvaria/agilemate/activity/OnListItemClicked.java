/*
 * Callback for a tapped view together with the position of its list item.
 */
package com.welvaria.agilemate.activity;

import android.view.View;

public interface OnListItemClicked {
    void onClick(final View view, final int position);
}
