package com.rennotec.hardsdk.ProductNeed.entity;

public class ExerciseData {
}
