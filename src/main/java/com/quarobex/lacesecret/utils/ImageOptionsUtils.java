/*
 * Holds shared Universal Image Loader display settings for avatars, companies, products, tags,
 * cards and search results, plus two helpers for a 3:4 width-to-height image frame. Each options
 * object is built once when the class loads. Every one caches in memory and on disk, decodes as
 * ALPHA_8, and shows the same drawable while loading, on failure and for an empty URI. Three of
 * them call BaseApp.getApp() to convert dp radii to pixels, so they depend on the application
 * object being available when this class is first touched.
 */
package com.quarobex.lacesecret.utils;

import android.graphics.Bitmap;

import com.quarobex.lacemi.R;
import com.quavivio.library.app.BaseApp;
import com.quavivio.library.utils.PixelUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class ImageOptionsUtils {
    /**
     * Returns the height for a 3:4 frame of the given width, truncated toward zero. For example,
     * 1080 gives 1440, and 1000 gives 1333 because 1333.33 is cut.
     */
    public static int getImageHeight(int screenWidth) {
        return (int) (screenWidth * 4f / 3);
    }

    /**
     * Inverse of getImageHeight, also truncating. A round trip can lose a pixel: 1000 becomes 1333
     * and then 999, because 999.75 is cut.
     */
    public static int getImageWidht(int screenHeight) {
        return (int) (screenHeight * 3f / 4);
    }


    /**
     * Avatar options with an 80dp corner radius. The pixel value is computed once at class load
     * and kept for the life of the field.
     */
    public static DisplayImageOptions roundUser = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.chat_default_user_avatar_main)
            .showImageOnFail(R.mipmap.chat_default_user_avatar_main)
            .resetViewBeforeLoading(false) // default  设置图片重新加载前重置图片
            .cacheOnDisc(true) // 设置存储设备加载
            .cacheInMemory(true)
            .displayer(new RoundedBitmapDisplayer(PixelUtil.Dp2Px(BaseApp.getApp(),80)))// 圆角显示
            .bitmapConfig(Bitmap.Config.ALPHA_8)  //图片格式  ARGB_8888 每个像素占4 byte  ALPHA_8每个像素占1byte
            .considerExifParams(true)  //考虑exif参数 EXIF 是存储图片的可交换读取的格式信息
            .showImageForEmptyUri(R.mipmap.chat_default_user_avatar_main)//空的时候
            .build();

    /**
     * Uses the same avatar drawable as roundUser but with a 4dp radius, so corners are only
     * slightly rounded.
     */
    public static DisplayImageOptions shapeUser = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.chat_default_user_avatar_main)
            .showImageOnFail(R.mipmap.chat_default_user_avatar_main)
            .resetViewBeforeLoading(false) // default  设置图片重新加载前重置图片
            .cacheOnDisc(true) // 设置存储设备加载
            .cacheInMemory(true) //设置图片加载后存储内存中
            .bitmapConfig(Bitmap.Config.ALPHA_8)  //图片格式  ARGB_8888 每个像素占4 byte  ALPHA_8每个像素占1byte
            .displayer(new RoundedBitmapDisplayer(PixelUtil.Dp2Px(BaseApp.getApp(),4)))
            .considerExifParams(true)  //考虑exif参数 EXIF 是存储图片的可交换读取的格式信息
            .showImageForEmptyUri(R.mipmap.chat_default_user_avatar_main)//空的时候
            .build();

    /**
     * Avatar options with no displayer set, so images use the library's default displayer instead
     * of rounded corners.
     */
    public static DisplayImageOptions user = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.chat_default_user_avatar_main)
            .showImageOnFail(R.mipmap.chat_default_user_avatar_main)
            .resetViewBeforeLoading(false) // default  设置图片重新加载前重置图片
            .cacheOnDisc(true) // 设置存储设备加载
            .cacheInMemory(true) //设置图片加载后存储内存中
            .bitmapConfig(Bitmap.Config.ALPHA_8)  //图片格式  ARGB_8888 每个像素占4 byte  ALPHA_8每个像素占1byte
            .considerExifParams(true)  //考虑exif参数 EXIF 是存储图片的可交换读取的格式信息
            .showImageForEmptyUri(R.mipmap.chat_default_user_avatar_main)//空的时候
            .build();

    /**
     * Company logo options, rounded with the same 80dp radius as roundUser.
     */
    public static DisplayImageOptions company = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.default_company)
            .showImageOnFail(R.mipmap.default_company)
            .cacheOnDisc(true)
            .resetViewBeforeLoading(false)
            .considerExifParams(true)
            .cacheInMemory(true)
            .bitmapConfig(Bitmap.Config.ALPHA_8)
            .displayer(new RoundedBitmapDisplayer(PixelUtil.Dp2Px(BaseApp.getApp(),80)))// 圆角显示
            .showImageForEmptyUri(R.mipmap.default_company)
            .build();
    /**
     * Uses the same company drawable as company but with no displayer, so corners are not rounded.
     */
    public static DisplayImageOptions company2 = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.default_company)
            .showImageOnFail(R.mipmap.default_company)
            .resetViewBeforeLoading(false) // default  设置图片重新加载前重置图片
            .cacheOnDisc(true) // 设置存储设备加载
            .cacheInMemory(true) //设置图片加载后存储内存中
            .bitmapConfig(Bitmap.Config.ALPHA_8)  //图片格式  ARGB_8888 每个像素占4 byte  ALPHA_8每个像素占1byte
            .considerExifParams(true)  //考虑exif参数 EXIF 是存储图片的可交换读取的格式信息
            .showImageForEmptyUri(R.mipmap.default_company)
            .build();

    /**
     * ImageScaleType.NONE makes the loader decode the product image at its full size without
     * downsampling to the view. For large images this costs more memory than the other options
     * here.
     */
    public static DisplayImageOptions product = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.default_product1)
            .showImageOnFail(R.mipmap.default_product1)
            .resetViewBeforeLoading(false)
            .cacheOnDisc(true) // 设置存储设备加载
            .considerExifParams(true)  //考虑exif参数 EXIF 是存储图片的可交换读取的格式信息
            .cacheInMemory(true) //设置图片加载后存储内存中
            .bitmapConfig(Bitmap.Config.ALPHA_8)  //图片格式  ARGB_8888 每个像素占4 byte  ALPHA_8每个像素占1byte
            .imageScaleType(ImageScaleType.NONE)
            .showImageForEmptyUri(R.mipmap.default_product1)
            .build();


    /**
     * Generic fallback that shows the no_image drawable in all three placeholder states.
     */
    public static DisplayImageOptions no_image = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.no_image)
            .showImageOnFail(R.mipmap.no_image)
            .resetViewBeforeLoading(false) // default  设置图片重新加载前重置图片
            .considerExifParams(true)  //考虑exif参数 EXIF 是存储图片的可交换读取的格式信息
            .cacheOnDisc(true) // 设置存储设备加载
            .cacheInMemory(true) //设置图片加载后存储内存中
            .bitmapConfig(Bitmap.Config.ALPHA_8)  //图片格式  ARGB_8888 每个像素占4 byte  ALPHA_8每个像素占1byte
            .showImageForEmptyUri(R.mipmap.no_image)
            .build();


    /**
     * Uses the add-tag icon as placeholder, so a missing, loading or failed tag image shows that
     * icon.
     */
    public static DisplayImageOptions tag_no_image = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.icon_add_tag)
            .showImageOnFail(R.mipmap.icon_add_tag)
            .resetViewBeforeLoading(false) // default  设置图片重新加载前重置图片
            .considerExifParams(true)  //考虑exif参数 EXIF 是存储图片的可交换读取的格式信息
            .cacheOnDisc(true) // 设置存储设备加载
            .cacheInMemory(true) //设置图片加载后存储内存中
            .bitmapConfig(Bitmap.Config.ALPHA_8)  //图片格式  ARGB_8888 每个像素占4 byte  ALPHA_8每个像素占1byte
            .showImageForEmptyUri(R.mipmap.icon_add_tag)
            .build();

    /**
     * Card image options that use the base_card drawable as placeholder.
     */
    public static DisplayImageOptions base_card = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.base_card)
            .showImageOnFail(R.mipmap.base_card)
            .resetViewBeforeLoading(false) // default  设置图片重新加载前重置图片
            .cacheOnDisc(true) // 设置存储设备加载
            .considerExifParams(true)  //考虑exif参数 EXIF 是存储图片的可交换读取的格式信息
            .cacheInMemory(true) //设置图片加载后存储内存中
            .bitmapConfig(Bitmap.Config.ALPHA_8)  //图片格式  ARGB_8888 每个像素占4 byte  ALPHA_8每个像素占1byte
            .showImageForEmptyUri(R.mipmap.base_card)
            .build();

    /**
     * ImageScaleType.EXACTLY scales the decoded search image down so that it matches the target
     * view size. Unlike product, it does not keep the full-size bitmap.
     */
    public static DisplayImageOptions search = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.default_product_search)
            .showImageOnFail(R.mipmap.default_product_search)
            .resetViewBeforeLoading(false) // default  设置图片重新加载前重置图片
            .imageScaleType(ImageScaleType.EXACTLY)
            .cacheOnDisc(true) // 设置存储设备加载
            .cacheInMemory(true) //设置图片加载后存储内存中
            .considerExifParams(true)  //考虑exif参数 EXIF 是存储图片的可交换读取的格式信息
            .bitmapConfig(Bitmap.Config.ALPHA_8)  //图片格式  ARGB_8888 每个像素占4 byte  ALPHA_8每个像素占1byte
            .showImageForEmptyUri(R.mipmap.default_product_search)
            .build();
}
