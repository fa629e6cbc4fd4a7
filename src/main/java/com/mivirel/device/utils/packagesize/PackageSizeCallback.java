/*
 * Receives PackageStats for a package and whether collecting them succeeded.
 */
package com.mivirel.device.utils.packagesize;

import android.content.pm.PackageStats;

public interface PackageSizeCallback {
    void onStatsReady(PackageStats packageStats, boolean succeeded);
}
