/*
 * Package-private and unsynchronized; ImageLoadTask reads a zero as no recorded limit.
 */
package com.mivorio.dev706873.app786600;

/**
 * The largest bitmap the display can draw, recorded by MaxTextureSizeLinearLayout. 0 until then.
 */
public final class BitmapLimits {
    static int maxWidth = 0;
    static int maxHeight = 0;

    private BitmapLimits() {
    }
}
