package com.rennotec.hardsdk.ProductList.odm;

public class ProductFactory {
}
