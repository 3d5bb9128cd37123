/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves. A
 * chart is a renderer, so this is a plain stand-in: it keeps what the app gives it and draws a plain
 * line; styling calls are accepted and change nothing.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

/**
 * Draws each data set as a line scaled to its axis's range, and the no-data text without data; a
 * touch selects the entry nearest in x and tells the listener.
 */
public class LineChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    /**
     * Empty by default in this stub, so a chart with no data and no setNoDataText shows no text;
     * MPAndroidChart has its own default no-data message.
     */
    private String noDataText = "";
    private int noDataTextColor;
    private boolean touchEnabled = true;
    private LineData data;
    private OnChartValueSelectedListener listener;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
    }

    public void setDescription(Description description) { }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        noDataTextColor = color;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawGridBackground(boolean draw) { }

    public void setDrawBorders(boolean draw) { }

    public void setBorderColor(int color) { }

    public void setDragEnabled(boolean enabled) { }

    public void setScaleEnabled(boolean enabled) { }

    public void setScaleXEnabled(boolean enabled) { }

    public void setScaleYEnabled(boolean enabled) { }

    public void setPinchZoom(boolean enabled) { }

    public void setDoubleTapToZoomEnabled(boolean enabled) { }

    public void setHighlightPerDragEnabled(boolean enabled) { }

    public void setDragDecelerationEnabled(boolean enabled) { }

    public void setDragDecelerationFrictionCoef(float coef) { }

    /**
     * Does nothing in this stub, whereas MPAndroidChart animates the chart in along x and redraws
     * it as it goes.
     */
    public void animateX(int durationMillis) { }

    public void animateXY(int durationX, int durationY) { }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSets().isEmpty()) {
            paint.setColor(noDataTextColor);
            paint.setTextSize(36f);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        paint.setStrokeWidth(4f);
        for (ILineDataSet set : data.getDataSets()) {
            YAxis axis = set.getAxisDependency() == YAxis.AxisDependency.RIGHT ? axisRight : axisLeft;
            List<Entry> entries = set.getEntries();
            paint.setColor(set.getColor());
            for (int i = 1; i < entries.size(); i++) {
                canvas.drawLine(x(entries.get(i - 1), entries), y(entries.get(i - 1), axis, entries),
                        x(entries.get(i), entries), y(entries.get(i), axis, entries), paint);
            }
        }
    }

    private float x(Entry entry, List<Entry> entries) {
        float max = entries.get(entries.size() - 1).getX();
        return max <= 0 ? 0 : entry.getX() / max * getWidth();
    }

    private float y(Entry entry, YAxis axis, List<Entry> entries) {
        float min = Float.isNaN(axis.getAxisMinimum()) ? 0 : axis.getAxisMinimum();
        float max = axis.getAxisMaximum();
        if (Float.isNaN(max)) {
            for (Entry e : entries) {
                max = Float.isNaN(max) ? e.getY() : Math.max(max, e.getY());
            }
        }
        return max <= min ? getHeight() : getHeight() - (entry.getY() - min) / (max - min) * getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null || data.getDataSets().isEmpty() || event.getAction() != MotionEvent.ACTION_UP) {
            return touchEnabled;
        }
        List<Entry> entries = data.getDataSets().get(0).getEntries();
        Entry nearest = null;
        for (Entry entry : entries) {
            if (nearest == null || Math.abs(x(entry, entries) - event.getX()) < Math.abs(x(nearest, entries) - event.getX())) {
                nearest = entry;
            }
        }
        if (listener != null) {
            if (nearest == null) {
                listener.onNothingSelected();
            } else {
                listener.onValueSelected(nearest, new Highlight(nearest.getX(), nearest.getY()));
            }
        }
        return true;
    }
}
