/*
 * Gives each content screen a theme chosen by isDetailActivity and a fixed setup order. Subclasses
 * supply the layout, names, title and ad switch, and SettingsHelper decides from a setting string
 * whether ads are on.
 */
package com.mivorio.dev706873.app786600;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Base for the app's content screens. The theme is applied before the window is made, and
 * initActivity lays out the screen and titles it.
 */
public abstract class MivorioActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setTheme must come before super.onCreate, because a theme set after the window and its
        // decor are made no longer styles them.
        setTheme(getThemeResId());
        super.onCreate(savedInstanceState);
    }

    /**
     * Detail screens get the unpinned detail theme, all others the app theme. Public, as the
     * platform's own hook of this name is.
     */
    public int getThemeResId() {
        return isDetailActivity() ? R.style.DetailOverrides_UnpinnedNoImage : R.style.AppTheme;
    }

    protected boolean isDetailActivity() {
        return false;
    }

    /**
     * The app has no navigation drawer.
     */
    protected boolean usesDrawer() {
        return false;
    }

    protected void initActivity() {
        // Subclasses call this themselves; onCreate here does not call it.
        initLayout();
        setTitle(getActivityTitle());
    }

    public abstract String[] getMenuClassNames();

    protected abstract String getActivityName();

    protected abstract String getActivityTitle();

    protected abstract boolean isAdEnabled();

    protected abstract void initLayout();

    public static class SettingsHelper {
        /**
         * Ads are on unless the setting is "none".
         */
        public boolean isEnabled(Context context, String setting) {
            // The literal comes first, so a null setting counts as enabled: null gives true, and
            // only "none" gives false.
            return !"none".equals(setting);
        }
    }
}
