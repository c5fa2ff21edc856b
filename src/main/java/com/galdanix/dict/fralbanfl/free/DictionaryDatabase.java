/*
 * Builds the SQLite file from a bundled SQL script and answers the word, case, favourite, history
 * and saved-article queries of the pages. Most reads go through query, which binds every argument
 * as a string for rawQuery and hands back an open cursor the caller must close. loadEntry reads a
 * word and also writes history, so opening an article changes the history list. The
 * extended-search flag lives here so the menu can flip it at run time.
 */
package com.galdanix.dict.fralbanfl.free;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class DictionaryDatabase extends SQLiteOpenHelper {

    public DictionaryDatabase(Context context) {
        super(context, "dictionary.db", null, 1);
        this.context = context;
        // Read once at construction; MainActivity's menu later sets the field directly and saves
        // the preference itself.
        extendedSearch = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("extendedsearch", false);
    }

    /**
     * Runs assets/dictionary.sql, which holds one statement per line.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // A failure to read the script is rethrown unchecked, so opening the database does not go
        // on without it.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open("dictionary.sql"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Blank lines are skipped, so the script may space its statements apart.
                if (!line.trim().isEmpty()) db.execSQL(line);
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Opens or creates the file up front; true on success, false on any exception instead of
     * throwing.
     */
    public Boolean openDatabase() {
        try {
            getWritableDatabase();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Direction 0, or reference mode, takes words of both directions.
     */
    public Cursor fetchEntries(Integer direction, Integer limit, Boolean isReference) {
        // ?1 is compared with '0' as text because query binds every argument as a string;
        // direction 2 gives '2' = '0' false, so only direction 2 words come back, at most limit of
        // them, in random order.
        return query("SELECT _id, caseword, descrblob FROM words WHERE ?1 = '0' OR direction = ?1 ORDER BY RANDOM() LIMIT ?2",
                isReference ? 0 : direction, limit);
    }

    /**
     * Fills the entry from its word id, builds its HTML and moves the word to the top of history.
     */
    public void loadEntry(ArticleEntry entry, MyApplication app) {
        Cursor cursor = query("SELECT caseword, descrblob, direction FROM words WHERE _id = ?", entry.wordId);
        // With no row for this id the entry keeps its empty word and description, history is
        // untouched, and the HTML is still built.
        if (cursor.moveToFirst()) {
            entry.word = cursor.getString(0);
            entry.description = new DescriptionDecoder().decode(cursor.getBlob(1));
            entry.dictNumber = cursor.getInt(2);
            // Deleting first keeps at most one history row for this word before the new one is
            // added.
            getWritableDatabase().execSQL("DELETE FROM history WHERE dict_id = ?", new Object[]{entry.wordId});
            getWritableDatabase().execSQL("INSERT INTO history (dict_id, caseword) VALUES (?, ?)", new Object[]{entry.wordId, entry.word});
        }
        cursor.close();
        entry.buildHtml();
    }

    public Cursor findWord(String word) {
        return query("SELECT _id FROM words WHERE word = ?", word);
    }

    public Cursor searchWordsInDirection(String query, Integer direction) {
        // Prefix search: "Hou" becomes the pattern "hou%".
        return words(query.toLowerCase() + "%", direction);
    }

    public Cursor searchWords(String query, Integer direction, Boolean referenceMode) {
        // Substring search: "ou" becomes "%ou%"; reference mode passes 0, so every direction
        // matches.
        return words("%" + query.toLowerCase() + "%", referenceMode ? 0 : direction);
    }

    public Cursor searchCases(String query) {
        // The pattern is not lower-cased here, unlike the word searches.
        return query("SELECT _id, casename FROM cases WHERE casename LIKE ? ORDER BY casename", "%" + query + "%");
    }

    public Cursor getReferenceCases(Integer parentId) {
        return query("SELECT _id, casename FROM cases WHERE parent_id = ? ORDER BY casename", parentId);
    }

    public Cursor getReferenceWords(Integer caseId) {
        return query("SELECT _id, caseword FROM words WHERE case_id = ? ORDER BY word", caseId);
    }

    public Cursor getFavorites() {
        return query("SELECT dict_id, caseword FROM favorites ORDER BY caseword");
    }

    public Cursor getHistory() {
        return query("SELECT dict_id, caseword FROM history ORDER BY _id DESC");
    }

    public void clearHistory() {
        getWritableDatabase().execSQL("DELETE FROM history");
    }

    public void saveArticleState(Integer level, Integer wordId, String path, Boolean fullScreen) {
        // fullScreen is stored as 1 or 0; MainActivity reads it back with getInt(2) == 1.
        getWritableDatabase().execSQL("INSERT OR REPLACE INTO article_state (level, word_id, path, fullscreen) VALUES (?, ?, ?, ?)",
                new Object[]{level, wordId, path, fullScreen ? 1 : 0});
    }

    public Cursor getArticleState(Integer level) {
        return query("SELECT word_id, path, fullscreen FROM article_state WHERE level = ?", level);
    }

    private Cursor words(String pattern, Integer direction) {
        // Numbered parameters let the direction be used twice; ?2 = '0' makes direction 0 match
        // every row.
        return query("SELECT _id, caseword FROM words WHERE word LIKE ?1 AND (?2 = '0' OR direction = ?2) ORDER BY word", pattern, direction);
    }

    private Cursor query(String sql, Object... args) {
        String[] values = new String[args.length];
        // String.valueOf turns a Boolean into "true" or "false" and null into "null", so every
        // value is bound as text.
        for (int i = 0; i < args.length; i++) values[i] = String.valueOf(args[i]);
        return getWritableDatabase().rawQuery(sql, values);
    }

    public Boolean extendedSearch;
    private Context context;

}
