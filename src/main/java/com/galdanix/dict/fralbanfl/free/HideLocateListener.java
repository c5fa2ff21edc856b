/*
 * Finishes hiding the locate bar once its exit animation ends.
 */
package com.galdanix.dict.fralbanfl.free;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class HideLocateListener extends AnimatorListenerAdapter {

    public HideLocateListener(ArticleLayout article) {
        this.article = article;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        article.locateLayout.setVisibility(View.GONE);
        // Offset and alpha are reset so the bar reappears in place and opaque when it is made
        // visible again.
        article.locateLayout.setTranslationX(0.0f);
        article.locateLayout.setAlpha(1.0f);
    }

    private ArticleLayout article;

}
