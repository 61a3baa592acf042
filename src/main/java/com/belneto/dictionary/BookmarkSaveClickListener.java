/*
 * Saves the dialog's text as the current drug's bookmark, reloads the drug from the database and
 * then closes the dialog.
 */
package com.belneto.dictionary;

import android.app.*;
import android.view.*;
import android.widget.*;

public class BookmarkSaveClickListener implements View.OnClickListener {
    private final DrugActivity activity;
    private final EditText note;
    private final Dialog dialog;

    public BookmarkSaveClickListener(DrugActivity activity, EditText note, Dialog dialog) {
        this.activity = activity;
        this.note = note;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.database.update(activity.drug.getId(), "bookmark", note.getText());
        // Drug fields are final, so the activity's drug is replaced by a fresh read; without this,
        // BookmarkClickListener would still see the old note.
        activity.drug = activity.database.getDrug(activity.drug.getId());
        dialog.dismiss();
    }
}
