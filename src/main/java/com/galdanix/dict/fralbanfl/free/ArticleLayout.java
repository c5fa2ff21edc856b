/*
 * Shows one dictionary entry as HTML in a WebView, with a shared HeaderLayout inserted above it
 * and a hidden word-locate bar. init wires the views, theme and listeners, then calls loadArticle.
 * loadArticle fills the entry from the database and refreshes the navigator, the header and the
 * page manager. A caller must assign the public entry field before init, because the header's init
 * reads it and loadArticle loads into it. Theme changes rebuild the entry's HTML and reload it,
 * keeping the scroll offset in the shared ViewState.
 */
package com.galdanix.dict.fralbanfl.free;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ArticleLayout extends LinearLayout {

    public ArticleLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ArticleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ArticleLayout(Context context) {
        super(context);
    }

    public void init(MyApplication app, Navigator navigator, MainActivity mainActivity, ViewState viewState) {

        this.app = app;
        this.mainActivity = mainActivity;
        this.navigator = navigator;
        this.viewState = viewState;

        locateLayout = findViewById(R.id.article_wordLocateLayout);
        locateLayout.setVisibility(GONE);
        cancelLocateButton = findViewById(R.id.article_CancelLocateButton);
        locateButton = findViewById(R.id.article_LocateButton);
        wordLocateText = findViewById(R.id.article_wordLocateText);

        webView = findViewById(R.id.article_webViewHtml);
        // Zoom is enabled only in reference mode. Pinch zoom works, but the on-screen zoom buttons
        // stay hidden.
        if (app.referenceMode) {
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setDisplayZoomControls(false);
        }

        // The header is inflated without a parent and added at index 0, so it sits above the
        // WebView and locate bar from the layout file.
        headerLayout = (HeaderLayout) LayoutInflater.from(mainActivity).inflate(R.layout.layout_header, null, false);
        headerLayout.init(navigator, mainActivity, app, viewState, entry);
        addView(headerLayout, 0);

        webView.setWebViewClient(new ArticleWebViewClient(this));

        gestureDetector = new GestureDetector(mainActivity, new ArticleGestureListener(this));

        mainActivity.themeManager.applyArticleTheme(mainActivity, this);

        // The article loads before the chrome client and touch listener are attached, so only the
        // WebViewClient set above sees this first load.
        loadArticle();

        webView.setWebChromeClient(new ArticleChromeClient(this));

        webView.setOnTouchListener(new ArticleTouchListener(this));

        locateButton.setOnClickListener(new LocateClickListener(this));

        cancelLocateButton.setOnClickListener(new CancelLocateClickListener(this));

    }

    public void loadArticle() {

        // The entry is filled from the database before anything reads entry.html, entry.path or
        // entry.wordId below.
        app.database.loadEntry(entry, app);

        navigator.refresh();

        // JavaScript is switched each time before the page loads, so a changed setting takes
        // effect on the next article.
        if (mainActivity.settings.javascriptEnabled) { webView.getSettings().setJavaScriptEnabled(true); }
        else { webView.getSettings().setJavaScriptEnabled(false); }

        webView.loadDataWithBaseURL(null, entry.html, "text/html", "utf-8", "about:blank");
        // A transparent background lets the themed colour behind the WebView show through the
        // page.
        webView.setBackgroundColor(Color.TRANSPARENT);

        headerLayout.set(entry);

        // Article state is saved only in split view, keyed by this pane's level, the word id and
        // path, and the full-screen flag.
        if (mainActivity.settings.splitView) app.database.saveArticleState(viewState.level, entry.wordId, entry.path, viewState.fullScreen);

        mainActivity.pageManager.refresh();

    }

    public void restoreSearchField() {

        headerLayout.restoreSearchText();

    }

    public void hideLocateLayout() {

        // Animates only when the bar is visible: it slides right by its own width and fades out
        // over 200 ms.
        if (locateLayout.getVisibility() == View.VISIBLE) {
            locateLayout.animate()
                    .translationX(locateLayout.getWidth())
                    .alpha(0.0f)
                    .setDuration(200)
                    .setListener(new HideLocateListener(this));
        }

    }

    public void onThemeChanged() {

        Log.i("EVO THEME", "ArticleLayout themeChanged");

        headerLayout.refreshTheme();

        // The scroll offset goes into viewState before the reload below replaces the page.
        viewState.scrollY = webView.getScrollY();

        // The HTML is rebuilt so the entry's markup reflects the new theme before it is loaded
        // again.
        entry.buildHtml();

        mainActivity.themeManager.applyArticleTheme(mainActivity, this);

        webView.loadDataWithBaseURL(null, entry.html, "text/html", "utf-8", "about:blank");
        webView.setBackgroundColor(Color.TRANSPARENT);

    }

    public void onFavoritesRefresh() {

        Log.i("EVO", "ArticleLayout favoritesRefresh");

        headerLayout.onFavoritesRefresh();

    }

    /**
     * Looks up a word id for a link target. The text is trimmed and lower-cased, so " Chat "
     * searches "chat". The method returns the "_id" of the first row, or 0 when the text is blank,
     * the cursor is null or no row matches.
     */
    final Integer loadWordId(String url) {

        Integer id = 0;
        String word = url.trim().toLowerCase();

        if (word.length() >= 1) {
            Cursor cursor = app.database.findWord(word);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    id = cursor.getInt(cursor.getColumnIndex("_id"));
                    cursor.close();
                } else {
                    cursor.close();
                }
            }
        }

        return id;

    }

    MyApplication app;
    MainActivity mainActivity;
    public ArticleEntry entry;
    HeaderLayout headerLayout;
    public WebView webView;
    public LinearLayout locateLayout;
    public ImageButton locateButton;
    public ImageButton cancelLocateButton;
    public TextView wordLocateText;
    Navigator navigator;
    String html;
    ViewState viewState;
    GestureDetector gestureDetector;

}
