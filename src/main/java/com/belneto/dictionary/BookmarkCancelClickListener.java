/*
 * Click listener that keeps only the dialog it was built with and closes it on a click, saving
 * nothing.
 */
package com.belneto.dictionary;

import android.app.*;
import android.view.*;

public class BookmarkCancelClickListener implements View.OnClickListener {
    private final Dialog dialog;

    public BookmarkCancelClickListener(DrugActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
