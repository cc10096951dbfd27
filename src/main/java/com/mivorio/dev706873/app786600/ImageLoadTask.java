/*
 * An ImageLoadTask is built for each lookup and started by ImageCache on a miss. start sizes the
 * request from the view's layout, and the callback fills the cache and, when the view still wants
 * this path, the view as well.
 */
package com.mivorio.dev706873.app786600;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

/**
 * Loads one asset through Glide, no larger than its view, or for a full-screen view than
 * BitmapLimits once they are recorded. The result goes into ImageCache, and into the view only
 * while the view's tag still names this path.
 */
public final class ImageLoadTask {
    private final ImageView imageView;
    private final String assetPath;

    public ImageLoadTask(ImageView imageView, String assetPath) {
        this.imageView = imageView;
        this.assetPath = assetPath;
    }

    /**
     * A positive layout size wins. MATCH_PARENT (-1) and WRAP_CONTENT (-2) fall back to the
     * recorded maximum, and with no maximum recorded Glide decodes at original size. Example:
     * width 200 gives 200; MATCH_PARENT with maxWidth 1440 gives 1440; MATCH_PARENT with maxWidth
     * 0 gives SIZE_ORIGINAL.
     */
    private static int limit(int viewSize, int maxSize) {
        if (viewSize > 0) {
            return viewSize;
        }
        return maxSize > 0 ? maxSize : Target.SIZE_ORIGINAL;
    }

    void start() {
        // Null params, as on a view with none set, are treated like a non-positive size.
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        int width = limit(params == null ? 0 : params.width, BitmapLimits.maxWidth);
        int height = limit(params == null ? 0 : params.height, BitmapLimits.maxHeight);
        Glide.with(imageView.getContext())
                .load("file:///android_asset/" + assetPath)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>(width, height) {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                        BitmapDrawable drawable = new BitmapDrawable(imageView.getResources(), bitmap);
                        ImageCache.getInstance(imageView.getContext()).put(assetPath, drawable);
                        if (assetPath.equals(imageView.getTag())) {
                            imageView.setImageDrawable(drawable);
                            // Clearing the tag stops a second load for the same path from setting
                            // the view again, and a view retagged for another path keeps its own
                            // image.
                            imageView.setTag(null);
                        }
                    }
                });
    }
}
