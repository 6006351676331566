/*
 * Loads images with Glide from a URL, Uri, File or Bitmap into an ImageView or a Target. The
 * methods differ only in the RequestOptions they apply: placeholder and error drawables, center
 * crop, rounded corners or cache settings. No state is shared, and each call builds fresh options.
 * Glide.with ties each request to the lifecycle of the Activity or Context passed. savaBitmap
 * stands apart and writes raw bytes to external storage.
 */
package com.ralsaria.wzc.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.ralsaria.wzc.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class GlideUtils {
    /**
     * 图片的加载
     */
    public void setUrl(Activity content, ImageView iv, String url) {
        // This is an instance method, so it is chosen over the static setUrl(Context, ...)
        // whenever an Activity is passed. Calling GlideUtils.setUrl through the class with an
        // Activity therefore does not compile; use an instance or pass the argument typed as
        // Context.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_place) //(占位图)
                .error(R.drawable.icon_error); //(错误图)
        Glide.with(content)
                .load(url).apply(options)
                .into(iv);
    }

    /**
     * 图片的加载
     */
    public static void setUri(Activity content, ImageView iv, Uri url) {
        // Only center crop is set, so no placeholder or error drawable appears.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                ;
        Glide.with(content)
                .load(url).apply(options)
                .into(iv);
    }
    /**
     * 图片的加载 圆角
     */
    public static void setUrlRadius(Activity content, ImageView iv, String url) {
        // bitmapTransform applies only the 10 pixel corner rounding, and override makes Glide
        // decode the image at 100 by 100 pixels whatever the view size.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10)).override(100, 100)
                .placeholder(R.drawable.icon_place) //(占位图)
                .error(R.drawable.icon_error); //(错误图)
        Glide.with(content)
                .load(url)
                .apply(options).into(iv);
    }

    /**
     * 图片的加载 车辆
     */
    public static void setUrlCar(Context content, ImageView iv, String url) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.home_default_car) //(占位图)
                .error(R.mipmap.home_default_car); //(错误图)
        Glide.with(content)
                .load(url).apply(options)
                .into(iv);
    }

    /**
     *  图片的加载 居中裁剪
     */
    public static void setUrlCarBZ(Context content, ImageView iv, String url) {
        // The same border drawable is used while loading and on failure; centerCrop scales the
        // image to fill the view and trims the overflow.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.biankaung_grey)
                .centerCrop()
               .error(R.drawable.biankaung_grey);
        Glide.with(content).load(url).apply(options).into(iv);
    }
    /**
     * 图片的加载  没占位图
     */
    public static void setUrlNoPicture(Context content, ImageView iv, String url) {
        // With empty options, the view shows nothing while loading or after a failure.
        RequestOptions options = new RequestOptions()
                ;
        Glide.with(content). load(url).apply(options).into(iv);
    }

    /**
     * 图片的加载
     */
    public static void setUrl(Context context, ImageView iv, String url) {
        // This static overload takes any Context and uses the welcome image both while loading and
        // on failure.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.img_welcome) //(占位图)
                .error(R.mipmap.img_welcome); //(错误图)
               Glide.with(context).load(url).apply(options).into(iv);
    }

    /**
     * 图片的加载
     */
    public static void loadImage(Context content, ImageView iv, String url) {
        // No options are set at all, so this behaves like setUrlNoPicture with Glide defaults.
        Glide.with(content) // content 为Context类型
                .load(url) // url 为String类型
                .into(iv); // iv 为ImageView类型
    }

    /**
     * 图片的加载 设置头像
     */
    public static void setHead(Activity content, ImageView iv, String url) {
        // skipMemoryCache(false) keeps the memory cache on, and RESOURCE stores the decoded,
        // transformed image on disk rather than the downloaded original.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.avatar)
                .error(R.drawable.avatar)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                ;
        Glide.with(content)
                .load(url).apply(options)
                .into(iv);
    }
/**
     * 图片的加载 设置头像
     */
    public static void setHead1(Context content, ImageView iv, String url) {
        // Uses the same options as setHead but accepts any Context, not only an Activity.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.avatar)
                .error(R.drawable.avatar)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                ;
        Glide.with(content)
                .load(url).apply(options)
                .into(iv);
    }
    /**
     * 图片的加载 到Target
     */
    public static void setUrl1(Context content, String url,Target target) {
        // The result goes to the caller's Target callbacks instead of an ImageView, and the
        // placeholder and error drawables are handed to that target too.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_place) //(占位图)
                .error(R.drawable.icon_error) //(错误图)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                ;
        Glide.with(content)
                .load(url).apply(options)
                .into(target);
    }

    /**
     * 图片的加载 本地文件
     */
    public static void setPath(Activity content, ImageView iv, File file) {
        // Loads a local file with the same placeholder, error and cache options as setUrl1.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_place) //(占位图)
                .error(R.drawable.icon_error) //(错误图)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                ;
        Glide.with(content)
                .load(file).apply(options)
                .into(iv);
    }
    /**
     * 图片的加载 Bitmap
     */
    public static void setBitmap(Activity content, ImageView iv, Bitmap bitmap) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                ;
        Glide.with(content)
                .load(bitmap).apply(options)
                .into(iv);
    }
    /**
     * 保存图片
     */
    public void savaBitmap(String fileName, byte[] buffer_s) {
        // Writes only when external storage is mounted; otherwise the call returns without doing
        // anything or telling the caller.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            FileOutputStream outputStream = null;
            try {
                // Files go to a MyImg folder under the canonical external storage path, created
                // along with any missing parents; if mkdirs fails, this shows up as an IOException
                // when the stream opens.
                String dir = Environment.getExternalStorageDirectory().getCanonicalPath() + "/MyImg";
                File d = new File(dir);
                if (!d.exists()) {
                    d.mkdirs();
                }
                String uri = dir + "/" + fileName;
                // An existing file with the same name is overwritten.
                outputStream = new FileOutputStream(uri);
                outputStream.write(buffer_s);
            } catch (IOException e) {
                // IO failures are printed and swallowed, so the caller cannot tell whether the
                // bytes were saved.
                e.printStackTrace();
            } finally {
                // Closing in finally releases the file even when write throws; outputStream stays
                // null if opening failed.
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

}
