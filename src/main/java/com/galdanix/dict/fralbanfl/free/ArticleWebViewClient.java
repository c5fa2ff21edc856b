package com.galdanix.dict.fralbanfl.free;

import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class ArticleWebViewClient extends WebViewClient {

    public ArticleWebViewClient(ArticleLayout article) {
        this.article = article;
    }

    /**
     * A word: link puts its word in the locate bar; no link leaves the page.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("word:")) {
            // substring(5) drops "word:", then escapes are decoded, so "word:a%20b" gives "a b".
            article.wordLocateText.setText(Uri.decode(url.substring(5)));
            article.locateLayout.setVisibility(View.VISIBLE);
        }
        // True for every URL, so the web view never navigates away.
        return true;
    }

    private ArticleLayout article;

}
