/*
 * Shows an ImageView in grayscale by applying a color filter with zero saturation.
 */
package com.mivirel.device.utils;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

public class ImageUtils {

    public static void setGrayscale(ImageView iv) {
        ColorMatrix cm = new ColorMatrix();
        // Saturation 0 keeps only each pixel's luminance.
        cm.setSaturation(0);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
        iv.setColorFilter(filter);
    };
}
