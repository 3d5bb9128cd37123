/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves. A
 * chart is a renderer, so this is a plain stand-in: it keeps what the app gives it and draws a plain
 * line; styling calls are accepted and change nothing.
 */
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * Only the entries, label, color and axis side are kept here, and getColor gives 0 until setColor
 * is called; the styling setters from setCircleColor to setFillColor have empty bodies, unlike
 * MPAndroidChart, where they change how the line and its fill are drawn.
 */
public class LineDataSet implements ILineDataSet {
    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    private final List<Entry> entries;
    private final String label;
    private int color;
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    @Override
    public List<Entry> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public YAxis.AxisDependency getAxisDependency() {
        return axisDependency;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        this.axisDependency = dependency;
    }

    public void setCircleColor(int color) { }

    public void setLineWidth(float width) { }

    public void setCircleRadius(float radius) { }

    public void setDrawCircles(boolean draw) { }

    public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) { }

    public void setHighlightLineWidth(float width) { }

    public void setHighlightEnabled(boolean enabled) { }

    public void setHighLightColor(int color) { }

    public void setMode(Mode mode) { }

    public void setValueTextSize(float size) { }

    public void setDrawValues(boolean draw) { }

    public void setDrawFilled(boolean filled) { }

    public void setFillDrawable(Drawable drawable) { }

    public void setFillColor(int color) { }
}
