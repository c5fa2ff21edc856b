/*
 * Finishes the About activity on a click, so the screen below it shows again.
 */
package com.galdanix.dict.fralbanfl.free;

import android.view.View;

public class BackClickListener implements View.OnClickListener {

    public BackClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

    private AboutActivity activity;

}
