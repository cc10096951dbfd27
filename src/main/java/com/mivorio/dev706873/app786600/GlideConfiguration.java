package com.mivorio.dev706873.app786600;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.GlideModule;

public class GlideConfiguration implements GlideModule {
    @Override
    public final void a(GlideBuilder builder) {
        // Decode bitmaps as ARGB_8888: 4 bytes per pixel, with alpha and full colour depth.
        builder.g = DecodeFormat.PREFER_ARGB_8888;
    }
}
