/*
 * Stand-in for ImagePicker (com.lzy.imagepicker), which no registry here serves: the members that
 * the app calls, written from those calls.
 */
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the phone's images (MediaStore), newest first, each shown through the picker's loader with
 * its file name; a tap returns that image as the result (RESULT_CODE_ITEMS, EXTRA_RESULT_ITEMS).
 */
public class ImageGridActivity extends Activity {
    private final List<String> paths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
        }
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        final int side = getResources().getDisplayMetrics().widthPixels / 3;
        grid.setAdapter(new ArrayAdapter<String>(this, 0, paths) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                LinearLayout cell = new LinearLayout(getContext());
                cell.setOrientation(LinearLayout.VERTICAL);
                ImageView image = new ImageView(getContext());
                cell.addView(image, new LinearLayout.LayoutParams(side, side));
                TextView name = new TextView(getContext());
                name.setText(new File(getItem(position)).getName());
                cell.addView(name);
                ImagePicker.getInstance().getImageLoader().displayImage(ImageGridActivity.this, getItem(position), image, side, side);
                return cell;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> pick(position));
        setContentView(grid);
    }

    /**
     * A single tap returns exactly one image at once, ignoring the selectLimit, showCamera and
     * crop settings held in ImagePicker, unlike the library's grid, which applies them and lets
     * several images be chosen.
     */
    private void pick(int position) {
        ArrayList<ImageItem> items = new ArrayList<>();
        ImageItem item = new ImageItem();
        item.path = paths.get(position);
        items.add(item);
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items);
        setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        finish();
    }
}
