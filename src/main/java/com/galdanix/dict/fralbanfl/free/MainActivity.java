/*
 * Main screen: builds the shared helpers, opens the root list as level 0, then either opens the
 * word a widget asked for or, in split view, reopens the article the level-0 pane last showed. The
 * helpers are public fields that pages and listeners reach through mainActivity, so onCreate must
 * create them before the first openList. The options menu opens favourites and history as new list
 * levels and flips four stored toggles; back steps down one level and closes the activity at level
 * 0.
 */
package com.galdanix.dict.fralbanfl.free;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        app = (MyApplication) getApplicationContext();
        pageContainer = findViewById(R.id.main_pageContainer);

        // Order matters: Settings reads app.preferences, and PageManager reads settings and
        // navigator when the root list opens below.
        themeManager = new ThemeManager(app);
        settings = new Settings(this, app);
        store = new Store(app);
        speechHelper = new SpeechHelper(this);
        navigator = new Navigator(this);
        pageManager = new PageManager(this);

        // The root entry's path is the app name, which child() extends for every deeper page.
        ArticleEntry root = new ArticleEntry(themeManager, 0, 0, getString(R.string.app_name));
        pageManager.openList(0, root);
        // openList has just pushed the root, so index 0 holds its state.
        ViewState rootState = (ViewState) navigator.states.get(0);

        Intent intent = getIntent();
        // An itemid of 0, or none at all, falls through to the split-view restore.
        if (Widget.openWordAction.equals(intent.getAction()) && intent.getIntExtra("itemid", 0) > 0) {
            pageManager.openArticle(rootState, root.child(3, intent.getIntExtra("itemid", 0), intent.getStringExtra("itemname")));
        } else if (settings.splitView) {
            // The article that the level-0 pane showed when the app was left is opened again.
            Cursor cursor = app.database.getArticleState(0);
            // A saved word id of 0 is what closeArticle writes, meaning the pane was empty.
            if (cursor.moveToFirst() && cursor.getInt(0) > 0) {
                rootState.fullScreen = cursor.getInt(2) == 1;
                pageManager.openArticle(rootState, new ArticleEntry(themeManager, 3, cursor.getInt(0), cursor.getString(1)));
            }
            cursor.close();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        menu.findItem(R.id.menu_darkTheme).setChecked(themeManager.darkTheme);
        menu.findItem(R.id.menu_extendedSearch).setChecked(app.database.extendedSearch);
        menu.findItem(R.id.menu_javascript).setChecked(settings.javascriptEnabled);
        menu.findItem(R.id.menu_pathMenu).setChecked(store.pathMenuEnabled);
        return true;
    }

    /**
     * Favorites and History open their lists, About its screen; a toggle saves its preference and
     * sets the field that the pages read.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_favorites) {
            pageManager.openList(1, new ArticleEntry(themeManager, 1, 0, getString(R.string.favorites)));
        } else if (id == R.id.menu_history) {
            pageManager.openList(2, new ArticleEntry(themeManager, 2, 0, getString(R.string.history)));
        } else if (id == R.id.menu_about) {
            startActivity(new Intent(this, AboutActivity.class));
        } else {
            // The new value is the opposite of the shown check mark; an unchecked dark theme item
            // yields true.
            Boolean checked = !item.isChecked();
            item.setChecked(checked);
            String key;
            if (id == R.id.menu_darkTheme) {
                key = "darktheme";
                themeManager.darkTheme = checked;
            } else if (id == R.id.menu_extendedSearch) {
                key = "extendedsearch";
                app.database.extendedSearch = checked;
            } else if (id == R.id.menu_javascript) {
                key = "javascript";
                settings.javascriptEnabled = checked;
            } else {
                // Any other item lands here as the path-menu toggle.
                key = "pathmenu";
                store.pathMenuEnabled = checked;
            }
            app.preferences.edit().putBoolean(key, checked).apply();
            // Only the theme change is passed to the open pages at once.
            if (id == R.id.menu_darkTheme) pageManager.onThemeChanged();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        if (!navigator.back()) finish();
    }

    @Override
    protected void onDestroy() {
        // Shuts the speech engine before the activity goes.
        speechHelper.onDestroy();
        super.onDestroy();
    }

    public ThemeManager themeManager;
    public Settings settings;
    public Store store;
    public SpeechHelper speechHelper;
    public Navigator navigator;
    public PageManager pageManager;
    MyApplication app;
    FrameLayout pageContainer;

}
