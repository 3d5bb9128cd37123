/*
 * Deletes a path only when it is a regular file; directories and missing paths return false
 * untouched.
 */
package com.rennotec.hardsdk.utils;

import java.io.File;

public class FileUtil {

    /** 删除文件, 返回是否删除 */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        return file.isFile() && file.delete();
    }
}
