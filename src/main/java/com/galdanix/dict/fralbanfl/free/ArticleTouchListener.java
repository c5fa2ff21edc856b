/*
 * Feeds each touch on the article to its gesture detector.
 */
package com.galdanix.dict.fralbanfl.free;

import android.view.MotionEvent;
import android.view.View;

public class ArticleTouchListener implements View.OnTouchListener {

    public ArticleTouchListener(ArticleLayout article) {
        this.article = article;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        article.gestureDetector.onTouchEvent(event);
        // False lets the view still handle the touch, such as scrolling.
        return false;
    }

    private ArticleLayout article;

}
