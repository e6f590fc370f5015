/*
 * Divides chart values by one lakh (100000) and prints them with at most one fraction digit and an
 * L suffix, for data-point labels, y-axis labels and x-axis labels given as numeric strings.
 */
package com.galvevik.lcc.util;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.formatter.XAxisValueFormatter;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class MyLakhValueFormatter implements XAxisValueFormatter, YAxisValueFormatter, ValueFormatter {

    private DecimalFormat mFormat;

    public MyLakhValueFormatter() {
        // Pattern keeps at most one fraction digit and drops a zero one: 250000 gives 2.5L, 300000
        // gives 3L, 123456 gives 1.2L.
        mFormat = new DecimalFormat("##.#L");
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return mFormat.format(value / 100000) ;
    }

    public int getDecimalDigits() {
        return 0;
    }

    @Override
    public String getXValue(String original, int index, ViewPortHandler viewPortHandler) {
        // Float.valueOf throws on a label that is not a number.
        return mFormat.format(Float.valueOf(original)/100000);
    }

    @Override
    public String getFormattedValue(float value, YAxis yAxis) {
        return mFormat.format(value/ 100000);
    }

    public String getFormattedValue(float value) {
        return null;
    }
}
