package com.galvevik.lcc.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Spinner adapter for unit lists. The items are styled CharSequences (e.g. from Html.fromHtml) and
 * are shown as given, in both the closed and the drop-down view; itemLayout's root is a TextView.
 */
public class ElgiSpinnerAdapter extends ArrayAdapter<CharSequence> {

    public ElgiSpinnerAdapter(Context context, int itemLayout, ArrayList<CharSequence> items) {
        super(context, itemLayout, items);
    }
}
