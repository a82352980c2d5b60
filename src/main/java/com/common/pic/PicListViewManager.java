/*
 * Lazily created singleton that loads images into ImageViews, either through its own cache and
 * thread pool for local files or through Glide. On its own path, loadImageAsync tags the view and
 * serves a cache hit by posting to the main-looper handler. On a miss it queues a LoadTask, which
 * decodes the file, caches it via putEntry and posts the same message. getEntry and putEntry share
 * the instance lock over two size-bounded caches keyed by path.
 */
package com.common.pic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;

import app.core.AppGlobals;
import app.util.ImageUtil;
import thread.ThreadPoolManager;

import com.billy.sdclean.R;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Vector;

public class PicListViewManager
{
    private final String tag = "PicListViewManager";
    /**
     * Capacities of the icon cache and the image cache respectively.
     */
    private final int largeCacheSize = 120;
    private final int smallCacheSize = 80;
    /**
     * Message code that every load posts and that ImageHandler acts on.
     */
    final int loadedMessage = 256;
    /**
     * Cache selectors for getEntry and putEntry; any value other than the icon or image selector
     * selects no cache.
     */
    private final byte typeNone = 10;

    private final byte typeIconCache = 11;
    final byte typeImageCache = 12;

    private Vector<String> pendingUrls = new Vector<String>();
    private ImageCache iconCache = new ImageCache(largeCacheSize);
    /**
     * Package-private and non-final because LoadTask replaces it after running out of memory.
     */
    ImageCache imageCache = new ImageCache(smallCacheSize);

    /**
     * Built in the constructor on the main looper, so bitmaps are set on the UI thread.
     */
    Handler handler = null;

    private static PicListViewManager instance = null;

    private static Bitmap defaultBitmap = null;

    @SuppressWarnings("unchecked")
    private synchronized ImageEntry getEntry(String url, int size, int type)
    {
        LinkedHashMap<String, ImageEntry> cache = null;

        switch (type)
        {

        case typeIconCache:
            cache = iconCache;
            break;
        case typeImageCache:
            cache = imageCache;
            break;

        default:
            break;
        }
        if (cache == null)
            return null;
        else
            return cache.get(url);
    }

    public static PicListViewManager getInstance()
    {
        // Created on the first call, which also builds the handler and decodes the default bitmap;
        // later calls reuse it.
        if (instance == null)
        {
            instance = new PicListViewManager();
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    void putEntry(String url, ImageEntry entry, int type)
    {
        synchronized (this)
        {
            LinkedHashMap<String, ImageEntry> cache = null;
            switch (type)
            {

            case typeIconCache:
                cache = iconCache;
                break;

            case typeImageCache:
                cache = imageCache;
                break;

            default:
                break;
            }
            if (cache != null)
            {
                cache.put(url, entry);
            }
        }
    }

    private Bitmap loadDefaultBitmap()
    {
        return BitmapFactory.decodeResource(
                AppGlobals.appContext.getResources(),
                R.drawable.bg_img_round_border);
    }

    private PicListViewManager()
    {
        initHandler();
        defaultBitmap = loadDefaultBitmap();
    }

    private void initHandler()
    {
        handler = new ImageHandler(this, Looper.getMainLooper());
    }

    public void loadImage(Context context, ImageView view, String url)
    {
        // Delegates to loadWithGlide, so only URLs that ImageUtil.isHttpUrl accepts are loaded.
        loadWithGlide(view, url, "aaa");
    }

    public void loadImageAsync(ImageView view, String url)
    {
        // A null or empty url leaves the view and its tag unchanged.
        if (TextUtils.isEmpty(url))
            return;
        ImageEntry entry = getEntry(url, -1, typeImageCache);
        // The tag is set before either branch so LoadTask can later compare it with its path.
        view.setTag(url);
        if (entry != null)
        {
            // A fresh entry carries the cached bitmap, so the cached object is never given a view
            // reference and ImageHandler's clearing touches only this copy.
            ImageEntry pic = new ImageEntry();
            pic.view = view;
            pic.url = url;
            pic.bitmap = entry.bitmap;
            Message message = Message.obtain();
            message.what = loadedMessage;
            message.obj = pic;
            handler.sendMessage(message);
        }
        else
        {
            // Clears the old image at once so a reused view does not show another row's picture
            // while loading.
            view.setImageBitmap(null);
            Runnable task = new LoadTask(this, url, view);
            ThreadPoolManager.getInstance().execute(task);
        }
    }

    public void loadWithGlide(ImageView view, String url, String default_icon)
    {
        Context context = AppGlobals.getContext();
        // Nothing happens for URLs that ImageUtil.isHttpUrl rejects, so the view keeps its current
        // content.
        if (ImageUtil.isHttpUrl(url))
        {
            Drawable placeHolder = AppGlobals.appContext.getResources()
                    .getDrawable(R.drawable.bg_img_round_border);
            DrawableRequestBuilder builder = Glide.with(context).load(url);
            // Crops the image to fill the view, and the same drawable serves as both placeholder
            // and error image.
            builder.centerCrop();
            if (placeHolder != null)
            {
                builder.placeholder(placeHolder);
                builder.error(placeHolder);
            }
            builder.into(view);
        }
    }

    public void loadFileImage(ImageView view, String path)
    {
        Context context = AppGlobals.getContext();
        Drawable placeHolder = AppGlobals.appContext.getResources()
                .getDrawable(R.drawable.bg_img_round_border);
        File file = new File(path);
        // Local files go straight to Glide with a placeholder only: no crop and no error image.
        Glide.with(context).load(file).placeholder(placeHolder).into(view);
    }
}
