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

    private int errorResId = R.mipmap.load_error;

    public void displayResource(Context context, ImageView view, int resourceId){
        if (view == null)
            throw new IllegalArgumentException("argument error");
        Glide.with(context).load(resourceId).diskCacheStrategy(DiskCacheStrategy.ALL).d(R.mipmap.ic_image_loading).j(errorResId).f().into(view);
    }

    public void displayFile(Context context, ImageView view, File file){
        if (view == null)
            throw new IllegalArgumentException("argument error");
        Glide.with(context).load(file).diskCacheStrategy(DiskCacheStrategy.ALL).d().d(R.mipmap.ic_image_loading).j(errorResId).f().into(view);
    }

    public void displayUrl(Context context, ImageView view, String url){
        if (view == null)
            throw new IllegalArgumentException("argument error");
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).d(R.mipmap.ic_image_loading).j(errorResId).f().into(view);
    }

    public void displayUrlWithPlaceholder(Context context, ImageView view, String url,
                                          int placeholderResId, int errorResId){
        if (view == null)
            throw new IllegalArgumentException("argument error");
        Glide.with(context).load(url).d(placeholderResId).j(errorResId).f().into(view);
    }

    public void displayRoundedResource(Context context, ImageView view, int resourceId){
        if (view == null)
            throw new IllegalArgumentException("argument error");
        Glide.with(context).load(resourceId).diskCacheStrategy(DiskCacheStrategy.ALL).j(R.mipmap.toux2).d().
                transform(new GlideRoundTransformUtil(context)).into(view);
    }

    public void displayThumbnail(Context context, ImageView view, String url){
        if (view == null)
            throw new IllegalArgumentException("argument error");
        Glide.with(context).load(url).j().diskCacheStrategy(DiskCacheStrategy.ALL).b(R.mipmap.ic_image_loading).
                d(errorResId).a(0.5f).into(view);
    }

    public void displayHighQuality(Context context, ImageView view, String url){
        if (view == null)
            throw new IllegalArgumentException("argument error");
        Glide.with(context).load(url).j().format(DecodeFormat.PREFER_ARGB_8888).diskCacheStrategy(DiskCacheStrategy.ALL)
                .b(R.mipmap.ic_image_loading).d(errorResId).into(view);
    }

    public void displayRoundedUrl(Context context, ImageView view, String url){
        if (view == null)
            throw new IllegalArgumentException("argument error");
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).j(R.mipmap.toux2).d().
                transform(new GlideRoundTransformUtil(context)).into(view);
    }

}
