/*
 * Returns the GlideImageLoader that ServiceLocator supplies, so callers get the loader through the
 * registry instead of constructing one.
 */
package com.mivirel.device.fragment;

import com.mivirel.device.fragment.image.GlideImageLoader;
import com.mivirel.device.fragment.registry.ServiceLocator;

public class ImageLoaderProvider {

    public static GlideImageLoader getImageLoader(){
        return ServiceLocator.getInstance(GlideImageLoader.class);
    }
}
