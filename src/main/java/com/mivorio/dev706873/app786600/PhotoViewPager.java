/*
 * A ViewPager plus a package-private currentPhotoView field that nothing in this class sets.
 */
package com.mivorio.dev706873.app786600;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * The viewer's pager over the photos.
 */
public class PhotoViewPager extends ViewPager {
    View currentPhotoView;

    public PhotoViewPager(Context context) {
        super(context);
    }

    /**
     * This attribute constructor is the one layout inflation calls.
     */
    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
