/*
 * Bounded map from string keys to image entries that evicts once it holds more than the size given
 * at construction. The default LinkedHashMap constructor keeps insertion order, so the entry
 * evicted is the one put earliest, not the one read least recently.
 */
package com.common.pic;

import android.graphics.Bitmap;

import java.util.LinkedHashMap;
import java.util.Map;

public class ImageCache extends LinkedHashMap<String, ImageEntry>
{
    private static final long serialVersionUID = 1L;
    private int maxSize;

    public ImageCache(int cacheSize)
    {
        maxSize = cacheSize;
    }

    @Override
	protected boolean removeEldestEntry(Map.Entry<String, ImageEntry> eldest)
    {
        // LinkedHashMap calls this after each insertion; with maxSize 80, the 81st distinct key
        // makes size 81 and removes the first key that was put.
        boolean result = size() > maxSize;
        if (result)
        {
            ImageEntry entry = eldest.getValue();
            if (entry != null && entry.bitmap != null
                    && !entry.bitmap.isRecycled())
            {
                // The bitmap is not recycled here; only the entry's reference is cleared, so the
                // bitmap stays usable by any view still holding it.
                entry.bitmap = null;
            }
        }
        return result;
    }
}
