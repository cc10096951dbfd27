/*
 * Reports no ad as ready, loaded or showable, so showAdThen runs its action at once whatever the
 * state, the case the helper test checks for an unready helper.
 */
package com.mivorio.dev706873.app786600;

import android.app.Activity;

/**
 * Stand-in for an interstitial ad service: no ad is ever loaded or ready, so every action runs at
 * once.
 */
public final class InterstitialHelper extends InterstitialHelperBase {
    @Override
    protected boolean isAdReady() {
        return false;
    }

    @Override
    protected boolean isAdLoaded() {
        return false;
    }

    @Override
    protected void loadAd() {
    }

    @Override
    protected boolean canShowAd(Activity activity) {
        return false;
    }

    @Override
    protected int getAdState() {
        return AdState.RUN_AFTER_SHOW;
    }
}
