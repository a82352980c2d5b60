/*
 * Applies finished image loads on the thread of the looper it was built with, and
 * PicListViewManager builds it on the main looper. Each loaded message carries an ImageEntry. The
 * entry's bitmap goes into the target ImageView and its URL tags the view. Its callback is
 * notified, and then the view and URL are cleared from the entry.
 */
package com.common.pic;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;

import com.billy.sdclean.R;

class ImageHandler extends Handler
{
    final PicListViewManager manager;

    ImageHandler(PicListViewManager manager, Looper looper)
    {
        super(looper);
        this.manager = manager;
    }

    @Override
	public void handleMessage(Message msg)
    {
        // Messages with any other code are ignored.
        if (msg.what == manager.loadedMessage)
        {
            ImageEntry entry = (ImageEntry) msg.obj;
            if (entry.bitmap != null && !entry.bitmap.isRecycled())
            {
                if (entry.view != null && entry.view instanceof ImageView)
                {
                    ImageView imageView = (ImageView) entry.view;
                    // Removes any background so only the new bitmap is drawn.
                    imageView.setBackgroundDrawable(null);
                    imageView.setImageBitmap(entry.bitmap);
                }
                if (entry.view != null)
                {
                    // The URL is tagged under its own id in both branches, so the view is marked
                    // with the URL whether or not a bitmap was shown.
                    entry.view.setTag(R.id.img_url_id, entry.url);
                }
            }
            else
            {
                if (entry.view != null)
                {
                    entry.view.setTag(R.id.img_url_id, entry.url);
                }
            }
            if (entry != null && entry.callback != null)
            {
                entry.callback.onImageLoaded(entry.url);
            }
            // Clearing these drops the entry's hold on the view; the same object may also sit in
            // the image cache, where its bitmap stays.
            entry.view = null;
            entry.url = null;
        }
    }
}
