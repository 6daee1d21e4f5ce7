/*
 * Live wallpaper service that creates a PhotoWallpaperEngine for each engine request and holds one
 * Handler bound to the thread that constructs the service.
 */
package com.lanvatia.lib;

import android.os.Handler;
import android.service.wallpaper.WallpaperService;

public class WallpaperS extends WallpaperService {
    final Handler handler = new Handler();

    @Override
    public Engine onCreateEngine() {
        return new PhotoWallpaperEngine(this);
    }

}
