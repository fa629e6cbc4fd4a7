/*
 * Loads the icon font from assets once, keeps it in a static field, and applies it to groups of
 * RadioButtons or TextViews.
 */
package com.mivirel.device.utils.typeface;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.RadioButton;
import android.widget.TextView;

public class TypefaceUtils {

	public static Typeface iconTypeface;

	public static Typeface getIconTypeface(Context context) {
		// The font is created only on the first call. Later calls return the cached Typeface
		// whatever context they pass.
		if (iconTypeface == null) {
			iconTypeface = loadTypeface(context,
					"font/iconfont.ttf");
		}
		return iconTypeface;
	}

	public static Typeface loadTypeface(Context context, String filePath) {
		return Typeface.createFromAsset(context.getAssets(), filePath);
	}

    public static void applyTypeface(RadioButton... buttons) {
        if (buttons == null || buttons.length == 0) {
            return;
        }
        // The first button's context loads the font for every view in the batch.
        Typeface typeface = getIconTypeface(buttons[0].getContext());
        for (RadioButton button : buttons) {
            button.setTypeface(typeface);
        }
    }

	public static void applyTypeface(TextView... textViews) {
		if (textViews == null || textViews.length == 0) {
			return;
		}
		Typeface typeface = getIconTypeface(textViews[0].getContext());
		for (TextView textView : textViews) {
			textView.setTypeface(typeface);
		}
	}
}
