/*
 * Binds each drawer row from two parallel arrays, where a position picks both a title and an icon
 * resource. getView inflates a row only when no recycled view is passed in. It then fills the
 * title and icon and sets the background colour again.
 */
package com.galvevik.lcc.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvevik.lcc.R;

/**
 * Rows of the navigation drawer: a title and an icon each, on the blue_nav_bar colour that
 * FunctionSelectorActivity resets a deselected row to.
 */
public class NavigationDrawerAdapter extends ArrayAdapter<String> {
    private final Activity context;
    private final int rowLayout;
    private final String[] titles;
    private final int[] icons;

    /**
     * Only titles goes to the superclass, so the row count is titles.length; icons must hold at
     * least that many entries or getView throws ArrayIndexOutOfBoundsException.
     */
    public NavigationDrawerAdapter(Activity context, int rowLayout, String[] titles, int[] icons) {
        super(context, rowLayout, titles);
        this.context = context;
        this.rowLayout = rowLayout;
        this.titles = titles;
        this.icons = icons;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            // Passing parent with false gives the row the parent's layout params without adding
            // it; the list adds the returned row itself.
            row = context.getLayoutInflater().inflate(rowLayout, parent, false);
        }
        ((TextView) row.findViewById(R.id.nav_row_title)).setText(titles[position]);
        ((ImageView) row.findViewById(R.id.nav_row_icon)).setImageResource(icons[position]);
        // A recycled row keeps whatever background it last had, so a highlighted row reused at
        // another position would stay highlighted without this reset.
        row.setBackgroundColor(context.getResources().getColor(R.color.blue_nav_bar));
        return row;
    }
}
