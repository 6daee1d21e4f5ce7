package com.lanvatia.lib;

import android.app.Activity;
import android.os.Bundle;

import com.free.lock.screen.pattern.lock.R;

/**
 * Host of WallpaperChooserDialogFragment, which its layout embeds; reached from LockSettings. A
 * choice closes it.
 */
public class WallpaperChooser extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout embeds the dialog fragment, so nothing else is added here.
		setContentView(R.layout.wallpaper_chooser_base);
	}
}
