package com.galdanix.dict.fralbanfl.free;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class ArticleChromeClient extends WebChromeClient {

    public ArticleChromeClient(ArticleLayout article) {
        this.article = article;
    }

    /**
     * Once a page has loaded, the scroll position saved before the reload is restored.
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100) {
            view.scrollTo(0, article.viewState.scrollY);
            // Reset to 0 so a later load starts at the top unless a new position is saved before
            // it.
            article.viewState.scrollY = 0;
        }
    }

    private ArticleLayout article;

}
