/*
 * Live wallpaper engine that decodes one wallpaper bitmap from the resource list and draws it
 * stretched over the whole surface. The constructor registers for preference changes and loads the
 * first bitmap. A change to either selection key reloads it and posts a redraw to the service's
 * handler. run draws only once onSurfaceChanged has stored the holder, and onDestroy unregisters
 * and drops queued draws.
 */
package com.lanvatia.lib;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.free.lock.screen.pattern.lock.R;

/**
 * Draws the chosen wallpaper over the whole surface: the one-based key_app_select_photo among the
 * chooser's wallpapers when key_select_photo is 1, else the first. A new choice is drawn at once.
 */
final class PhotoWallpaperEngine extends WallpaperService.Engine
		implements SharedPreferences.OnSharedPreferenceChangeListener, Runnable {
	final WallpaperS service;
	private final SharedPreferences prefs;
	private SurfaceHolder holder;
	private Bitmap bitmap;

	PhotoWallpaperEngine(WallpaperS service) {
		// Engine is an inner class of WallpaperService, so it has to be built on the owning
		// service instance.
		service.super();
		this.service = service;
		this.prefs = PreferenceManager.getDefaultSharedPreferences(service);
		this.prefs.registerOnSharedPreferenceChangeListener(this);
		loadWallpaper();
	}

	/** Counts only the wallpapers that have a "_s" thumbnail, as the chooser lists them. */
	private void loadWallpaper() {
		// With key_select_photo unset or not 1, index stays 1 and the first listed wallpaper that
		// has a thumbnail is picked.
		int index = 1;
		if (prefs.getInt("key_select_photo", 0) == 1) {
			index = prefs.getInt("key_app_select_photo", 1);
		}
		Resources res = service.getResources();
		String pkg = res.getResourcePackageName(R.array.wallpapers);
		for (String name : res.getStringArray(R.array.wallpapers)) {
			int resId = res.getIdentifier(name, "drawable", pkg);
			// index counts down only on entries whose drawable and "_s" thumbnail both exist;
			// index 3 with the second entry lacking a thumbnail picks the fourth entry. If index
			// never reaches 0, including when it starts at 0 or below, bitmap keeps its previous
			// value.
			if (resId != 0 && res.getIdentifier(name + "_s", "drawable", pkg) != 0 && --index == 0) {
				bitmap = BitmapFactory.decodeResource(res, resId);
				return;
			}
		}
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		if ("key_select_photo".equals(key) || "key_app_select_photo".equals(key)) {
			loadWallpaper();
			service.handler.post(this);
		}
	}

	@Override
	public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		super.onSurfaceChanged(holder, format, width, height);
		this.holder = holder;
		// A surface change needs a fresh frame at the new size, so it draws at once.
		run();
	}

	@Override
	public void onVisibilityChanged(boolean visible) {
		if (visible) {
			service.handler.post(this);
		}
	}

	/** Draws once; nothing is drawn before the surface exists. */
	@Override
	public void run() {
		if (holder == null) {
			return;
		}
		// lockCanvas gives null when the surface is not ready; then there is nothing to draw on or
		// unlock.
		Canvas canvas = holder.lockCanvas();
		if (canvas == null) {
			return;
		}
		// Black fills the surface first, so it is cleared even when no bitmap has loaded.
		canvas.drawColor(Color.BLACK);
		if (bitmap != null) {
			// A null source rect takes the whole bitmap, scaled to the canvas without keeping its
			// aspect ratio.
			canvas.drawBitmap(bitmap, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
		}
		holder.unlockCanvasAndPost(canvas);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		prefs.unregisterOnSharedPreferenceChangeListener(this);
		// Drops queued draws so none runs after the engine is destroyed.
		service.handler.removeCallbacks(this);
	}
}
