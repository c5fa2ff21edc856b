package com.galdanix.dict.fralbanfl.free;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class PageManager {

    public PageManager(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    /**
     * Pushes a list page. In split view the page is a row of the list and an article pane.
     */
    public void openList(Integer listType, ArticleEntry entry) {
        ViewState state = new ViewState(listType);
        state.listLayout = (ListLayout) inflate(R.layout.layout_list);
        state.listLayout.entry = entry;
        state.page = state.listLayout;
        if (mainActivity.settings.splitView) {
            LinearLayout row = new LinearLayout(mainActivity);
            // Weights 1 and 2: the list takes a third of the width and the article pane two
            // thirds.
            row.addView(state.listLayout, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            state.articlePane = new FrameLayout(mainActivity);
            row.addView(state.articlePane, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2));
            state.page = row;
        }
        // Pushed before init, since init reads states.get(position).
        push(state);
        state.listLayout.init(mainActivity.app, mainActivity.navigator, mainActivity, state);
        refresh();
    }

    /**
     * An article opened from a list with a pane goes into that pane; any other opens a new level.
     */
    public void openArticle(ViewState fromState, ArticleEntry entry) {
        if (fromState != null && fromState.articlePane != null) {
            // A pane that already holds an article reuses its layout and only loads the new entry.
            if (fromState.articleLayout != null) {
                fromState.articleLayout.entry = entry;
                fromState.articleLayout.loadArticle();
                return;
            }
            fromState.articleLayout = (ArticleLayout) inflate(R.layout.layout_article);
            fromState.articleLayout.entry = entry;
            ((FrameLayout) fromState.articlePane).addView(fromState.articleLayout);
            fromState.articleLayout.init(mainActivity.app, mainActivity.navigator, mainActivity, fromState);
            return;
        }
        // An article page gets list type 0 and no pane.
        ViewState state = new ViewState(0);
        state.articleLayout = (ArticleLayout) inflate(R.layout.layout_article);
        state.articleLayout.entry = entry;
        state.page = state.articleLayout;
        push(state);
        state.articleLayout.init(mainActivity.app, mainActivity.navigator, mainActivity, state);
    }

    /**
     * Empties the pane and saves word 0 as its article state.
     */
    public void closeArticle(ViewState state) {
        ((FrameLayout) state.articlePane).removeAllViews();
        state.articleLayout = null;
        state.fullScreen = false;
        // Word 0 is saved so that the next start does not reopen this article.
        mainActivity.app.database.saveArticleState(state.level, 0, "", false);
        refresh();
    }

    /**
     * Shows only the current level's page; a pane shows while it holds an article, and full
     * screen hides the list beside it.
     */
    public void refresh() {
        for (Object object : mainActivity.navigator.states) {
            ViewState state = (ViewState) object;
            // Only the state whose level equals the navigator position is shown.
            state.page.setVisibility(state.level.equals(mainActivity.navigator.position) ? View.VISIBLE : View.GONE);
            if (state.articlePane != null) {
                state.articlePane.setVisibility(state.articleLayout != null ? View.VISIBLE : View.GONE);
                // The list hides only while an article shows and full screen is on.
                state.listLayout.setVisibility(state.articleLayout != null && state.fullScreen ? View.GONE : View.VISIBLE);
            }
        }
    }

    public void onThemeChanged() {
        for (Object object : mainActivity.navigator.states) {
            ViewState state = (ViewState) object;
            if (state.listLayout != null) state.listLayout.onThemeChanged();
            if (state.articleLayout != null) state.articleLayout.onThemeChanged();
        }
    }

    public void onFavoritesRefresh() {
        for (Object object : mainActivity.navigator.states) {
            ViewState state = (ViewState) object;
            if (state.listLayout != null) state.listLayout.onFavoritesRefresh();
            if (state.articleLayout != null) state.articleLayout.onFavoritesRefresh();
        }
    }

    /**
     * Level is the number of levels below; states and position are set before the page's init,
     * which reads states.get(position).
     */
    private void push(ViewState state) {
        // Example: with two states the new one gets level 2 and becomes current.
        state.level = mainActivity.navigator.states.size();
        mainActivity.navigator.states.add(state);
        mainActivity.navigator.position = state.level;
        mainActivity.pageContainer.addView(state.page);
    }

    private View inflate(int layout) {
        // Inflated with the container for layout params but not attached; push adds it.
        return LayoutInflater.from(mainActivity).inflate(layout, mainActivity.pageContainer, false);
    }

    private MainActivity mainActivity;

}
