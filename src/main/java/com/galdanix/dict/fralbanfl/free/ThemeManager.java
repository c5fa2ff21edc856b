/*
 * Chooses light or dark colours from the darkTheme flag, which is read from the "darktheme"
 * preference when the manager is built. It uses those colours to paint the backgrounds and text of
 * article, header and list layouts. Each apply method looks the colours up again when it is
 * called, so a layout shows whichever theme was set at its last apply.
 */
package com.galdanix.dict.fralbanfl.free;

import android.content.Context;

public class ThemeManager {

    public ThemeManager(MyApplication app) {
        darkTheme = app.preferences.getBoolean("darktheme", false);
    }

    public void applyArticleTheme(MainActivity mainActivity, ArticleLayout layout) {
        layout.setBackgroundColor(backgroundColor(mainActivity));
        layout.wordLocateText.setTextColor(textColor(mainActivity));
    }

    public void applyHeaderTheme(MainActivity mainActivity, HeaderLayout layout) {
        layout.setBackgroundColor(backgroundColor(mainActivity));
        layout.searchEdit.setTextColor(textColor(mainActivity));
        layout.pathTextView.setTextColor(textColor(mainActivity));
        layout.dir1Text.setTextColor(textColor(mainActivity));
        layout.dir2Text.setTextColor(textColor(mainActivity));
        layout.updateDirectionHint();
    }

    public void applyListTheme(MainActivity mainActivity, ListLayout layout) {
        layout.setBackgroundColor(backgroundColor(mainActivity));
        layout.appNameText.setTextColor(textColor(mainActivity));
        layout.listIsEmptyText.setTextColor(textColor(mainActivity));
    }

    /**
     * Package-private, and WordListAdapter calls it for every row, so list rows and layouts share
     * one text colour.
     */
    int textColor(Context context) {
        return context.getResources().getColor(darkTheme ? R.color.dark_text : R.color.light_text);
    }

    private int backgroundColor(Context context) {
        return context.getResources().getColor(darkTheme ? R.color.dark_background : R.color.light_background);
    }

    /**
     * Public and mutable: the colour helpers read it on each call, so changing it affects only the
     * layouts and rows painted afterwards.
     */
    public Boolean darkTheme;

}
