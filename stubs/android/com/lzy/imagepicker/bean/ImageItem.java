/*
 * Stand-in for ImagePicker (com.lzy.imagepicker), which no registry here serves: the members that
 * the app calls, written from those calls.
 */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/** A picked image: its file's path. */
public class ImageItem implements Serializable {
    public String path;
}
