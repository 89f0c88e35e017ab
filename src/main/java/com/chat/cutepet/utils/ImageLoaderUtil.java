/*
 * Loads images into views with Glide, pairing each kind of image with its own request options.
 * Plain images use the shared placeholder and error images, while user and group avatars are
 * circle-cropped with their own default head image.
 */
package com.chat.cutepet.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chat.cutepet.R;

/**
 *<p>类描述：图片加载 (Glide) </P>
 */
public class ImageLoaderUtil {
    /**
     * Public and not final, so changing it affects all later loadLocalImage calls across the app.
     */
    public static int errorImg = R.mipmap.ic_image_error;
    public static int placeholderImg = R.mipmap.ic_image_placeholder;

    public static void loadLocalImage(Context context, String url, ImageView imageView) {
        load(context, url, imageView, new RequestOptions().placeholder(placeholderImg).error(errorImg));
    }

    public static void loadImageUser(Context context, String url, ImageView imageView) {
        // The same head image is used while loading and on failure, so a missing avatar looks like
        // the default one.
        load(context, url, imageView, RequestOptions.circleCropTransform().placeholder(R.mipmap.ic_head_user).error(R.mipmap.ic_head_user));
    }

    public static void loadImageGroup(Context context, String url, ImageView imageView) {
        load(context, url, imageView, RequestOptions.circleCropTransform().placeholder(R.mipmap.ic_head_group).error(R.mipmap.ic_head_group));
    }

    private static void load(Context context, String url, ImageView imageView, RequestOptions options) {
        Glide.with(context).load(url).apply(options).into(imageView);
    }
}
