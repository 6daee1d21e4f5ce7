/*
 * Click handler that passes the gallery's currently selected position to the wallpaper chooser
 * fragment's applySelection.
 */
package com.lanvatia.lib;

import android.view.View;
import android.widget.Gallery;

final class GalleryClickListener implements View.OnClickListener {
    final WallpaperChooserDialogFragment fragment;
    private final Gallery gallery;

    GalleryClickListener(WallpaperChooserDialogFragment fragment, Gallery gallery) {
        this.fragment = fragment;
        this.gallery = gallery;
    }

    @Override
    public final void onClick(View view) {
        // The position is read at click time; Gallery reports -1 when nothing is selected.
        fragment.applySelection(gallery.getSelectedItemPosition());
    }
}
