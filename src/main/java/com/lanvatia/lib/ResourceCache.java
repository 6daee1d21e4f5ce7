package com.lanvatia.lib;

import android.os.Environment;

import java.io.File;

/**
 * The directory on external storage where the promo icons are cached.
 */
public class ResourceCache {
	static final File DIR = new File(Environment.getExternalStorageDirectory(), ".lanvatia/images");

	/** Creates the directory when external storage is mounted. */
	public static void init() {
		// Only when mounted read-write; mkdirs leaves an existing directory as it is.
		if (Environment.getExternalStorageState().equals("mounted")) {
			DIR.mkdirs();
		}
	}
}
