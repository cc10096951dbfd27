/*
 * Implemented by MivorioRecyclerActivity, whose PageAdapter holders report taps here.
 */
package com.mivorio.dev706873.app786600;

/**
 * Receives the position of a tapped list or grid entry.
 */
public interface ItemClickListener {
    void onItemClick(int position);
}
