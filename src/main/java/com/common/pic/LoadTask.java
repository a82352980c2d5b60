/*
 * Decodes one local image file on a worker thread, scales it, caches it and posts it to the
 * main-looper handler. It delivers the result only if the view's tag still equals the path,
 * because loadImageAsync retags a view with each new request.
 */
package com.common.pic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.widget.ImageView;

import app.util.ImageUtil;
import app.util.LogUtil;

class LoadTask implements Runnable
{
    final PicListViewManager manager;
    final String path;
    final ImageView view;

    LoadTask(PicListViewManager manager, String path, ImageView view)
    {
        this.manager = manager;
        this.path = path;
        this.view = view;
    }

    @Override
	public void run()
    {

        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 uses 2 bytes per pixel instead of 4, and an inSampleSize above 1 asks the
        // decoder for a subsampled, smaller bitmap.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inSampleSize = 3;
        Bitmap bitmap = null;
        try
        {
            bitmap = BitmapFactory.decodeFile(path, options);

            // The decoded bitmap passes through ImageUtil.scaleBitmap with 300 by 300 as the
            // target size.
            bitmap = ImageUtil.scaleBitmap(bitmap, 300, 300, null);
        }
        catch (OutOfMemoryError oome)
        {
            // On memory exhaustion the image cache is dropped and replaced by one with capacity
            // 40, half the usual 80, and a collection is requested. If decoding itself failed,
            // bitmap is still null and nothing is delivered.
            LogUtil.logException("PicListViewManager", oome);
            manager.imageCache.clear();
            manager.imageCache = new ImageCache(40);
            System.gc();
        }
        // A reused list row may have been retagged for another path while this ran; the equality
        // check drops that stale result.
        if (bitmap != null && view.getTag() != null
                && view.getTag().equals(path))
        {
            ImageEntry entry = new ImageEntry();
            entry.bitmap = bitmap;
            entry.view = view;
            entry.url = path;
            entry.title = "";
            // The entry is cached before the message is posted, so a later request for the same
            // path hits the cache.
            manager.putEntry(path, entry, manager.typeImageCache);
            Message message = Message.obtain();
            message.what = manager.loadedMessage;
            message.obj = entry;
            manager.handler.sendMessage(message);
        }
    }
}
