package com.mivirel.device.utils.listener;

public interface QuadActionListener {
    void onStart();
    void onPause();
    void onResume();
    void onStop();
}
