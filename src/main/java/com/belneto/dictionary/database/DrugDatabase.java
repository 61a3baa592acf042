/*
 * SQLite helper for the bundled drug data. On first creation it runs every statement of the
 * drugs.sql asset; afterwards it serves Drug rows filtered by the language code saved in
 * preferences. Reads go through query, which builds one Drug per row. update writes a single
 * column of one drug and sets AppUtils.cache to null, so cached lists are read again the next time
 * a list screen resumes.
 */
package com.belneto.dictionary.database;

import android.content.*;
import android.database.*;
import android.database.sqlite.*;

import com.belneto.dictionary.model.*;
import com.belneto.dictionary.utils.*;

import java.io.*;
import java.util.*;

public class DrugDatabase extends SQLiteOpenHelper {
    private final Context context;

    public DrugDatabase(Context context) {
        super(context, "drugs.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try (InputStream in = context.getAssets().open("drugs.sql")) {
            // Statements must be separated by a semicolon directly followed by a newline; a
            // semicolon elsewhere on a line stays inside its statement.
            for (String statement : new String(in.readAllBytes(), "UTF-8").split(";\n"))
                db.execSQL(statement);
        } catch (IOException e) {
            // onCreate cannot throw IOException, so a missing or unreadable asset is rethrown
            // unchecked and creation fails.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public int getLanguageId() {
        // The code comes from the app's private preferences, named after the package, and defaults
        // to en; SettingsFragment writes the same key.
        String code = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString("language", "en");
        // longForQuery reads the first column of the first row, and it throws when no language row
        // matches the code.
        return (int) DatabaseUtils.longForQuery(getReadableDatabase(), "SELECT id FROM language WHERE code = ?", new String[]{code});
    }

    public Drug getDrug(int id) {
        // An id with no matching row leaves the list empty, so get(0) throws.
        return query("SELECT * FROM drug WHERE id = ?", id).get(0);
    }

    /** type: "all", "favorites" or "bookmark". */
    public List<Drug> getDrugs(String type) {
        // For example, favorites appends AND favorite = 1. Any type other than favorites or
        // bookmark adds no filter and gives every drug in the language.
        String filter = type.equals("favorites") ? " AND favorite = 1" : type.equals("bookmark") ? " AND bookmark <> ''" : "";
        return query("SELECT * FROM drug WHERE language = ?" + filter + " ORDER BY name", getLanguageId());
    }

    public void update(int id, String column, Object value) {
        ContentValues values = new ContentValues();
        // The value is stored via toString, so both an Integer flag and the EditText's Editable
        // can be passed.
        values.put(column, value.toString());
        getWritableDatabase().update("drug", values, "id = ?", new String[]{"" + id});
        // The whole cache is dropped, not just one key, so every list and every language reloads.
        AppUtils.cache = null;
    }

    private List<Drug> query(String sql, int arg) {
        List<Drug> drugs = new ArrayList<>();
        // The single argument is bound as a string, and the cursor is closed when the loop ends or
        // throws.
        try (Cursor c = getReadableDatabase().rawQuery(sql, new String[]{"" + arg})) {
            while (c.moveToNext())
                drugs.add(new Drug(c));
        }
        return drugs;
    }
}
