package com.belneto.dictionary;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.a.ag;

/**
 * Schedules a SplashDelayedStart on a Handler 300 ms after creation and finishes itself as soon as
 * it is paused.
 */
public class SplashActivity extends ag {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new Handler().postDelayed(new SplashDelayedStart(this), 300);
    }

    @Override
    protected void onPause() {
        super.onPause();
        finish();
    }
}
