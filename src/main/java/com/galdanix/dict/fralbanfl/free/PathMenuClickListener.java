/*
 * Serves as both the path button's click handler and its popup's item handler, so the menu item id
 * carries the level number from one to the other.
 */
package com.galdanix.dict.fralbanfl.free;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

/**
 * Lists levels 0 to the current one by their paths; a pick goes to that level.
 */
public class PathMenuClickListener implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {

    public PathMenuClickListener(HeaderLayout header) {
        this.header = header;
    }

    @Override
    public void onClick(View view) {
        PopupMenu popupMenu = new PopupMenu(header.mainActivity, view);
        for (int level = 0; level <= header.navigator.position; level++) {
            ViewState state = (ViewState) header.navigator.states.get(level);
            // A level holds either a list or an article page, so the entry comes from whichever
            // layout it has.
            ArticleEntry entry = state.listLayout != null ? state.listLayout.entry : state.articleLayout.entry;
            // Item id and order are both the level, keeping the menu in level order and handing
            // goTo its level.
            popupMenu.getMenu().add(0, level, level, entry.path);
        }
        popupMenu.setOnMenuItemClickListener(this);
        popupMenu.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Picking level 1 while at level 2 removes level 2 and shows level 1.
        header.navigator.goTo(item.getItemId());
        return true;
    }

    private HeaderLayout header;

}
