package com.rennotec.hardsdk.ProductNeed.db;

public class DBOpenHelper {
}
