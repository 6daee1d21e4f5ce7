/*
 * Fragment that lets the user pick a bundled wallpaper from a Gallery of thumbnails. It decodes a
 * preview of the selected wallpaper in the background and saves the choice to shared preferences
 * before finishing the activity. Resource ids come from the names in R.array.wallpapers and are
 * kept in two parallel lists, so one gallery position indexes both. onCreateView builds the
 * gallery only in embedded mode, which is decided in onCreate and kept across recreation through
 * the saved state. One WallpaperDecodeTask is tracked in loadTask; each new selection replaces it,
 * and detach or destroy cancels it.
 */
package com.lanvatia.lib;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;

import com.free.lock.screen.pattern.lock.R;

import java.util.ArrayList;

public class WallpaperChooserDialogFragment extends DialogFragment implements Gallery.OnItemClickListener,  Gallery.OnItemSelectedListener {

    static final String CLASS_NAME = WallpaperChooserDialogFragment.class.getName();
    // The package name is joined to the key without a separator.
    private static final String EMBEDDED_KEY = WallpaperChooserDialogFragment.class.getPackage().getName() + "WallpaperChooserDialogFragment.EMBEDDED_KEY";
    /**
     * Full-size drawable ids, index-aligned with thumbIds; an entry is added to both lists only
     * when both drawables exist.
     */
    ArrayList fullImageIds;
    PlaceholderDrawable backgroundDrawable;
    Bitmap previewBitmap;
    ArrayList thumbIds;
    /**
     * The decode started by the latest selection; it is replaced on each selection and cleared
     * when cancelled.
     */
    WallpaperDecodeTask loadTask;
    private boolean embedded;

    public WallpaperChooserDialogFragment() {
        previewBitmap = null;
        backgroundDrawable = new PlaceholderDrawable();
    }

    /**
     * Stores the position as a 1-based value, so gallery index 0 is saved as 1, and clears the
     * gallery path. commit() writes synchronously, before the activity is finished.
     */
    void applySelection(int i) {
        // Other processes reading this preference file see the change.
        SharedPreferences prefs = getActivity().getSharedPreferences(getActivity().getPackageName() + "_preferences", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("key_select_photo", 1);
        editor.putString("key_gallery_select_photo", "");
        editor.putInt("key_app_select_photo", i + 1);
        editor.commit();
        getActivity().finish();
    }

    private void cancelLoadTask() {
        // Cancels only a task that is still pending or running; a finished one stays in loadTask.
        if(loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            // true lets a decode that is already running be interrupted.
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    private void initLists() {
        // A capacity of 24 only pre-sizes the lists; they grow if the array names more wallpapers.
        thumbIds = new ArrayList(24);
        fullImageIds = new ArrayList(24);
        Resources resources = getResources();
        // Identifiers are resolved in the package that owns R.array.wallpapers.
        loadWallpaperIds(resources, resources.getResourcePackageName(R.array.wallpapers));
    }

    private void loadWallpaperIds(Resources resources, String s) {
        String[] array = resources.getStringArray(R.array.wallpapers);
        for(int i = 0;i<array.length;i++)
            {
                String drawableName = array[i];
                // getIdentifier returns 0 when no drawable has that name, so unknown names are
                // skipped.
                int resId = resources.getIdentifier(drawableName, "drawable", s);

                if (resId == 0) {
                    continue;
                }
                // Each wallpaper needs a thumbnail named with an _s suffix; for "beach" the lookup
                // is "beach_s", and without that thumbnail the wallpaper is left out of both
                // lists.
                String thumbName = drawableName + "_s";
                int thumbResId = resources.getIdentifier(thumbName, "drawable", s);
                if (thumbResId != 0) {
                    thumbIds.add(Integer.valueOf(thumbResId));
                    fullImageIds.add(Integer.valueOf(resId));
                }
            }


    }

    /**
     * Builds an instance with cancelable set to true.
     */
    public static WallpaperChooserDialogFragment newInstance() {
        WallpaperChooserDialogFragment wallpaperChooserDialogFragment = new WallpaperChooserDialogFragment();
        wallpaperChooserDialogFragment.setCancelable(true);
        return wallpaperChooserDialogFragment;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Requests cancellation of any pending decode once the fragment leaves its activity.
        cancelLoadTask();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup root, Bundle savedInstanceState) {
        // The lists are rebuilt on every call, so onCreateView and onCreateDialog each start from
        // fresh lists.
        initLists();
        View v = null;
        // When embedded is false no view is built and null is returned.
        if (embedded) {
            v = layoutInflater.inflate(R.layout.wallpaper_chooser, root, false);
            v.setBackgroundDrawable(backgroundDrawable);
            Gallery gallery = (Gallery) v.findViewById(R.id.gallery);
            // With fling callbacks off, selection events, and so decodes, fire only for the item
            // the gallery settles on, not for each item passed.
            gallery.setCallbackDuringFling(false);
            gallery.setOnItemClickListener(this);
            gallery.setOnItemSelectedListener(this);
            gallery.setAdapter(new WallpaperAdapter(this, getActivity()));
            v.findViewById(R.id.set).setOnClickListener(new GalleryClickListener(this, gallery));
        }
        return v;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // A saved value takes precedence over isInLayout(), so the mode survives recreation.
        if(savedInstanceState != null && savedInstanceState.containsKey(EMBEDDED_KEY)) {
            embedded = savedInstanceState.getBoolean(EMBEDDED_KEY);
            return;
        } else {
            // isInLayout() is true when the fragment was added from a layout tag, so that case
            // counts as embedded.
            embedded = isInLayout();
            return;
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        cancelLoadTask();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        initLists();
        // Returns null after filling the lists, so no custom Dialog is built here.
        return null;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Activity activity = getActivity();
        // getActivity() can be null once the fragment is detached.
        if(activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long l) {
        // A click saves the item at once and finishes the activity.
        applySelection(i);
    }

    @Override
    public void onItemSelected(AdapterView adapterView, View view, int i, long l) {
        // Unlike cancelLoadTask, a running decode here gets cancelDecode() instead of
        // cancel(true), and loadTask is overwritten by the new task either way.
        if(loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancelDecode();
        }
        // Each selection starts a new task for its position.
        loadTask = (WallpaperDecodeTask)(new WallpaperDecodeTask(this)).execute(new Integer[]{Integer.valueOf(i)});
    }

    @Override
    public void onNothingSelected(AdapterView adapterView) {
    }

    /**
     * This flag is read back under the same key in onCreate(Bundle).
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(EMBEDDED_KEY, embedded);
    }


}
