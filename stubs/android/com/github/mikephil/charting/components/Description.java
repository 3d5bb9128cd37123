/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves. A
 * chart is a renderer, so this is a plain stand-in: it keeps what the app gives it and draws a plain
 * line; styling calls are accepted and change nothing.
 */
package com.github.mikephil.charting.components;

import android.graphics.Paint;

public class Description {
    /**
     * Empty by default, unlike MPAndroidChart's "Description Label".
     */
    private String text = "";

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextAlign(Paint.Align align) { }

    public void setTextSize(float size) { }

    public void setPosition(float x, float y) { }

    public void setTextColor(int color) { }
}
