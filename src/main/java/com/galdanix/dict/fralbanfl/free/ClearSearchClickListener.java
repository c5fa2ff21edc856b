/*
 * Empties the header's search field and shows the keyboard again, so a new word can be typed at
 * once.
 */
package com.galdanix.dict.fralbanfl.free;

import android.view.View;

public class ClearSearchClickListener implements View.OnClickListener {

    public ClearSearchClickListener(HeaderLayout header) {
        this.header = header;
    }

    @Override
    public void onClick(View view) {
        header.searchEdit.setText("");
        header.showKeyboard();
    }

    private HeaderLayout header;

}
