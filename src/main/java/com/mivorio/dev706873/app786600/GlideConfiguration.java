/*
 * Glide module that sets the preferred bitmap decode format to ARGB_8888, four bytes per pixel
 * with an alpha channel; registerComponents adds nothing, so Glide's standard loaders are used.
 */
package com.mivorio.dev706873.app786600;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.GlideModule;

public class GlideConfiguration implements GlideModule {
    @Override
    public final void applyOptions(Context context, GlideBuilder builder) {
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
    }

    @Override
    public final void registerComponents(Context context, Glide glide) {
    }
}
