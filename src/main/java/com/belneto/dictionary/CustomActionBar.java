/*
 * Thin wrapper over the activity's ActionBar that turns on the up arrow or replaces the bar's
 * content with a custom layout.
 */
package com.belneto.dictionary;

import android.app.*;

public class CustomActionBar {
    private final ActionBar actionBar;

    public CustomActionBar(Activity activity) {
        // getActionBar gives null when the activity has no action bar, so the activity must have
        // one before either method is called.
        actionBar = activity.getActionBar();
    }

    public void setDisplayHomeAsUp(boolean homeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(homeAsUp);
    }

    public void setCustomLayout(int layout) {
        // Custom display must be enabled, or the custom view set next is not shown.
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(layout);
    }
}
