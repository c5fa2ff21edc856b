/*
 * Steps the search direction through 0, 1, 2 and back to 0, saves it, updates the hint and reloads
 * the list.
 */
package com.galdanix.dict.fralbanfl.free;

import android.view.View;

public class DirectionClickListener implements View.OnClickListener {

    public DirectionClickListener(HeaderLayout header) {
        this.header = header;
    }

    @Override
    public void onClick(View view) {
        // 2 becomes (2 + 1) % 3 = 0.
        header.direction = (header.direction + 1) % 3;
        header.app.preferences.edit().putInt("dictdirection", header.direction).apply();
        header.updateDirectionHint();
        header.viewState.listLayout.refreshForLevel();
    }

    private HeaderLayout header;

}
