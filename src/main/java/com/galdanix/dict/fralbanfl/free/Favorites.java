/*
 * Reads and writes the favourites table of the database by word id, keeping the word beside each
 * id so lists can show it without another lookup.
 */
package com.galdanix.dict.fralbanfl.free;

import android.database.Cursor;

public class Favorites {

    public Favorites(DictionaryDatabase database) {
        this.database = database;
    }

    public Boolean isFavorite(Integer wordId) {
        Cursor cursor = database.getWritableDatabase().rawQuery("SELECT dict_id FROM favorites WHERE dict_id = ?",
                new String[]{String.valueOf(wordId)});
        // moveToFirst is true only when a matching row exists, which is the answer; the cursor is
        // closed before returning it.
        Boolean found = cursor.moveToFirst();
        cursor.close();
        return found;
    }

    public void add(Integer wordId, String word) {
        database.getWritableDatabase().execSQL("INSERT OR REPLACE INTO favorites (dict_id, caseword) VALUES (?, ?)",
                new Object[]{wordId, word});
    }

    public void remove(Integer wordId) {
        database.getWritableDatabase().execSQL("DELETE FROM favorites WHERE dict_id = ?", new Object[]{wordId});
    }

    public void clear() {
        // Removes every favourite at once, with no per-word check.
        database.getWritableDatabase().execSQL("DELETE FROM favorites");
    }

    private DictionaryDatabase database;

}
