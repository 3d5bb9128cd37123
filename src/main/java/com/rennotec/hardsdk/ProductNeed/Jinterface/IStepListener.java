/*
 * Listener that receives a step count, a float distance and calories, with no new-data flag.
 */
package com.rennotec.hardsdk.ProductNeed.Jinterface;

/**
 * 计步实时变化监听
 */

public interface IStepListener {
    void onStepChange(int steps, float distance, int calories);
}
