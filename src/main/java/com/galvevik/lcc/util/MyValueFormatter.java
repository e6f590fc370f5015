/*
 * Divides chart values by one million and prints them with exactly one fraction digit plus an Mn
 * suffix and trailing space, for data-point labels, y-axis labels and numeric-string x-axis
 * labels.
 */
package com.galvevik.lcc.util;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.formatter.XAxisValueFormatter;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class MyValueFormatter implements XAxisValueFormatter, YAxisValueFormatter, ValueFormatter {

    private DecimalFormat mFormat;

    public MyValueFormatter() {
        // The .0 forces one fraction digit: 2500000 gives 2.5Mn and 3000000 gives 3.0Mn, each
        // followed by the space.
        mFormat = new DecimalFormat("##.0Mn ");
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return mFormat.format(value / 1000000) ;
    }

    public int getDecimalDigits() {
        return 0;
    }

    @Override
    public String getXValue(String original, int index, ViewPortHandler viewPortHandler) {
        // Float.valueOf throws on a label that is not a number.
        return mFormat.format(Float.valueOf(original)/1000000);
    }

    @Override
    public String getFormattedValue(float value, YAxis yAxis) {
        return mFormat.format(value/ 1000000);
    }

    public String getFormattedValue(float value) {
        return null;
    }
}
