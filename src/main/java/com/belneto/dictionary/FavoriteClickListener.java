/*
 * Toggles the current drug's favourite flag in the database, reloads the drug and swaps the icon
 * to match.
 */
package com.belneto.dictionary;

import android.view.*;

public class FavoriteClickListener implements View.OnClickListener {
    private final DrugActivity activity;

    public FavoriteClickListener(DrugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The stored state is expected to be 0 or 1: 1 - 0 = 1 marks the drug, and 1 - 1 = 0
        // clears it.
        int state = 1 - activity.drug.getFavoriteState();
        activity.database.update(activity.drug.getId(), "favorite", state);
        activity.drug = activity.database.getDrug(activity.drug.getId());
        // The icon follows the new state computed above, so 1 shows the filled icon.
        activity.favoriteIcon.setImageResource(state == 1 ? R.drawable.ic_favorite_do : R.drawable.ic_favorite);
    }
}
