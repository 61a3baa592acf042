/*
 * Click listener that finishes the main activity without recording anything.
 */
package com.belneto.dictionary;

import android.view.*;

public class RateNegativeListener implements View.OnClickListener {
    private final MainActivity activity;

    public RateNegativeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
