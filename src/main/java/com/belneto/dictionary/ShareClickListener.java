/*
 * Shares the current drug as plain text through the system chooser, using the drug name as the
 * subject.
 */
package com.belneto.dictionary;

import android.content.*;
import android.text.*;
import android.view.*;

public class ShareClickListener implements View.OnClickListener {
    private final DrugActivity activity;

    public ShareClickListener(DrugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String name = activity.drug.getName();
        // The body is the name, a newline and the content with its HTML removed: fromHtml parses
        // the markup, toString drops the styling and trim cuts surrounding whitespace, so
        // <p>Relieves pain and fever.</p> becomes Relieves pain and fever.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, name)
                .putExtra(Intent.EXTRA_TEXT, name + "\n" + Html.fromHtml(activity.drug.getContent()).toString().trim());
        activity.startActivity(Intent.createChooser(send, name));
    }
}
