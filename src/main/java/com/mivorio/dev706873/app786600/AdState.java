/*
 * Integer codes returned by getAdState; the helper's test loops from RUN_BEFORE_AD to
 * RUN_ON_SHOWN_OR_SKIPPED, so the codes must stay contiguous.
 */
package com.mivorio.dev706873.app786600;

/**
 * When InterstitialHelperBase runs the caller's action, relative to the interstitial ad.
 */
public final class AdState {
    public static final int RUN_BEFORE_AD = 0;
    public static final int RUN_AFTER_SHOW = 1;
    public static final int RUN_ON_SHOWN = 2;
    public static final int RUN_ON_SHOWN_OR_SKIPPED = 3;

    private AdState() {
    }
}
