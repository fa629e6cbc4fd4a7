package com.mivirel.device.widget.seekBar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * 彩虹色条：拖动时回调当前位置的颜色
 */
public class ColorPickerSeekBar extends SeekBar {

    private static final int[] COLORS = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};
    private static final int STEP = 255;
    private OnColorChangeListener onColorChangeListener;

    public interface OnColorChangeListener {
        void onStartTrackingTouch(SeekBar seekBar);

        void onProgressChanged(SeekBar seekBar, int rgb, boolean fromUser);

        void onStopTrackingTouch(SeekBar seekBar);
    }

    public ColorPickerSeekBar(Context context) {
        super(context);
        init();
    }

    public ColorPickerSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setMax(STEP * (COLORS.length - 1));
        GradientDrawable track = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, COLORS);
        track.setCornerRadius(8 * getResources().getDisplayMetrics().density);
        setProgressDrawable(track);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (onColorChangeListener != null) {
                    onColorChangeListener.onProgressChanged(seekBar, colorAt(progress), fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (onColorChangeListener != null) {
                    onColorChangeListener.onStartTrackingTouch(seekBar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (onColorChangeListener != null) {
                    onColorChangeListener.onStopTrackingTouch(seekBar);
                }
            }
        });
    }

    /**
     * 在相邻两种颜色间线性插值
     */
    private int colorAt(int progress) {
        int index = Math.min(progress / STEP, COLORS.length - 2);
        float fraction = (progress - index * STEP) / (float) STEP;
        int from = COLORS[index];
        int to = COLORS[index + 1];
        int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * fraction);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * fraction);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * fraction);
        return Color.rgb(r, g, b);
    }

    public void setOnColorSeekbarChangeListener(OnColorChangeListener listener) {
        this.onColorChangeListener = listener;
    }
}
