/*
 * Finishes hiding the full-screen button once its animation ends.
 */
package com.galdanix.dict.fralbanfl.free;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class FullScreenHideListener extends AnimatorListenerAdapter {

    public FullScreenHideListener(HeaderLayout header) {
        this.header = header;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        header.fullScreenButton.setVisibility(View.GONE);
        // Scale is put back to 1 so the button shows at full size the next time it is made
        // visible.
        header.fullScreenButton.setScaleX(1.0f);
        header.fullScreenButton.setScaleY(1.0f);
    }

    private HeaderLayout header;

}
