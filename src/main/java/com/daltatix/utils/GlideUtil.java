/*
 * Wraps Glide image loading into ImageViews with fixed option sets: plain, circle-cropped,
 * rounded-corner, and two variants that react to the load outcome through a listener. Each call
 * starts its own Glide request bound to the given context. Disk caching is ALL, NONE or chosen by
 * the caller, depending on the method.
 */
package com.daltatix.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.ralravik.listener.OnImageLoadFinishListener;

public class GlideUtil {

    /**
     * url is an Integer, so Glide treats it as a resource id, not a web address.
     */
    public static void loadImage(Context context, Integer url, ImageView imageView) {

        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(url)
                .apply(options)
                .into(imageView);
    }

    public static void loadCircleImageResources(Context context, int url, ImageView imageView) {

        // Circle-cropped resource image with disk caching off, so each load decodes the resource
        // again.
        Glide.with(context).load(url)
                .apply(RequestOptions.circleCropTransform())
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(imageView);
    }


    public static void loadImage(Context context, String url, ImageView imageView, DiskCacheStrategy diskCacheStrategy) {

        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(diskCacheStrategy);
        Glide.with(context).load(url)
                .apply(options)
                .into(imageView);
    }


    public static void loadCircleImage(Context context, String url, ImageView imageView) {

        Glide.with(context).load(url)
                .apply(RequestOptions.circleCropTransform())
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(imageView);
    }


    /**
     * The errorIv drawable is shown when the load fails; disk caching is ALL and the result is
     * cropped to a circle.
     */
    public static void loadCircleImage2(Context context, String url, ImageView imageView, int errorIv) {

        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(url)
                .apply(options)
                .error(errorIv)
                .apply(RequestOptions.circleCropTransform())
                .into(imageView);
    }

    public static void loadRoundedImage(Context context, String url, ImageView imageView) {

        // Corner radius is 20 pixels, and the image is decoded to a 300 by 300 target size.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(20)).override(300, 300);

        Glide.with(context).load(url).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                .apply(options)
                .into(imageView);
    }

    //加载网络图片
    public static void loadNetWorkImage(Context context, String imgStr, final ImageView imageView, final int
            defaultImage) {
        // Shows the image as the view's background rather than as its content, and posts each
        // change to the view's own thread.
        Glide.with(context).load(imgStr).apply(new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean
                    isFirstResource) {
                imageView.post(new Runnable() {
                    @Override
                    public void run() {
                        imageView.setBackgroundResource(defaultImage);
                    }
                });
                // Returning false lets Glide go on to notify the target of the failure as usual.
                return false;
            }

            @Override
            public boolean onResourceReady(final Drawable drawable, Object o, Target<Drawable>
                    target, DataSource dataSource, boolean isFirstResource) {

                imageView.post(new Runnable() {
                    @Override
                    public void run() {
                        imageView.setBackground(drawable);
                    }
                });

                // Returning true stops Glide from also setting the drawable as the ImageView's
                // content, so the image appears only as the background.
                return true;
            }
        }).into(imageView);
    }

    /**
     * Loads with the caller's cache strategy and an optional circle crop, and tells the listener
     * the outcome. Both callbacks return false, so Glide still shows the image or handles the
     * failure itself.
     */
    public static void loadImageFinishCallBack(Context context, String url, ImageView imageView, DiskCacheStrategy diskCacheStrategy, boolean isCircle, final OnImageLoadFinishListener
            onImageLoadFinishListener) {

        RequestOptions options = new RequestOptions();


        if (isCircle) {
            options.apply(RequestOptions.circleCropTransform());
        }

        options.diskCacheStrategy(diskCacheStrategy);

        Glide.with(context).load(url)
                .apply(options).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (onImageLoadFinishListener != null) {
                    onImageLoadFinishListener.onLoadFailed();
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (onImageLoadFinishListener != null) {
                    onImageLoadFinishListener.onResourceReady();
                }
                return false;
            }
        })
                .into(imageView);
    }
}
