/*
 * Hides the article's locate bar, which a word: link opens, when its cancel control is tapped.
 */
package com.galdanix.dict.fralbanfl.free;

import android.view.View;

public class CancelLocateClickListener implements View.OnClickListener {

    public CancelLocateClickListener(ArticleLayout article) {
        this.article = article;
    }

    @Override
    public void onClick(View view) {
        article.hideLocateLayout();
    }

    private ArticleLayout article;

}
