/*
 * Base for interstitial ad helpers: subclasses report whether an ad is ready and which AdState
 * mode applies, and this class decides when the caller's follow-up action runs relative to the ad.
 * showAdThen stores the action. It runs at once in RUN_BEFORE_AD or RUN_AFTER_SHOW mode, or when
 * no ad is ready; otherwise it runs later from handleAdShown, or from handleAdSkipped in
 * RUN_ON_SHOWN_OR_SKIPPED mode. The banner is refreshed after an action run in showAdThen and on
 * every shown or skipped event. The static fields hold audio state shared by all helpers and
 * written by the nested receiver.
 */
package com.mivorio.dev706873.app786600;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase {
    static Context appContext;
    boolean adsEnabled = true;
    private Runnable pendingAction;
    static AudioItem pendingAudioItem;
    static boolean audioPending;
    static AudioServiceReceiver audioReceiver;

    /**
     * Clearing the action before the run makes it fire at most once, even when several handlers
     * reach this for one ad, and keeps any action that the run itself queues.
     */
    private void runPendingAction() {
        if (pendingAction != null) {
            Runnable action = pendingAction;
            pendingAction = null;
            action.run();
        }
    }

    protected abstract boolean isAdReady();

    protected abstract boolean isAdLoaded();

    protected abstract void loadAd();

    protected abstract boolean canShowAd(Activity activity);

    protected abstract int getAdState();

    /**
     * Returns whether an ad was ready. In RUN_BEFORE_AD mode with no ad ready, the action runs
     * once in the first branch; the second branch finds pendingAction already cleared, so only the
     * banner refresh repeats.
     */
    public final boolean showAdThen(Runnable nextAction) {
        pendingAction = nextAction;
        if (getAdState() == AdState.RUN_BEFORE_AD) {
            runPendingAction();
            AdBanner.refresh();
        }

        boolean adReady = isAdReady();
        if (!adReady || getAdState() == AdState.RUN_AFTER_SHOW) {
            runPendingAction();
            AdBanner.refresh();
        }

        return adReady;
    }

    protected final void handleAdShown() {
        if (getAdState() == AdState.RUN_ON_SHOWN || getAdState() == AdState.RUN_ON_SHOWN_OR_SKIPPED) {
            runPendingAction();
        }

        AdBanner.refresh();
    }

    protected void onAdDismissed() {
    }

    protected final void handleAdSkipped() {
        if (getAdState() == AdState.RUN_ON_SHOWN_OR_SKIPPED) {
            runPendingAction();
        }

        AdBanner.refresh();
    }

    /**
     * When the broadcast reports the Paused state while audioPending is set, the item carried in
     * the intent is kept in pendingAudioItem and the flag is cleared, so only the first pause is
     * recorded.
     */
    public static class AudioServiceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && "".equals(intent.getAction())) {
                String stateValue = intent.getStringExtra("");
                AudioService.AudioPlayerState state = AudioService.AudioPlayerState.valueOf(stateValue);

                // Only Paused has an effect; every other state falls through to the empty default.
                switch (state) {
                    case Paused:
                        if (InterstitialHelperBase.audioPending) {
                            InterstitialHelperBase.pendingAudioItem = intent.getParcelableExtra("");
                            InterstitialHelperBase.audioPending = false;
                        }
                    default:
                }
            }

        }

        public AudioServiceReceiver() {
        }
    }
}
