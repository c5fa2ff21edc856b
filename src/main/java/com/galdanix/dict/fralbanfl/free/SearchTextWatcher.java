/*
 * Reruns the search on every edit of the header's search field; only the after-change hook does
 * work.
 */
package com.galdanix.dict.fralbanfl.free;

import android.text.Editable;
import android.text.TextWatcher;

public class SearchTextWatcher implements TextWatcher {

    public SearchTextWatcher(HeaderLayout header) {
        this.header = header;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        // Stored first, so the header holds the latest text before the list reloads.
        header.lastSearch = text.toString();
        header.viewState.listLayout.refreshForLevel();
    }

    private HeaderLayout header;

}
