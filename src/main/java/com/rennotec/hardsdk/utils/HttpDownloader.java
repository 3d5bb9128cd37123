/*
 * Downloads a URL with HttpURLConnection and streams the body into dir/fileName, returning 0 on
 * success and -1 for any non-200 reply or IOException.
 */
package com.rennotec.hardsdk.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载文件到目录 dir 下的 fileName
 */
public class HttpDownloader {

    /** 成功返回 0, 失败返回 -1 */
    public static int downloadFile(String url, String dir, String fileName) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Connect and each read wait at most 10 seconds; a timeout surfaces as an IOException
            // and gives -1.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return -1;
            }
            // The file is created only after a 200 reply; an error during the copy leaves a partly
            // written file behind.
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(new File(dir, fileName))) {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            return 0;
        } catch (IOException e) {
            return -1;
        } finally {
            // Runs on every path, including the early -1 return and the catch.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
