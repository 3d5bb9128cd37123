/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves. A
 * chart is a renderer, so this is a plain stand-in: it keeps what the app gives it and draws a plain
 * line; styling calls are accepted and change nothing.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineData {
    private final List<ILineDataSet> dataSets;

    public LineData(List<ILineDataSet> dataSets) {
        this.dataSets = dataSets;
    }

    public List<ILineDataSet> getDataSets() {
        return dataSets;
    }
}
