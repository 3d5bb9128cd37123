/*
 * Stand-in for the phone's media store (authority "media"), part of the phone stand-in: the
 * pictures that the phone keeps in its DCIM folder, newest first.
 */
package com.teltator.stub.phone;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.Arrays;

public class PhoneGallery extends ContentProvider {

    /** The folder where the phone's camera and downloads put pictures. */
    public static File folder() {
        File dcim = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        return dcim;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Projection, selection and sortOrder are ignored here, unlike Android's media store, which
     * applies them.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        File[] files = folder().listFiles((dir, name) -> name.matches("(?i).*\\.(jpe?g|png)"));
        if (files != null) {
            Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            for (File file : files) {
                cursor.addRow(new Object[]{file.getPath()});
            }
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "image/*";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
