/*
 * Base for the Robolectric tests. Before each test it builds and sets up a fresh MainActivity, and
 * the helpers then drive it: navigator states by level, their list and header layouts, the search
 * field, the options menu and article web views. Levels index activity.navigator.states, so
 * state(n) exists only once a page at level n is open.
 */
package com.galdanix.dict.fralbanfl.free;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.widget.ImageView;
import android.widget.PopupMenu;

import org.junit.Before;
import org.robolectric.Robolectric;

/**
 * Launches MainActivity and works its pages as a person would.
 */
abstract class AppTest {

    MainActivity activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    ViewState state(int level) {
        return (ViewState) activity.navigator.states.get(level);
    }

    ListLayout list(int level) {
        return state(level).listLayout;
    }

    HeaderLayout header(int level) {
        return list(level).headerLayout;
    }

    void type(String text) {
        header(0).searchEdit.setText(text);
    }

    /**
     * Types into the level-0 field, taps the given row and returns the article at the navigator's
     * current position, which stays 0 on split layouts.
     */
    ArticleLayout open(String text, int row) {
        type(text);
        list(0).listView.performItemClick(null, row, 0);
        return state(activity.navigator.position).articleLayout;
    }

    /**
     * A throwaway PopupMenu supplies a Menu for the activity to fill; the item is then picked by
     * its id.
     */
    void menu(int id) {
        Menu menu = new PopupMenu(activity, null).getMenu();
        activity.onCreateOptionsMenu(menu);
        activity.onOptionsItemSelected(menu.findItem(id));
    }

    /**
     * Asserts that the web view client handles the link itself instead of letting the page load
     * it.
     */
    void click(ArticleLayout article, String url) {
        assertTrue(shadowOf(article.webView).getWebViewClient().shouldOverrideUrlLoading(article.webView, url));
    }

    static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    static String html(ArticleLayout article) {
        return shadowOf(article.webView).getLastLoadDataWithBaseURL().data;
    }

}
