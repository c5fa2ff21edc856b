package com.galdanix.dict.fralbanfl.free;

import java.util.ArrayList;

public class Navigator {

    public Navigator(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    /**
     * Lets every list page reload its history; ListLayout skips all but history pages not shown.
     */
    public void refresh() {
        for (Object state : states) {
            if (((ViewState) state).listLayout != null) ((ViewState) state).listLayout.onHistoryRefresh();
        }
    }

    /**
     * Goes one level down. Returns false at level 0.
     */
    public Boolean back() {
        // Level 0 has nowhere to go back to.
        if (position.equals(0)) return false;
        goTo(position - 1);
        return true;
    }

    /**
     * Removes the pages above the level and shows it; level 0 gets its search text back.
     */
    public void goTo(Integer level) {
        // Example: five states and level 1 remove states 4, 3 and 2 and their views, keeping 0 and
        // 1.
        while (states.size() > level + 1) {
            ViewState state = (ViewState) states.remove(states.size() - 1);
            mainActivity.pageContainer.removeView(state.page);
        }
        position = level;
        // Position is set before the refresh, so only the chosen level becomes visible.
        mainActivity.pageManager.refresh();
        if (level.equals(0)) {
            ViewState state = (ViewState) states.get(0);
            state.listLayout.restoreSearchText();
            if (state.articleLayout != null) state.articleLayout.restoreSearchField();
        }
    }

    /**
     * Holds ViewState objects; an index always equals that state's level.
     */
    public ArrayList states = new ArrayList();
    public Integer position = 0;
    private MainActivity mainActivity;

}
