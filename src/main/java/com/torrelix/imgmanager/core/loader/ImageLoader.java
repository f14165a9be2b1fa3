/*
 * Loads images into ImageViews with Glide. The same placeholder drawable shows while loading and
 * on error, and the load overloads also round the corners after converting the dp radius to
 * pixels.
 */
package com.torrelix.imgmanager.core.loader;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载（Glide）：加载中和加载失败都显示占位图
 */
public class ImageLoader {

    public static void loadImage(Context context, int placeholderRes, String url, ImageView imageView) {
        // Glide.with ties the request to the lifecycle of the given context, so with an Activity
        // the load stops when that Activity is destroyed.
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().placeholder(placeholderRes).error(placeholderRes))
                .into(imageView);
    }

    /**
     * 圆角图片，radius 单位为 dp
     */
    public static void load(Activity activity, int placeholderRes, String url, ImageView imageView, int radius) {
        Glide.with(activity)
                .load(url)
                .apply(roundedOptions(activity, placeholderRes, radius))
                .into(imageView);
    }

    public static void load(Activity activity, int placeholderRes, int resId, ImageView imageView, int radius) {
        Glide.with(activity)
                .load(resId)
                .apply(roundedOptions(activity, placeholderRes, radius))
                .into(imageView);
    }

    private static RequestOptions roundedOptions(Context context, int placeholderRes, int radius) {
        // The radius converts like dp2px, and max keeps it at least 1 px because RoundedCorners
        // requires a positive radius: 0 dp gives 1 px, and 8 dp at density 3 gives 24 px.
        int px = Math.max(1, (int) (radius * context.getResources().getDisplayMetrics().density + 0.5f));
        return new RequestOptions().placeholder(placeholderRes).error(placeholderRes).transform(new RoundedCorners(px));
    }
}
