/*
 * ImagePicker loader backed by Glide. displayImage loads the path as a local file Uri and uses the
 * default header image as placeholder and on error; width and height are ignored. Preview and
 * cache clearing do nothing.
 */
package com.teltator.organization.helper;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.loader.ImageLoader;
import com.teltator.organization.R;

import java.io.File;

public class ImageLoaderHelper implements ImageLoader {
    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity)
                .load(Uri.fromFile(new File(path)))
                .error(R.mipmap.default_header)
                .placeholder(R.mipmap.default_header)
                .into(imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {

    }

    @Override
    public void clearMemoryCache() {

    }
}
