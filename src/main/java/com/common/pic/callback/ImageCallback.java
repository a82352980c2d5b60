/*
 * Listener that ImageHandler calls with the entry's URL after handling a loaded message.
 */
package com.common.pic.callback;

public abstract class ImageCallback
{
    public abstract void onImageLoaded(String url);
}
