/*
 * Stand-in for ImagePicker (com.lzy.imagepicker), which no registry here serves: the members that
 * the app calls, written from those calls.
 */
package com.lzy.imagepicker.view;

/** The shape of the crop frame; only the style is used here, no crop view. */
public class CropImageView {
    public enum Style {
        RECTANGLE, CIRCLE
    }
}
