/*
 * Stand-in for SimpleCropView's FreeCropImageView (com.isseiaoki.simplecropview), which no registry
 * here serves: only the crop mode that the app hands to the picker.
 */
package com.isseiaoki.simplecropview;

public class FreeCropImageView {
    public enum CropMode {
        FREE
    }
}
