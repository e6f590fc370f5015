package com.galvevik.lcc.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Spinner adapter for the pressure drop bend specifications. The items are styled CharSequences
 * and are shown as given, in both the closed and the drop-down view; itemLayout's root is a
 * TextView.
 */
public class ElgiSpinnerPdAdapter extends ArrayAdapter<CharSequence> {

    public ElgiSpinnerPdAdapter(Context context, int itemLayout, ArrayList<CharSequence> items) {
        super(context, itemLayout, items);
    }
}
