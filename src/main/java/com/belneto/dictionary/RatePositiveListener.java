/*
 * Opens this app's store page, stores a "rate" flag in the "Diseases" preferences and then
 * finishes the main activity.
 */
package com.belneto.dictionary;

import android.content.*;
import android.net.*;
import android.view.*;

import com.belneto.dictionary.utils.*;

public class RatePositiveListener implements View.OnClickListener {
    private final MainActivity activity;

    public RatePositiveListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The address is STORE_PAGE followed by this app's own package name.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppUtils.STORE_PAGE + activity.getPackageName())));
        // apply writes the flag in the background, so finishing right after does not wait for the
        // write.
        activity.getSharedPreferences("Diseases", 0).edit().putBoolean("rate", true).apply();
        activity.finish();
    }
}
