/*
 * Closes the article pane beside a list: the full-screen button is hidden first, then the page
 * manager empties the pane and records no article.
 */
package com.galdanix.dict.fralbanfl.free;

import android.view.View;

public class CloseArticleClickListener implements View.OnClickListener {

    public CloseArticleClickListener(HeaderLayout header) {
        this.header = header;
    }

    @Override
    public void onClick(View view) {
        header.hideFullScreenButton();
        header.mainActivity.pageManager.closeArticle(header.viewState);
    }

    private HeaderLayout header;

}
