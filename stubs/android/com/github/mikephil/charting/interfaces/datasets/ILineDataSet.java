/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves. A
 * chart is a renderer, so this is a plain stand-in: it keeps what the app gives it and draws a plain
 * line; styling calls are accepted and change nothing.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface ILineDataSet {
    List<Entry> getEntries();

    int getColor();

    YAxis.AxisDependency getAxisDependency();
}
