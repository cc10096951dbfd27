/*
 * A process-wide LRU of decoded photos, keyed by asset path. A miss hands the work to
 * ImageLoadTask, whose result comes back through put, so a first lookup returns null and a later
 * lookup hits.
 */
package com.mivorio.dev706873.app786600;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.LruCache;

/**
 * One cache of decoded photos per process, keyed by asset path and bounded to an eighth of the
 * heap.
 */
public final class ImageCache {
    private static ImageCache instance;

    /**
     * The budget and sizeOf both count bytes. Example: a 256 MB heap gives a 32 MB cap, which
     * holds about four 1080 by 1920 bitmaps at 4 bytes per pixel (8,294,400 bytes each).
     */
    private final LruCache<String, BitmapDrawable> drawables =
            new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String assetPath, BitmapDrawable drawable) {
                    return drawable.getBitmap().getByteCount();
                }
            };

    private ImageCache() {
    }

    public static synchronized ImageCache getInstance(Context context) {
        if (instance == null) {
            instance = new ImageCache();
        }
        return instance;
    }

    /**
     * Returns the cached drawable for the path, or starts the load and returns null.
     */
    public BitmapDrawable getDrawable(String assetPath, ImageLoadTask load) {
        BitmapDrawable drawable = drawables.get(assetPath);
        if (drawable == null) {
            // Every miss starts a fresh load, even while a load for the same path is still
            // running.
            load.start();
        }
        return drawable;
    }

    void put(String assetPath, BitmapDrawable drawable) {
        drawables.put(assetPath, drawable);
    }
}
