/*
 * Opens what a tapped list row stands for: a reference sub-list or an article.
 */
package com.galdanix.dict.fralbanfl.free;

import android.view.View;
import android.widget.AdapterView;

public class ListItemClickListener implements AdapterView.OnItemClickListener {

    public ListItemClickListener(ListLayout list) {
        this.list = list;
    }

    /**
     * Ids from 100000000 up are reference cases and open their sub-list; others open the article.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
        Integer id = (Integer) list.ids.get(position);
        String label = (String) list.labels.get(position);
        // Reference cases carry their case id plus 100000000; id 100000042 opens a mode 4 sub-list
        // for case 42 as a new level.
        if (id >= 100000000) {
            list.mainActivity.pageManager.openList(0, list.entry.child(4, id - 100000000, label));
        } else {
            // The keyboard hides first; the article goes into this list's pane in split view, else
            // a new level, and the row is marked selected.
            list.headerLayout.hideKeyboard();
            list.mainActivity.pageManager.openArticle(list.viewState, list.entry.child(3, id, label));
            list.setSelectedListPosition(id);
        }
    }

    private ListLayout list;

}
