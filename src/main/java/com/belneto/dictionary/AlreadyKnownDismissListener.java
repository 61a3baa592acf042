/*
 * Click listener that only closes the given dialog, with all its behaviour inherited from
 * BookmarkCancelClickListener.
 */
package com.belneto.dictionary;

import android.app.*;

public class AlreadyKnownDismissListener extends BookmarkCancelClickListener {
    public AlreadyKnownDismissListener(DrugActivity activity, Dialog dialog) {
        super(activity, dialog);
    }
}
