/*
 * Immutable row of the drug table, read by column position from a cursor. DrugDatabase builds one
 * per row, and toString gives the name so list adapters show it.
 */
package com.belneto.dictionary.model;

import android.database.*;

public class Drug {
    private final int id;
    private final String name;
    private final String alternateName;
    private final String content;
    private final int favoriteState;
    private final String bookmark;

    // Columns: id, language, name, alternate_name, content, favorite, bookmark.
    public Drug(Cursor row) {
        // Index 1, the language, is not kept. Positions are fixed, so queries must return the
        // columns in the order listed above, as SELECT * on this table does.
        id = row.getInt(0);
        name = row.getString(2);
        alternateName = row.getString(3);
        content = row.getString(4);
        // getDrugs compares this value with 1, and FavoriteClickListener flips it.
        favoriteState = row.getInt(5);
        bookmark = row.getString(6);
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAlternateName() {
        return alternateName;
    }

    public String getContent() {
        return content;
    }

    public int getFavoriteState() {
        return favoriteState;
    }

    public String getBookmark() {
        return bookmark;
    }

    @Override
    public String toString() {
        // ArrayAdapter shows each item's toString, so list rows show the drug name.
        return name;
    }
}
