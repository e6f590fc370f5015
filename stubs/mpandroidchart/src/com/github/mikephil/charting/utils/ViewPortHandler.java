// Stand-in for MPAndroidChart 2.x (com.github.PhilJay:MPAndroidChart), which is not served here.
// Only the members this app calls; it keeps what it is given and hands it back, and draws nothing.
package com.github.mikephil.charting.utils;

/** The chart's drawing area; nothing is drawn here, so it holds nothing. */
public class ViewPortHandler {
}
