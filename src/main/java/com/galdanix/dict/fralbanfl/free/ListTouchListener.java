/*
 * Hides the keyboard as soon as the list is touched.
 */
package com.galdanix.dict.fralbanfl.free;

import android.view.MotionEvent;
import android.view.View;

public class ListTouchListener implements View.OnTouchListener {

    public ListTouchListener(ListLayout list) {
        this.list = list;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        list.headerLayout.hideKeyboard();
        // False leaves the touch to the list so it still scrolls and takes clicks.
        return false;
    }

    private ListLayout list;

}
