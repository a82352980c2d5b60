/*
 * Mutable holder that passes one image's path or URL, target view, decoded bitmap, title and
 * optional callback between loader, cache and handler.
 */
package com.common.pic;

import android.graphics.Bitmap;
import android.view.View;

import com.common.pic.callback.ImageCallback;

public class ImageEntry
{
    public ImageCallback callback;
    public String url;
    public String title;
    public Bitmap bitmap;
    public View view;
}
