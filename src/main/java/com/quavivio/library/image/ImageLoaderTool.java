/*
 * Builds one set of default display options and one loader configuration, then hands both to the
 * Universal Image Loader singleton, which later image display calls go through. The same drawable
 * id is shown while an image loads and when it fails. Images are cached in memory and in the app's
 * cache directory on storage.
 */
package com.quavivio.library.image;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;

public class ImageLoaderTool {

    /**
     * Must run before any display call on ImageLoader.getInstance(), because the singleton has no
     * configuration until init is called; placeHolderID must be a drawable resource id.
     */
    public static void init(Context context,int placeHolderID) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(placeHolderID)//下面时加载失败的站位图
                .showImageOnFail(placeHolderID)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .resetViewBeforeLoading(true)
                .considerExifParams(false).build();
        // Five worker threads take requests LIFO, so the most recently queued request is processed
        // first. The downloader's connect and read timeouts are each 10 * 60000 ms, which is ten
        // minutes. Cached file names come from the hash code of the image URI.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(5)
                .threadPriority(Thread.NORM_PRIORITY)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new LruMemoryCache(2 * 1024 * 1024))
                .memoryCacheSize(2 * 1024 * 1024)
                .memoryCacheSizePercentage(13)
                .discCache(new UnlimitedDiskCache(StorageUtils.getCacheDirectory(context, true)))
                .discCacheSize(50 * 1024 * 1024)
                .discCacheFileCount(100)
                .discCacheFileNameGenerator(new HashCodeFileNameGenerator())
                .imageDownloader(new BaseImageDownloader(context, 10 * 60000, 10 * 60000))
                .defaultDisplayImageOptions(options)
                .build();
        // After this, every display call that passes no options of its own uses the options built
        // above.
        ImageLoader.getInstance().init(config);
    }
}
