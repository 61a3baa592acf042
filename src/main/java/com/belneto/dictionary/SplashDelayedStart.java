/*
 * Runnable that starts MainActivity from the splash screen when it runs.
 */
package com.belneto.dictionary;

import android.content.*;

public class SplashDelayedStart implements Runnable {
    private final SplashActivity activity;

    public SplashDelayedStart(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }
}
