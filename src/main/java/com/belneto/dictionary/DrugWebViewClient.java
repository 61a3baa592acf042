/*
 * Keeps links in the drug page's WebView from loading inside it: each URL is handed to the system
 * as an ACTION_VIEW intent instead.
 */
package com.belneto.dictionary;

import android.content.*;
import android.net.*;
import android.webkit.*;

public class DrugWebViewClient extends WebViewClient {
    private final DrugActivity activity;

    public DrugWebViewClient(DrugActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        // Returning true tells the WebView the load was handled, so the current page stays.
        return true;
    }
}
