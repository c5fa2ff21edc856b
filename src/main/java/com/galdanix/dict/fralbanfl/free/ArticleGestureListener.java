/*
 * Turns a fling on an article into one step back through the navigator's levels.
 */
package com.galdanix.dict.fralbanfl.free;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class ArticleGestureListener extends GestureDetector.SimpleOnGestureListener {

    public ArticleGestureListener(ArticleLayout article) {
        this.article = article;
    }

    /**
     * A mostly horizontal fling to the right goes one level down.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Velocity 800 right with -300 vertical goes back; 200 with 500 does not.
        if (velocityX > Math.abs(velocityY)) return article.navigator.back();
        return false;
    }

    private ArticleLayout article;

}
