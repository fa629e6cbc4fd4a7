/*
 * Requests or abandons transient audio focus on the music stream through the system AudioManager,
 * and reports whether the system granted the change.
 */
package com.mivirel.device.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioManager;

/**
 * 音频工具类
 */
public class AudioUtils {

    /**
     * Static-only helper; creating an instance always throws.
     */
    private AudioUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 音频焦点管理。请求音频焦点（暂停或停止当前例如音乐等音频）。
     * 放弃焦点（通知其他对象如音乐等对象恢复播放）
     *
     * @param requestFocus true 表示请求音频焦点，false 表示放弃音频焦点
     */
    @TargetApi(8)
    public static boolean setAudioFocus(Context context, boolean requestFocus) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (requestFocus) {
            // Transient gain asks other players to pause for a short time. With a null listener,
            // no focus-change callbacks are received.
            return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        } else {
            return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.abandonAudioFocus(null);
        }
    }
}
