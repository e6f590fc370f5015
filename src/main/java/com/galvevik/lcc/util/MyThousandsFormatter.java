/*
 * Divides chart values by one thousand and prints them as whole numbers with a K suffix, for
 * data-point labels, y-axis labels and x-axis labels given as numeric strings.
 */
package com.galvevik.lcc.util;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.formatter.XAxisValueFormatter;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class MyThousandsFormatter implements XAxisValueFormatter, YAxisValueFormatter, ValueFormatter {

    private DecimalFormat mFormat;

    public MyThousandsFormatter() {
        // No fraction digits and DecimalFormat's default half-even rounding: 12345 gives 12K, 2500
        // gives 2K, 3500 gives 4K.
        mFormat = new DecimalFormat("##K");
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return mFormat.format(value / 1000) ;
    }

    public int getDecimalDigits() {
        return 0;
    }

    @Override
    public String getXValue(String original, int index, ViewPortHandler viewPortHandler) {
        // Float.valueOf throws on a label that is not a number.
        return mFormat.format(Float.valueOf(original)/1000);
    }

    @Override
    public String getFormattedValue(float value, YAxis yAxis) {
        return mFormat.format(value/ 1000);
    }

    public String getFormattedValue(float value) {
        return null;
    }
}
