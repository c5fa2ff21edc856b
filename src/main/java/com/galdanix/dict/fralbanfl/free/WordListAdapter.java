/*
 * Shows the labels as text rows through ArrayAdapter and recolours each row with the theme's
 * current text colour every time the row is drawn.
 */
package com.galdanix.dict.fralbanfl.free;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Rows of a list page, coloured by the theme.
 */
public class WordListAdapter extends ArrayAdapter {

    public WordListAdapter(MyApplication app, MainActivity mainActivity, ListLayout listLayout, int resource, ArrayList labels) {
        super(mainActivity, resource, labels);
        this.mainActivity = mainActivity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast works only if resource is a layout whose root is a TextView. Recolouring on
        // every call also updates recycled rows after a theme change.
        TextView row = (TextView) super.getView(position, convertView, parent);
        row.setTextColor(mainActivity.themeManager.textColor(mainActivity));
        return row;
    }

    private MainActivity mainActivity;

}
