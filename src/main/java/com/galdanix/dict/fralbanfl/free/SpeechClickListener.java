/*
 * Speaks the header's word in the language of its dictionary number, through the activity's single
 * speech helper.
 */
package com.galdanix.dict.fralbanfl.free;

import android.view.View;

public class SpeechClickListener implements View.OnClickListener {

    public SpeechClickListener(HeaderLayout header) {
        this.header = header;
    }

    @Override
    public void onClick(View view) {
        header.mainActivity.speechHelper.speak(header.entry.word, header.entry.dictNumber);
    }

    private HeaderLayout header;

}
