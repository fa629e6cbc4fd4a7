/*
 * Glide bitmap transformation that turns each loaded image into a circle. transform hands the
 * source to cropCircle, which center-crops it to a square. It then paints that square through a
 * circular shader onto a bitmap taken from Glide's pool when one is available.
 */
package com.mivirel.device.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class GlideCircleTransfromUtil extends BitmapTransformation {

    public GlideCircleTransfromUtil(Context context) {
        super(context);
    }

    /**
     * 图片裁减成圆形
     */

    private static Bitmap cropCircle(BitmapPool pool, Bitmap source) {
        if (source == null)  {
            return null;
        }

        int size = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - size) / 2; // 图片在x轴上的偏移
        int y = (source.getHeight() - size) / 2; // 图片在y轴上的偏移
        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size); // 裁剪

        Bitmap result  =  pool.get(size, size, Bitmap.Config.ARGB_8888);
        // The pool may hold no bitmap of this size and config, so a new one is allocated instead.
        if (result  ==  null)  {
            result  =  Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas  =  new Canvas(result);
        Paint paint  =  new Paint();
        // 这里源和目标的图片都相同,所以BitmapShader的模式并不重要
        paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r  =  size / 2f;
        // 画一个圆
        canvas.drawCircle(r, r, r, paint);

        return result;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap bitmap, int outWidth, int outHeight) {
        return cropCircle(pool,bitmap);
    }

    @Override
    public String getId() {
        return getClass().getName();
    }
}
