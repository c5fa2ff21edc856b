/*
 * Runs the app in reference mode, where the level-0 list shows rows from the cases table ahead of
 * words. launch() is overridden to set the mode on the application and seed two cases and one
 * word. This happens before the activity starts, so the seeded rows are present when the first
 * list loads.
 */
package com.galdanix.dict.fralbanfl.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ReferenceModeTest extends AppTest {

    @Override
    public void launch() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.referenceMode = true;
        // The second case has 1 in its second column, and the test expects it inside Verbes's
        // sub-list next to parler.
        app.database.getWritableDatabase().execSQL("INSERT INTO cases VALUES (1, 0, 'Verbes'), (2, 1, 'Verbes en -er')");
        app.database.getWritableDatabase().execSQL("INSERT INTO words VALUES (20, 'parler', 'parler', 1, 1, CAST('flas' AS BLOB))");
        super.launch();
    }

    @Test
    public void casesOpenSubListsAndSearchFindsCasesThenWords() {
        // Reference mode hides the direction button, and case rows come before words.
        assertEquals(View.GONE, header(0).dirLayoutButton.getVisibility());
        assertEquals(Arrays.asList("Verbes", "ami", "bukë"), list(0).labels.subList(0, 3));
        list(0).listView.performItemClick(null, 0, 0);
        assertEquals("Fjalor Frëngjisht-Shqip › Verbes", header(1).pathTextView.getText().toString());
        assertEquals(Arrays.asList("Verbes en -er", "parler"), list(1).labels);
        // Row 1 of the Verbes list is parler. Its article shows the blob text and allows zoom.
        list(1).listView.performItemClick(null, 1, 0);
        ArticleLayout article = state(2).articleLayout;
        assertTrue(html(article).contains("flas"));
        assertTrue(article.webView.getSettings().supportZoom());

        // Two backs return to level 0. There, "er" matches both case names and the word wherever
        // the text occurs, not only at the start.
        activity.onBackPressed();
        activity.onBackPressed();
        type("er");
        assertEquals(Arrays.asList("Verbes", "Verbes en -er", "parler"), list(0).labels);
    }

}
