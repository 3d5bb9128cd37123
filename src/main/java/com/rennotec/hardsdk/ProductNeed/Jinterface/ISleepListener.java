/*
 * Listener with one no-argument method, so it carries a signal but no sleep data.
 */
package com.rennotec.hardsdk.ProductNeed.Jinterface;

/**
 * 睡眠同步完成监听
 */
public interface ISleepListener {
    void onSleepChange();
}
