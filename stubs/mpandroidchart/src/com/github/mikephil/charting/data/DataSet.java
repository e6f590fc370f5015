// Stand-in for MPAndroidChart 2.x (com.github.PhilJay:MPAndroidChart), which is not served here.
// Only the members this app calls; it keeps what it is given and hands it back, and draws nothing.
package com.github.mikephil.charting.data;

import android.content.Context;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {

    protected List<T> mYVals;
    private String mLabel;
    protected List<Integer> mColors = new ArrayList<>();
    private float mValueTextSize = 17f;
    private boolean mDrawValues = true;
    private ValueFormatter mValueFormatter;

    public DataSet(List<T> yVals, String label) {
        mYVals = yVals == null ? new ArrayList<T>() : yVals;
        mLabel = label;
    }

    public List<T> getYVals() {
        return mYVals;
    }

    public int getEntryCount() {
        return mYVals.size();
    }

    public String getLabel() {
        return mLabel;
    }

    /** colors are colour resource ids, resolved through the context. */
    public void setColors(int[] colors, Context c) {
        mColors = new ArrayList<>();
        for (int color : colors) {
            mColors.add(c.getResources().getColor(color));
        }
    }

    public List<Integer> getColors() {
        return mColors;
    }

    /** The colour for the given index; the list is reused in turn. */
    public int getColor(int index) {
        return mColors.get(index % mColors.size());
    }

    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    public float getValueTextSize() {
        return mValueTextSize;
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    public void setValueFormatter(ValueFormatter f) {
        mValueFormatter = f;
    }

    public ValueFormatter getValueFormatter() {
        return mValueFormatter;
    }
}
