/*
 * Looks up the word typed in the article's locate bar and opens its article as a new level.
 */
package com.galdanix.dict.fralbanfl.free;

import android.view.View;
import android.widget.Toast;

public class LocateClickListener implements View.OnClickListener {

    public LocateClickListener(ArticleLayout article) {
        this.article = article;
    }

    @Override
    public void onClick(View view) {
        String word = article.wordLocateText.getText().toString();
        Integer wordId = article.loadWordId(word);
        // An id above 0 means found; otherwise the bar stays open and a short nothing-found
        // message shows.
        if (wordId > 0) {
            article.hideLocateLayout();
            // A null state means openArticle uses no pane and pushes a level.
            article.mainActivity.pageManager.openArticle(null, article.entry.child(3, wordId, word));
        } else {
            Toast.makeText(article.mainActivity, R.string.nothingfound, Toast.LENGTH_SHORT).show();
        }
    }

    private ArticleLayout article;

}
