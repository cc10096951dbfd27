/*
 * Drives InterstitialHelperBase through a subclass with fixed answers, and counts how often the
 * action runs at each point for every AdState, with and without a ready ad. A last test feeds the
 * audio receiver a Paused broadcast.
 */
package com.mivorio.dev706873.app786600;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** When the action around an interstitial runs, by AdState, and the audio receiver's Paused case. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialHelperBaseTest {
    /** An ad service whose ad is ready or not, with a fixed state. */
    static final class Helper extends InterstitialHelperBase {
        /**
         * One flag answers isAdReady, isAdLoaded and canShowAd alike.
         */
        final boolean ready;
        final int state;

        Helper(boolean ready, int state) {
            this.ready = ready;
            this.state = state;
        }

        @Override
        protected boolean isAdReady() {
            return ready;
        }

        @Override
        protected boolean isAdLoaded() {
            return ready;
        }

        @Override
        protected void loadAd() {
        }

        @Override
        protected boolean canShowAd(Activity activity) {
            return ready;
        }

        @Override
        protected int getAdState() {
            return state;
        }
    }

    /** The runs counted after showAdThen, after the ad is shown or skipped, and after both events again. */
    static String runs(boolean ready, int state, boolean shown) {
        // An array, so the lambda can increment a count it could not reassign.
        int[] count = {0};
        Helper helper = new Helper(ready, state);
        // showAdThen must report whether an ad was ready.
        assertEquals(ready, helper.showAdThen(() -> count[0]++));
        String seen = "" + count[0];
        if (shown) {
            helper.handleAdShown();
        } else {
            helper.handleAdSkipped();
        }
        seen += count[0];
        // Firing both events again shows whether the action runs a second time, in which case the
        // third digit would exceed the second.
        helper.handleAdShown();
        helper.handleAdSkipped();
        return seen + count[0];
    }

    @Test
    public void aReadyAdRunsTheActionOnceAtTheStatesPoint() {
        assertEquals("111", runs(true, AdState.RUN_BEFORE_AD, true));
        assertEquals("111", runs(true, AdState.RUN_AFTER_SHOW, true));
        assertEquals("011", runs(true, AdState.RUN_ON_SHOWN, true));
        // The ad is skipped here: nothing runs at the skip, and the action waits for the later
        // shown event, giving 001.
        assertEquals("001", runs(true, AdState.RUN_ON_SHOWN, false));
        // Here a skip counts as well, so the action runs on the skip, giving 011.
        assertEquals("011", runs(true, AdState.RUN_ON_SHOWN_OR_SKIPPED, false));
    }

    @Test
    public void withNoAdReadyTheActionRunsAtOnce() {
        // Loops over codes 0 to 3, relying on the state codes being contiguous.
        for (int state = AdState.RUN_BEFORE_AD; state <= AdState.RUN_ON_SHOWN_OR_SKIPPED; state++) {
            assertEquals("111", runs(false, state, true));
        }
    }

    @Test
    public void thePausedBroadcastEndsTheAudioWait() {
        // The flag is static, so it is set here rather than relied on from an earlier test.
        InterstitialHelperBase.audioPending = true;
        new InterstitialHelperBase.AudioServiceReceiver().onReceive(RuntimeEnvironment.getApplication(),
                new Intent("").putExtra("", AudioService.AudioPlayerState.Paused.name()));
        assertFalse(InterstitialHelperBase.audioPending);
    }
}
