/*
 * Single-method listener that passes two blood pressure values and a heart rate as ints.
 */
package com.rennotec.hardsdk.ProductNeed.Jinterface;

public interface IBloodPressureListener {
    void bloodPressureChanged(int ssBlood, int szBlood, int heartRate);
}
