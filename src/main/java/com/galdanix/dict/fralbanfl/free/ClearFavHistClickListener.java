/*
 * Empties the favourites on a mode 1 page, or the history on any other, then reloads the current
 * level's list so it shows the change.
 */
package com.galdanix.dict.fralbanfl.free;

import android.view.View;

public class ClearFavHistClickListener implements View.OnClickListener {

    public ClearFavHistClickListener(HeaderLayout header) {
        this.header = header;
    }

    @Override
    public void onClick(View view) {
        if (header.entry.mode.equals(1)) header.mainActivity.store.favorites.clear();
        else header.app.database.clearHistory();
        header.viewState.listLayout.refreshForLevel();
    }

    private HeaderLayout header;

}
