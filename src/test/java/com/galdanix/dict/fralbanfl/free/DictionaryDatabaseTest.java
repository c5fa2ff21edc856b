/*
 * Checks database rules directly on activity.app.database. It covers how direction 0 and the
 * boolean flag widen entry and word queries, how the limit caps fetched entries, that findWord
 * returns no row for an absent word, and that history keeps one row per word.
 */
package com.galdanix.dict.fralbanfl.free;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules that search, the widget and history rest on, on the app's own database.
 */
@RunWith(RobolectricTestRunner.class)
public class DictionaryDatabaseTest extends AppTest {

    @Test
    public void directionZeroOrReferenceTakesBothDirections() {
        DictionaryDatabase database = activity.app.database;
        // Direction 2 alone gives 7 of the 14 rows that direction 0 gives, passing true restores
        // all 14, and a limit of 3 caps the result at 3.
        assertEquals(14, count(database.fetchEntries(0, 30, false)));
        assertEquals(7, count(database.fetchEntries(2, 30, false)));
        assertEquals(14, count(database.fetchEntries(2, 30, true)));
        assertEquals(3, count(database.fetchEntries(0, 3, false)));
        assertEquals(2, count(database.searchWordsInDirection("Li", 0)));
        assertEquals(count(database.searchWords("i", 0, false)), count(database.searchWords("i", 2, true)));
    }

    @Test
    public void findWordGivesNoRowForAMissingWord() {
        assertEquals(0, count(activity.app.database.findWord("château")));
        assertEquals(1, count(activity.app.database.findWord("shtëpi")));
    }

    @Test
    public void historyKeepsOneRowPerWord() {
        // Three loads with word 1 repeated must leave only 2 history rows, and the first row's
        // column 1 reads ville.
        for (int wordId : new int[]{1, 2, 1}) {
            activity.app.database.loadEntry(new ArticleEntry(activity.themeManager, 3, wordId, ""), activity.app);
        }
        Cursor history = activity.app.database.getHistory();
        assertEquals(2, history.getCount());
        history.moveToFirst();
        assertEquals("ville", history.getString(1));
        history.close();
    }

    /**
     * Closes each cursor after counting, so tests can count inline without leaving cursors open.
     */
    static int count(Cursor cursor) {
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

}
