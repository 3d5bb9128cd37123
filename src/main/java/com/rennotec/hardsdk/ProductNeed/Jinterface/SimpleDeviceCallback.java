/*
 * Abstract adapter that gives every IHardSdkCallback method an empty body. A subclass overrides
 * only the callbacks it needs, and the rest do nothing.
 */
package com.rennotec.hardsdk.ProductNeed.Jinterface;

public abstract class SimpleDeviceCallback implements IHardSdkCallback {
    @Override
    public void onCallbackResult(int dataType, boolean status, Object data) {

    }

    /**
     * Java matches overrides by parameter types, so arguments arrive in the interface's order
     * (steps, distance, calories, isNew) whatever the local names say.
     */
    @Override
    public void onStepChanged(int calories, float steps, int timeMar,boolean b) {

    }

    @Override
    public void onHeartRateChanged(int beat,int status) {

    }

    @Override
    public void onBloodPressureChanged(int min, int max, int beat) {

    }

    @Override
    public void onSleepChanged(int date, int deepNum, int lightNum, int[] deepStartMinute,int[] lightStartMinute,int[] awakeStartMinute) {

    }
}
