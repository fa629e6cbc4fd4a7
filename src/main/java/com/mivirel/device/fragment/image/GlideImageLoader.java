/*
 * Loads images from drawable resources, files and URLs into ImageView targets through Glide, and
 * each method builds one request chain and starts it with into(view). Every method first rejects a
 * null view with IllegalArgumentException, and the context is passed to Glide as given. Most
 * variants share the loading placeholder and the errorResId fallback, and cache on disk with
 * DiskCacheStrategy.ALL. The rounded variants swap in a different error image and add a
 * GlideRoundTransformUtil transform.
 */
package com.mivirel.device.fragment.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mivirel.device.R;
import com.mivirel.device.utils.glide.GlideRoundTransformUtil;

import java.io.File;

public class GlideImageLoader {

    /**
     * Fallback image shown when a load fails, used by the methods without an error argument.
     * displayUrlWithPlaceholder's own errorResId parameter shadows it.
     */
    private int errorResId = R.mipmap.load_error;

    public void displayResource(Context context, ImageView view, int resourceId){
        if (view == null)
            throw new IllegalArgumentException("argument error");
        Glide.with(context).load(resourceId).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.ic_image_loading).error(errorResId).crossFade().into(view);
    }

    public void displayFile(Context context, ImageView view, File file){
        if (view == null)
            throw new IllegalArgumentException("argument error");
        // Of the non-rounded loads, only this one applies centerCrop, so file images fill the view
        // and the overflow is cut off.
        Glide.with(context).load(file).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().placeholder(R.mipmap.ic_image_loading).error(errorResId).crossFade().into(view);
    }

    public void displayUrl(Context context, ImageView view, String url){
        if (view == null)
            throw new IllegalArgumentException("argument error");
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.ic_image_loading).error(errorResId).crossFade().into(view);
    }

    public void displayUrlWithPlaceholder(Context context, ImageView view, String url,
                                          int placeholderResId, int errorResId){
        if (view == null)
            throw new IllegalArgumentException("argument error");
        // No diskCacheStrategy is set here, so this request uses Glide's default disk caching
        // instead of ALL.
        Glide.with(context).load(url).placeholder(placeholderResId).error(errorResId).crossFade().into(view);
    }

    public void displayRoundedResource(Context context, ImageView view, int resourceId){
        if (view == null)
            throw new IllegalArgumentException("argument error");
        // No placeholder is given, and a failed load shows R.mipmap.toux2 instead of errorResId.
        Glide.with(context).load(resourceId).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.toux2).centerCrop().
                transform(new GlideRoundTransformUtil(context)).into(view);
    }

    public void displayThumbnail(Context context, ImageView view, String url){
        if (view == null)
            throw new IllegalArgumentException("argument error");
        // asBitmap decodes a still bitmap. thumbnail(0.5f) also loads the same URL at half the
        // target size, so a rough version can appear before the full image.
        Glide.with(context).load(url).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.ic_image_loading).
                error(errorResId).thumbnail(0.5f).into(view);
    }

    public void displayHighQuality(Context context, ImageView view, String url){
        if (view == null)
            throw new IllegalArgumentException("argument error");
        // PREFER_ARGB_8888 asks for 32-bit pixels instead of Glide's lower-memory default, trading
        // memory for colour depth.
        Glide.with(context).load(url).asBitmap().format(DecodeFormat.PREFER_ARGB_8888).diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.ic_image_loading).error(errorResId).into(view);
    }

    public void displayRoundedUrl(Context context, ImageView view, String url){
        if (view == null)
            throw new IllegalArgumentException("argument error");
        // Same rounded pipeline as displayRoundedResource, but the source is a URL string.
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.toux2).centerCrop().
                transform(new GlideRoundTransformUtil(context)).into(view);
    }

}
