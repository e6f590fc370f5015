// Stand-in for MPAndroidChart 2.x (com.github.PhilJay:MPAndroidChart), which is not served here.
// Only the members this app calls; it keeps what it is given and hands it back, and draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.LineData;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
