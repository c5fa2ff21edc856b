/*
 * Drives the whole app through MainActivity, one behaviour per test. The tests cover the start
 * screen, prefix and extended search, the direction cycle and its persistence, opening articles,
 * word links with the locate bar, going down levels, favourites, history, speech, dark theme,
 * JavaScript and the About screen. Each test starts from the activity AppTest launches. Calling
 * launch() again builds a new activity, to check what survives a restart.
 */
package com.galdanix.dict.fralbanfl.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * Launches MainActivity as the launcher does; the README's start command runs the first test.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTest {

    @Test
    public void startShowsSearchHeaderAndTypeAWordMessage() {
        // At start the hint has no direction suffix, the direction button shows its neutral code
        // icon, and the empty list shows the type-a-word prompt.
        assertEquals("Type a word here", header(0).searchEdit.getHint().toString());
        assertEquals(View.VISIBLE, header(0).dirLayoutButton.getVisibility());
        assertEquals(R.drawable.ic_code_black_36dp, icon(header(0).dirImage));
        assertEquals("Type a word to search", list(0).listIsEmptyText.getText().toString());
        assertTrue(list(0).emptyLayout.isShown());
    }

    @Test
    public void searchListsPrefixMatchesAndExtendedSearchFindsMiddles() {
        // Matching ignores case, so "LI" finds both libër and livre. "ill" occurs only inside a
        // word, so it finds nothing until extended search is switched on.
        type("LI");
        assertEquals(Arrays.asList("libër", "livre"), list(0).labels);
        assertFalse(list(0).emptyLayout.isShown());
        type("ill");
        assertEquals("Nothing found", list(0).listIsEmptyText.getText().toString());
        assertTrue(list(0).emptyLayout.isShown());
        menu(R.id.menu_extendedSearch);
        // The same text is typed again so the search reruns under the new setting.
        type("ill");
        assertEquals(Arrays.asList("ville"), list(0).labels);
    }

    @Test
    public void directionCyclesNarrowsResultsAndIsRemembered() {
        type("li");
        // From direction 0, each tap narrows "li" to one side. The first tap gives French →
        // Albanian with a right chevron, the second gives Albanian → French with a left chevron
        // and its own edit-box background.
        header(0).dirLayoutButton.performClick();
        assertEquals("Type a word here - French → Albanian", header(0).searchEdit.getHint().toString());
        assertEquals(R.drawable.ic_chevron_right_black_36dp, icon(header(0).dirImage));
        assertEquals(Arrays.asList("livre"), list(0).labels);
        header(0).dirLayoutButton.performClick();
        assertEquals("Type a word here - Albanian → French", header(0).searchEdit.getHint().toString());
        assertEquals(R.drawable.ic_chevron_left_black_36dp, icon(header(0).dirImage));
        assertEquals(R.drawable.editbox_loc_2, shadowOf(header(0).searchEdit.getBackground()).getCreatedFromResId());
        assertEquals(Arrays.asList("libër"), list(0).labels);

        // After the relaunch, direction is still 2, so the choice is stored and read back on
        // start. One more tap wraps it to 0 and drops the hint suffix.
        launch();
        assertEquals(Integer.valueOf(2), header(0).direction);
        header(0).dirLayoutButton.performClick();
        assertEquals(Integer.valueOf(0), header(0).direction);
        assertEquals("Type a word here", header(0).searchEdit.getHint().toString());
    }

    @Test
    public void clearButtonEmptiesTheField() {
        type("vil");
        // Clearing the field brings back the type-a-word prompt rather than a no-results message.
        header(0).clearButton.performClick();
        assertEquals("", header(0).searchEdit.getText().toString());
        assertEquals("Type a word to search", list(0).listIsEmptyText.getText().toString());
    }

    @Test
    public void tappingAWordOpensItsArticleAndRecordsHistory() {
        // Without the wide-screen qualifier, opening a word pushes level 1 and hides the level-0
        // list. The path shows the dictionary title and then the word, and tapping the path lets
        // it wrap past one line.
        ArticleLayout article = open("vil", 0);
        assertEquals(Integer.valueOf(1), activity.navigator.position);
        assertTrue(article.isShown());
        assertFalse(list(0).isShown());
        assertTrue(html(article).contains("qytet"));
        assertEquals("Fjalor Frëngjisht-Shqip › ville", article.headerLayout.pathTextView.getText().toString());
        assertTrue(article.headerLayout.pathLayout.isShown());
        article.headerLayout.pathTextView.performClick();
        assertTrue(article.headerLayout.pathTextView.getMaxLines() > 1);
        // History opens at level 2, above the article at level 1, with the word just viewed at the
        // top.
        menu(R.id.menu_history);
        assertEquals("ville", list(2).labels.get(0));
    }

    @Test
    public void wordLinkShowsLocateBarAndLocateOpensTheWordALevelUp() {
        ArticleLayout article = open("mai", 0);
        // The word: link is intercepted and its percent-encoded word decoded into the locate bar.
        // Locating an absent word only shows a toast and stays at position 1.
        click(article, "word:ch%C3%A2teau");
        assertEquals("château", article.wordLocateText.getText().toString());
        article.locateButton.performClick();
        assertEquals("Nothing found", ShadowToast.getTextOfLatestToast());
        assertEquals(Integer.valueOf(1), activity.navigator.position);

        article.cancelLocateButton.performClick();
        // The main looper is run forward a second before the bar is checked, so any timed hiding
        // has finished.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(View.GONE, article.locateLayout.getVisibility());

        click(article, "word:ville");
        assertTrue(article.locateLayout.isShown());
        // Locating a word that exists opens it one level up, at 2, and the path chains both words.
        article.locateButton.performClick();
        ArticleLayout located = state(2).articleLayout;
        assertEquals(Integer.valueOf(2), activity.navigator.position);
        assertEquals("Fjalor Frëngjisht-Shqip › maison › ville", located.headerLayout.pathTextView.getText().toString());
        assertTrue(html(located).contains("qytet"));
    }

    @Test
    public void backFlingAndPathMenuGoDownLevels() {
        open("vil", 0);
        // Back from the article removes level 1, leaving one state and the list with its search
        // text kept.
        activity.onBackPressed();
        assertEquals(Integer.valueOf(0), activity.navigator.position);
        assertEquals(1, activity.navigator.states.size());
        assertTrue(list(0).isShown());
        assertEquals("vil", header(0).searchEdit.getText().toString());

        ArticleLayout article = open("vil", 0);
        // A quick rightward drag on the article, 290 pixels in 40 ms (x 10 to 300), acts as a
        // fling back to level 0.
        long time = SystemClock.uptimeMillis();
        article.webView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, 100, 0));
        article.webView.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_MOVE, 150, 100, 0));
        article.webView.dispatchTouchEvent(MotionEvent.obtain(time, time + 40, MotionEvent.ACTION_UP, 300, 100, 0));
        assertEquals(Integer.valueOf(0), activity.navigator.position);

        menu(R.id.menu_pathMenu);
        article = open("mai", 0);
        click(article, "word:pain");
        article.locateButton.performClick();
        // At level 2 the speech button is hidden. The path menu's item n shows the path to level
        // n, so picking item 0 returns to level 0 and drops the upper states.
        assertEquals(View.GONE, state(2).articleLayout.headerLayout.speechButton.getVisibility());
        state(2).articleLayout.headerLayout.pathMenuButton.performClick();
        PopupMenu popupMenu = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals("Fjalor Frëngjisht-Shqip › maison", popupMenu.getMenu().getItem(1).getTitle().toString());
        shadowOf(popupMenu).getOnMenuItemClickListener().onMenuItemClick(popupMenu.getMenu().getItem(0));
        assertEquals(Integer.valueOf(0), activity.navigator.position);
        assertEquals(1, activity.navigator.states.size());
    }

    @Test
    public void heartTogglesFavouriteAndFavouritesListClears() {
        HeaderLayout header = open("vil", 0).headerLayout;
        // Each tap flips the heart between filled and outline. The third tap leaves ville a
        // favourite for the list check below.
        header.addToFavButton.performClick();
        assertEquals(R.drawable.ic_favorite_black_36dp, icon(header.addToFavButton));
        header.addToFavButton.performClick();
        assertEquals(R.drawable.ic_favorite_outline_black_36dp, icon(header.addToFavButton));
        header.addToFavButton.performClick();

        menu(R.id.menu_favorites);
        assertEquals(Arrays.asList("ville"), list(2).labels);
        // Clearing the favourites list empties it and also unmarks word id 1 in the store.
        header(2).clearFavHistButton.performClick();
        assertEquals("The list is empty", list(2).listIsEmptyText.getText().toString());
        assertFalse(activity.store.favorites.isFavorite(1));
    }

    @Test
    public void historyListsNewestFirstAndClears() {
        // ville is opened, then pain, then ville again, yet history lists ville once and first. A
        // repeat moves a word to the top instead of adding a row.
        open("vil", 0);
        activity.onBackPressed();
        open("pa", 0);
        activity.onBackPressed();
        open("vil", 0);
        activity.onBackPressed();
        // After each back the stack is at level 0, so history opens at level 1.
        menu(R.id.menu_history);
        assertEquals(Arrays.asList("ville", "pain"), list(1).labels);
        header(1).clearFavHistButton.performClick();
        assertEquals("The list is empty", list(1).listIsEmptyText.getText().toString());
    }

    @Test
    public void speechButtonSpeaksTheWordInItsLanguage() {
        // Two taps set direction 2 (Albanian → French), so "shtë" finds shtëpi, which is spoken
        // with the "sq" language code.
        header(0).dirLayoutButton.performClick();
        header(0).dirLayoutButton.performClick();
        open("shtë", 0).headerLayout.speechButton.performClick();
        ShadowTextToSpeech speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertEquals("shtëpi", speech.getLastSpokenText());
        assertEquals("sq", speech.getCurrentLanguage().getLanguage());
    }

    @Test
    public void darkThemeRethemesEveryPageAndKeepsTheScroll() {
        // Switching to the dark theme reskins icons, backgrounds and the loaded article HTML on
        // every open page. When the article reports progress 100 it scrolls back to the saved
        // offset of 40, even after being moved to 0.
        ArticleLayout article = open("mai", 0);
        article.webView.scrollTo(0, 40);
        menu(R.id.menu_darkTheme);
        assertEquals(R.drawable.ic_code_white_36dp, icon(header(0).dirImage));
        assertEquals(R.drawable.ic_favorite_outline_white_36dp, icon(article.headerLayout.addToFavButton));
        assertEquals(activity.getResources().getColor(R.color.dark_background),
                ((android.graphics.drawable.ColorDrawable) list(0).getBackground()).getColor());
        assertTrue(html(article).contains("#EEEEEE"));
        article.webView.scrollTo(0, 0);
        shadowOf(article.webView).getWebChromeClient().onProgressChanged(article.webView, 100);
        assertEquals(40, article.webView.getScrollY());
    }

    @Test
    public void javascriptToggleAppliesToTheNextArticle() {
        // The first toggle turns JavaScript on for the next article opened, and the second turns
        // it off again. Each article reflects the setting at the time it opens.
        menu(R.id.menu_javascript);
        assertTrue(open("vil", 0).webView.getSettings().getJavaScriptEnabled());
        activity.onBackPressed();
        menu(R.id.menu_javascript);
        assertFalse(open("vil", 0).webView.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void aboutOpensFromTheMenuAndItsBackButtonCloses() {
        menu(R.id.menu_about);
        // Robolectric records but does not start the About activity, so the test builds it from
        // the recorded intent before pressing its back button.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        about.backButton.performClick();
        assertTrue(about.isFinishing());
    }

}
