package com.rennotec.hardsdk.ProductList;

public class ModelConfig {
}
