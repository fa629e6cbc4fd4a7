/*
 * Detects the soft keyboard by comparing a view's visible window frame with its root view's height
 * on each global layout pass. One method reports visibility on every layout until the caller
 * removes the returned listener; the other reports the keyboard height once. The one-shot path
 * uses a static flag shared by all callers.
 */
package com.mivirel.device.utils;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardUtils {

    /**
     * Shared by every listener from addHeightListenerOnce: clearing it in one listener makes any
     * other still-registered one-shot listener do nothing.
     */
    private static boolean sPending = true;

    public static ViewTreeObserver.OnGlobalLayoutListener addVisibilityListener(final View view, final VisibilityListener listener) {
        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                Rect outRect = new Rect();
                view.getWindowVisibleDisplayFrame(outRect);
                // The part of the root view below the visible frame's bottom is treated as covered
                // by the keyboard.
                int heightDiff = view.getRootView().getHeight() - outRect.bottom;
                Log.e("TAG", outRect.bottom + "#" + view.getRootView().getHeight());
                // Visible means more than a third of the root height is covered; with a 1920 px
                // root and a bottom of 1100, the difference is 820, above 640, so true. This fires
                // on every layout pass, not only on changes.
                boolean visibility = heightDiff > view.getRootView().getHeight() / 3;
                if (listener != null) {
                    listener.onVisibilityChanged(visibility);
                }
            }
        };
        view.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        // The listener is returned so the caller can unregister it; nothing here removes it.
        return onGlobalLayoutListener;
    }

    public static void addHeightListenerOnce(final View view, final HeightListener listener) {
        // Each call re-arms the shared flag, which also reactivates one-shot listeners from
        // earlier calls that are still registered.
        sPending = true;
        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                if (sPending) {
                    Rect outRect = new Rect();
                    view.getWindowVisibleDisplayFrame(outRect);
                    int displayHeight = view.getRootView().getHeight();
                    int heightDiff = displayHeight - outRect.bottom;
                    boolean isShowSoftKeyboard = heightDiff > displayHeight / 3 ? true : false;
                    // Layouts without the keyboard are ignored, so when the keyboard never appears
                    // the listener stays registered.
                    if (isShowSoftKeyboard) {
                        sPending = false;
                        if (listener != null) {
                            listener.onHeightChanged(heightDiff);
                        }
                        // Removing itself after the first positive report makes the callback fire
                        // at most once per registration.
                        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            }
        };
        view.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    public interface VisibilityListener {
        void onVisibilityChanged(boolean visibility);
    }

    public interface HeightListener {
        void onHeightChanged(int heightDiff);
    }
}
