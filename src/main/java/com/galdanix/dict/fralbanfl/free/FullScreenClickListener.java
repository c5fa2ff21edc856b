/*
 * Flips full screen for the level's article, saves it with the word and path in that level's
 * article state, updates the button, then lets the page manager hide or show the list.
 */
package com.galdanix.dict.fralbanfl.free;

import android.view.View;

public class FullScreenClickListener implements View.OnClickListener {

    public FullScreenClickListener(HeaderLayout header) {
        this.header = header;
    }

    @Override
    public void onClick(View view) {
        header.viewState.fullScreen = !header.viewState.fullScreen;
        header.app.database.saveArticleState(header.viewState.level, header.entry.wordId, header.entry.path, header.viewState.fullScreen);
        header.updateFullScreenButton();
        header.mainActivity.pageManager.refresh();
    }

    private HeaderLayout header;

}
