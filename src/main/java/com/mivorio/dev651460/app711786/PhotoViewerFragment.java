/*
 * Builds one page of the photo pager. newInstance puts the path, title, caption and caption
 * visibility into the arguments and keeps the loader in a field. onCreateView tags the photo view
 * with its path and takes the drawable from the loader's cache or waits for the callback. It then
 * sets the texts and applies the stored caption state. setCaptionsShown writes each new state back
 * into the arguments, so a recreated page shows its captions as they were last chosen.
 */
package com.mivorio.dev651460.app711786;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * One page of the photo pager: the photo, with its title and caption over a shadow at the bottom.
 */
public class PhotoViewerFragment extends Fragment {
    private static final String PATH = "path";
    private static final String TITLE = "title";
    private static final String CAPTION = "caption";
    private static final String CAPTIONS_SHOWN = "captionsShown";

    private ImageLoader imageLoader;
    private View captions;

    public static PhotoViewerFragment newInstance(String path, String title, String caption, boolean captionsShown, ImageLoader imageLoader) {
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        Bundle args = new Bundle();
        args.putString(PATH, path);
        args.putString(TITLE, title);
        args.putString(CAPTION, caption);
        args.putBoolean(CAPTIONS_SHOWN, captionsShown);
        fragment.setArguments(args);
        // Held only in a field, since a Bundle cannot carry the loader.
        fragment.imageLoader = imageLoader;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.photo_viewer, container, false);
        Bundle args = getArguments();
        PhotoView photo = view.findViewById(R.id.photo);
        // The pager's context menu offers share and wallpaper for the photo.
        registerForContextMenu(photo);
        String path = args.getString(PATH);
        // The path is set as the tag before any load starts, so it is already in place whenever
        // the callback reaches this view.
        photo.setTag(path);
        if (imageLoader == null) {
            // A page restored by the pager has no loader handed in.
            imageLoader = ImageLoader.getInstance(getActivity());
        }
        PhotoPaletteCallback callback = new PhotoPaletteCallback(photo, path);
        // On a cache hit loadDrawable returns the drawable without calling the callback, so it is
        // called here by hand. On a miss it returns null and the callback runs later on the main
        // thread.
        BitmapDrawable cached = imageLoader.loadDrawable(path, callback);
        if (cached != null) {
            callback.onImageLoaded(cached);
        }
        ((TextView) view.findViewById(R.id.title)).setText(args.getString(TITLE));
        ((TextView) view.findViewById(R.id.caption)).setText(args.getString(CAPTION));
        captions = view.findViewById(R.id.captions);
        captions.setBackground(ShadowDrawables.getShadowDrawable());
        // Applied without animation because the page is only now being built.
        setCaptionsShown(args.getBoolean(CAPTIONS_SHOWN), false);
        return view;
    }

    /**
     * Shows or hides the title and caption; hiding fades them out first when animated.
     */
    public void setCaptionsShown(boolean shown, boolean animated) {
        // Stored even when there is no view, so a later onCreateView, including one after
        // recreation, reads the latest choice.
        getArguments().putBoolean(CAPTIONS_SHOWN, shown);
        // Before onCreateView or after the view is gone, the arguments alone carry the state.
        if (captions == null) {
            return;
        }
        if (shown) {
            // Showing is immediate, with no fade-in.
            captions.setVisibility(View.VISIBLE);
        } else if (animated) {
            // The captions stay VISIBLE while this 300 ms fade runs; the listener is handed the
            // view to hide once it ends.
            Animation fadeOut = new AlphaAnimation(1f, 0f);
            fadeOut.setDuration(300);
            fadeOut.setAnimationListener(new HideOnAnimationEnd(captions));
            captions.startAnimation(fadeOut);
        } else {
            captions.setVisibility(View.GONE);
        }
    }
}
