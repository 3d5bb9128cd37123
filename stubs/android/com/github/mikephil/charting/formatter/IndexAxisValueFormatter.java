/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves. A
 * chart is a renderer, so this is a plain stand-in: it keeps what the app gives it and draws a plain
 * line; styling calls are accepted and change nothing.
 */
package com.github.mikephil.charting.formatter;

/** Gives an axis value its label; the app overrides getFormattedValue. */
public class IndexAxisValueFormatter {
    /**
     * Gives 2f as "2.0". MPAndroidChart's formatter gives the label at that index, or empty text.
     */
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
