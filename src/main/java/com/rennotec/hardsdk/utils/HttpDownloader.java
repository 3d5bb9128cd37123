package com.rennotec.hardsdk.utils;

public class HttpDownloader {
}
