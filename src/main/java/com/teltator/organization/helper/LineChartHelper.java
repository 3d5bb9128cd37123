/*
 * Sets up an MPAndroidChart LineChart that plots one temperature series. The four setLine* methods
 * each style one part of the chart: the chart itself, the legend, the X axis and the right Y axis.
 * setLineDataSet wraps a list of entries in a single dataset, attaches it and redraws. The X-axis
 * formatter reads the dataList field each time it draws a label, so setValueNames changes the
 * labels on the next draw without registering a new formatter. Tapping a point writes its Y value,
 * with a ℃ suffix, into the TextView passed to the constructor.
 */
package com.teltator.organization.helper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.teltator.organization.R;

import java.util.ArrayList;
import java.util.List;

public class LineChartHelper {
    private LineChart lineChart;
    private Context context;
    /**
     * Labels for the X axis, looked up by the whole-number part of each X value; reading happens
     * at draw time, not at construction.
     */
    private List<String> dataList;
    /**
     * Shows the temperature of the last point the user selected.
     */
    private TextView tv_temperature;

    public LineChartHelper(Context context, LineChart lineChart,
                           List<String> dataList, TextView tv_temperature) {
        this.lineChart = lineChart;
        this.context = context;
        this.dataList = dataList;
        this.tv_temperature = tv_temperature;
    }

    public void setLineDescription() {
        Description description = new Description();
        description.setText("");
        description.setTextAlign(Paint.Align.CENTER);
        description.setTextSize(16f);
        description.setPosition(200, 150);
        description.setTextColor(ContextCompat.getColor(context, android.R.color.holo_blue_bright));
        lineChart.setDescription(description);
        // Shown while the chart has no data, that is, until setLineDataSet attaches a dataset.
        lineChart.setNoDataText(context.getString(R.string.isEmpty));
        lineChart.setNoDataTextColor(Color.BLUE);
        lineChart.setDrawGridBackground(false);
        lineChart.setDrawBorders(false);
        lineChart.setBorderColor(Color.WHITE);
        lineChart.setDrawGridBackground(false);
        lineChart.setTouchEnabled(true);
        // Dragging and every zoom gesture are turned off, but touch stays enabled so taps still
        // highlight points and reach the selection listener below.
        lineChart.setDragEnabled(false);
        lineChart.setScaleEnabled(false);
        lineChart.setScaleXEnabled(false);
        lineChart.setScaleYEnabled(false);
        lineChart.setPinchZoom(false); //x，y轴按比例缩放网格
        lineChart.setDoubleTapToZoomEnabled(false);
        lineChart.setHighlightPerDragEnabled(true);
        lineChart.setDragDecelerationEnabled(true);
        lineChart.setDragDecelerationFrictionCoef(0.99f);
        lineChart.animateX(2500);
        lineChart.animateXY(1000, 1000); //设置动画
        lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry entry, Highlight h) {
                // getY returns a float, so %s prints it with Float.toString: 36.5 shows as "36.5℃"
                // and 37 as "37.0℃".
                tv_temperature.setText(String.format("%s℃", entry.getY()));
            }

            // Left empty, so the TextView keeps the last selected value after the highlight is
            // cleared.
            @Override
            public void onNothingSelected() {
            }
        });
    }

    public void setLineLegend() {
        Legend l = lineChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setTextSize(10);
        l.setForm(Legend.LegendForm.CIRCLE);
    }

    public void setLineXAxis() {
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setEnabled(true);//设置轴启用或禁用
        xAxis.setDrawGridLines(true);//设置X轴网格线
        xAxis.setDrawAxisLine(true);//绘制轴线
        xAxis.setDrawLabels(true);//绘制标签
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(12f);
        xAxis.setTextColor(context.getResources().getColor(R.color.appViewColor));
        // Dashes 10 long with gaps 10 long, starting at phase 0.
        xAxis.enableGridDashedLine(10f, 10f, 0f);//虚线的设置
        xAxis.setAvoidFirstLastClipping(true);//图表将避免第一个和最后一个标签条目被切掉
        xAxis.setLabelRotationAngle(10f);//设置标签的旋转角度
        xAxis.setGridColor(Color.parseColor("#FFFFFF"));//网格线的颜色
        xAxis.setGridLineWidth(0.5f);
        // The axis starts at 0, so an entry at x = 0 sits at the left edge and takes the label at
        // dataList index 0.
        xAxis.setAxisMinimum(0f);
        xAxis.setAxisLineColor(Color.parseColor("#FFFFFF"));
        xAxis.setValueFormatter(new IndexAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The cast drops the fraction, so 2.7 takes the label at index 2; an index at or
                // past the end of dataList draws an empty label instead of throwing.
                int index = (int) value;
                if (index >= dataList.size()) {
                    return "";
                }
                return dataList.get(index);
            }
        });
    }

    public void setLineYAxis() {
        // Only the right axis is drawn and the left one is disabled; setLineDataSet binds the
        // series to the right axis, so the range set here scales the line.
        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(true);
        rightAxis.enableGridDashedLine(10f, 10f, 0f);
        rightAxis.setDrawZeroLine(false);
        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setEnabled(false);
        rightAxis.setTextSize(12f);
        rightAxis.setTextColor(context.getResources().getColor(R.color.appViewColor));
        rightAxis.setGridColor(Color.parseColor("#FFFFFF"));//网格线的颜色
        rightAxis.setGridLineWidth(0.5f);
        rightAxis.setAxisLineColor(Color.parseColor("#FFFFFF"));
        rightAxis.setAxisLineWidth(1f);
        // The range stays fixed at 0 to 40 and does not adapt to the data.
        rightAxis.setAxisMinimum(0f);
        rightAxis.setAxisMaximum(40f);
    }

    /**
     * The chart is not redrawn here; the new labels appear on the next draw, such as the
     * invalidate in setLineDataSet.
     */
    public void setValueNames(List<String> dataList){
        this.dataList = dataList;
    }

    /**
     * Each call builds one new dataset, named with the temperature string, and replaces any data
     * the chart already held.
     */
    public void setLineDataSet(List<Entry> values) {
        LineDataSet lineDataSet = new LineDataSet(values, context.getString(R.string.temperature));
        lineDataSet.setColor(Color.parseColor("#06BD9F"));
        lineDataSet.setCircleColor(Color.parseColor("#06BD9F"));
        lineDataSet.setLineWidth(1f);
        lineDataSet.setCircleRadius(1f);
        lineDataSet.setDrawCircles(false);
        lineDataSet.enableDashedHighlightLine(0f, 0f, 0f);
        lineDataSet.setHighlightLineWidth(1f);
        lineDataSet.setHighlightEnabled(true);
        lineDataSet.setHighLightColor(Color.parseColor("#06BD9F"));
        // The series must bind to the right axis, because setLineYAxis disables the left one.
        lineDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        // Draws a smoothed cubic curve through the points instead of straight segments.
        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        lineDataSet.setValueTextSize(12f);
        lineDataSet.setDrawValues(false);
        lineDataSet.setDrawFilled(true);//设置是否填充
        // Fill drawables are used only on API 18 and later; older devices get a solid black fill
        // instead.
        if (Utils.getSDKInt() >= 18) {
            lineDataSet.setFillDrawable(ContextCompat.getDrawable(context, R.drawable.statistic_background));
        } else {
            lineDataSet.setFillColor(Color.BLACK);
        }

        // create a data object with the data sets
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(lineDataSet);
        LineData linedata = new LineData(dataSets);
        lineChart.setData(linedata);
        // Forces a redraw so the new data and the current labels show at once.
        lineChart.invalidate();
    }
}
