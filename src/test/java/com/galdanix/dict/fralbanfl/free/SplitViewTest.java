/*
 * Runs the app under the sw600dp qualifier, where a tapped word opens in a pane beside the list
 * instead of a new level. Tests cover the pane staying at position 0 and being reused, full-screen
 * toggling, and closing the pane. They also check whether a restart restores the pane's article.
 */
package com.galdanix.dict.fralbanfl.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw600dp")
public class SplitViewTest extends AppTest {

    @Test
    public void tappingAWordShowsItsArticleInThePane() {
        // Row 1 of "li" is livre. It stays checked in the list, and its article (containing libër)
        // fills level 0's pane with close and full-screen buttons.
        ArticleLayout article = open("li", 1);
        assertEquals(Integer.valueOf(0), activity.navigator.position);
        assertTrue(list(0).isShown());
        assertTrue(state(0).articlePane.isShown());
        assertTrue(html(article).contains("libër"));
        assertEquals(1, list(0).listView.getCheckedItemPosition());
        assertEquals(View.VISIBLE, article.headerLayout.closeArticleButton.getVisibility());
        assertEquals(View.VISIBLE, article.headerLayout.fullScreenButton.getVisibility());

        // A second word reuses the same ArticleLayout instead of building another.
        open("vil", 0);
        assertEquals(article, state(0).articleLayout);
        assertTrue(html(article).contains("qytet"));
    }

    @Test
    public void fullScreenHidesTheListAndComesBack() {
        HeaderLayout header = open("li", 1).headerLayout;
        // Full screen hides the level-0 list and swaps the icon to exit; a second tap restores
        // both.
        header.fullScreenButton.performClick();
        assertEquals(View.GONE, list(0).getVisibility());
        assertEquals(R.drawable.ic_fullscreen_exit_black_36dp, icon(header.fullScreenButton));
        header.fullScreenButton.performClick();
        assertTrue(list(0).isShown());
        assertEquals(R.drawable.ic_fullscreen_black_36dp, icon(header.fullScreenButton));
    }

    @Test
    public void closeEmptiesThePaneAndARestartOpensNoArticle() {
        HeaderLayout header = open("li", 1).headerLayout;
        header.closeArticleButton.performClick();
        // Running the main looper lets queued work from the close finish before the cleared pane
        // and article are checked.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertNull(state(0).articleLayout);
        assertEquals(View.GONE, state(0).articlePane.getVisibility());
        assertEquals(View.GONE, header.fullScreenButton.getVisibility());
        // After closing, a relaunch restores no article.
        launch();
        assertNull(state(0).articleLayout);
    }

    @Test
    public void restartReopensThePaneArticleInFullScreen() {
        // Going full screen and relaunching reopens livre in the pane with the list still hidden,
        // so both the article and the mode survive the restart.
        open("li", 1).headerLayout.fullScreenButton.performClick();
        launch();
        ArticleLayout article = state(0).articleLayout;
        assertTrue(article.isShown());
        assertEquals(View.GONE, list(0).getVisibility());
        assertEquals("Fjalor Frëngjisht-Shqip › livre", article.headerLayout.pathTextView.getText().toString());
        assertTrue(html(article).contains("libër"));
    }

}
