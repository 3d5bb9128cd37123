package com.teltator.organization.model;

/**
 * A temperature as the web pages receive it.
 */
public class TempJsBean {

}
