/*
 * Plain holder for one item: title, body text, bitmap, action URL, category, priority and a type
 * label, all public and set by the constructor.
 */
package com.lanvatia.lib;

import android.graphics.Bitmap;

public class ThumbnailInfo {
    private static final String TAG = ThumbnailInfo.class.getName();
    public Bitmap thumbnail = null;
    public String description;
    public String title;
    public String actionUrl;
    public int priority;
    public String category;
    public String label;

    /**
     * The argument order differs from the fields: type goes to label and body goes to description.
     */
    public ThumbnailInfo(String type, String title, String body, Bitmap im, String url, String category, int priority) {
        this.title = title;
        this.label = type;
        this.description = body;
        this.thumbnail = im;
        this.actionUrl = url;
        this.category = category;
        this.priority = priority;
    }
}
