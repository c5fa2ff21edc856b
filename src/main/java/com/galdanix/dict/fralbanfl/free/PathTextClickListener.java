/*
 * Lets the header's path text wrap onto more lines when tapped, so a long path can be read whole.
 */
package com.galdanix.dict.fralbanfl.free;

import android.view.View;

public class PathTextClickListener implements View.OnClickListener {

    public PathTextClickListener(HeaderLayout header) {
        this.header = header;
    }

    @Override
    public void onClick(View view) {
        header.pathTextView.setSingleLine(false);
    }

    private HeaderLayout header;

}
