/*
 * Keeps the dashboard's action bar and turns on its ad banner, which the dashboard test finds in
 * contentAdLayout.
 */
package com.mivorio.dev706873.app786600;

/**
 * The launcher: the dashboard with its action bar and the ad banner.
 */
public class HomeActivity extends DashboardActivity {
    @Override
    protected boolean shouldHideActionBar() {
        return false;
    }

    @Override
    protected boolean shouldShowAd() {
        return true;
    }
}
