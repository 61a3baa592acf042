/*
 * Opens the bookmark dialog for the activity's current drug, prefilled with the saved note or,
 * when that note is null or empty, with the drug's name.
 */
package com.belneto.dictionary;

import android.view.*;

public class BookmarkClickListener implements View.OnClickListener {
    private final DrugActivity activity;

    public BookmarkClickListener(DrugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String note = activity.drug.getBookmark();
        activity.showBookmarkDialog(note == null || note.isEmpty() ? activity.drug.getName() : note);
    }
}
