/*
 * Builds each viewer page from the arguments set by newInstance. The strings and the caption flag
 * live in the arguments bundle and so outlive recreation, while the image cache sits in a field
 * that is refilled from ImageCache when it is lost. The photo comes from the cache at once, or
 * later from ImageLoadTask matched through the view's tag. setCaptionsVisible works with or
 * without a live view.
 */
package com.mivorio.dev706873.app786600;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One page of the viewer: the photo, with a caption panel holding its title and caption. A long
 * press on the photo opens the activity's context menu.
 */
public class PhotoViewerFragment extends Fragment {
    private static final String ARG_ASSET_PATH = "assetPath";
    private static final String ARG_TITLE = "title";
    private static final String ARG_CAPTION = "caption";
    private static final String ARG_CAPTIONS_VISIBLE = "captionsVisible";

    private ImageCache imageCache;
    private View captionPanel;

    public static PhotoViewerFragment newInstance(String assetPath, String title, String caption,
                                                  boolean captionsVisible, ImageCache imageCache) {
        Bundle args = new Bundle();
        args.putString(ARG_ASSET_PATH, assetPath);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CAPTION, caption);
        args.putBoolean(ARG_CAPTIONS_VISIBLE, captionsVisible);
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        fragment.setArguments(args);
        // This field is not saved with the fragment, so a page the platform recreates starts with
        // it null.
        fragment.imageCache = imageCache;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        View view = inflater.inflate(R.layout.photo_page, container, false);
        ((TextView) view.findViewById(R.id.photo_title)).setText(args.getString(ARG_TITLE));
        ((TextView) view.findViewById(R.id.photo_caption)).setText(args.getString(ARG_CAPTION));
        captionPanel = view.findViewById(R.id.caption_panel);
        captionPanel.setVisibility(args.getBoolean(ARG_CAPTIONS_VISIBLE) ? View.VISIBLE : View.GONE);

        // A fragment restored after recreation gets the process's cache.
        if (imageCache == null) {
            imageCache = ImageCache.getInstance(getActivity());
        }
        String assetPath = args.getString(ARG_ASSET_PATH);
        ImageView photo = (ImageView) view.findViewById(R.id.photo);
        // The tag must be set before the lookup, so that a load finishing later can tell this view
        // still wants this path.
        photo.setTag(assetPath);
        BitmapDrawable cachedImage = imageCache.getDrawable(assetPath, new ImageLoadTask(photo, assetPath));
        if (cachedImage != null) {
            photo.setImageDrawable(cachedImage);
            // A cache hit starts no load, so the tag is cleared here just as a finished load would
            // clear it.
            photo.setTag(null);
        }
        // The menu items come from the activity's onCreateContextMenu, registered anew each time
        // the view is built.
        getActivity().registerForContextMenu(photo);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped along with the view, so that while no view exists setCaptionsVisible only
        // records the flag.
        captionPanel = null;
    }

    /**
     * Shows or hides the caption panel, fading it when animate holds. The state is kept in the
     * arguments, so a page built or restored later shows it too.
     */
    public void setCaptionsVisible(boolean visible, boolean animate) {
        // The arguments are set by newInstance, so for such pages getArguments is never null.
        getArguments().putBoolean(ARG_CAPTIONS_VISIBLE, visible);
        if (captionPanel != null) {
            if (animate) {
                AlphaAnimation fade = visible ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
                // The platform's short animation duration, in milliseconds.
                fade.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
                captionPanel.startAnimation(fade);
            }
            captionPanel.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
