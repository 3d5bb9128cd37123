/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves. A
 * chart is a renderer, so this is a plain stand-in: it keeps what the app gives it and draws a plain
 * line; styling calls are accepted and change nothing.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

/** What the chart keeps of an axis: whether it shows, its range and its label formatter. */
public class AxisBase {
    private boolean enabled = true;
    private float axisMinimum = Float.NaN;
    private float axisMaximum = Float.NaN;
    private IndexAxisValueFormatter valueFormatter = new IndexAxisValueFormatter();

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void setAxisMinimum(float min) {
        this.axisMinimum = min;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    public void setAxisMaximum(float max) {
        this.axisMaximum = max;
    }

    public IndexAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(IndexAxisValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    public void setDrawGridLines(boolean draw) { }

    public void setDrawAxisLine(boolean draw) { }

    public void setDrawLabels(boolean draw) { }

    public void setTextSize(float size) { }

    public void setTextColor(int color) { }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) { }

    public void setGridColor(int color) { }

    public void setGridLineWidth(float width) { }

    public void setAxisLineColor(int color) { }

    public void setAxisLineWidth(float width) { }
}
