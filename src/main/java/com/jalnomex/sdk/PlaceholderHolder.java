package com.jalnomex.sdk;

/**
 * Description: <空占位>
 */
public class PlaceholderHolder {
}
