package com.rennotec.hardsdk.ProductList.sdk;

public class TimeUtil {
}
