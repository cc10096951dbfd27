/*
 * Base for dashboard pages that, when created, either hides the action bar or finds this page's
 * position in the list of page class names. It then optionally attaches an ad banner and refreshes
 * ads in every case. Subclasses choose both behaviours through the two abstract hooks. The options
 * menu gains a share item that starts a share intent, and other items go first to AppIdProvider,
 * then to the superclass. On destroy the background image's drawables are released.
 */
package com.mivorio.dev706873.app786600;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;

public abstract class DashboardActivity extends MivorioRecyclerActivity {
    private ImageView backgroundImage;
    /**
     * Position of this page in the page class name list. -1 means unresolved, and it stays -1 when
     * the action bar is hidden or no entry matches.
     */
    int pageIndex = -1;

    protected abstract boolean shouldHideActionBar();

    protected abstract boolean shouldShowAd();

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        if(shouldHideActionBar()) {
            ActionBar actionBar = getSupportActionBar();
            if(actionBar != null) {
                actionBar.hide();
            }
        } else if(pageIndex == -1) {
            // Determine index of this page within list.
            String[] classes = getPageClassNames();
            String name = getClass().getName();
            String appLongName = getPackageName();
            // Entries are names relative to the package, so an entry "Main" matches only when this
            // class's name is the package name plus ".Main".
            String prefix = appLongName + ".";
            int matchIndex = -1;
            int i = 0;
            int length = classes.length;
            // The scan is linear and stops at the first match, so a duplicate entry resolves to
            // its earliest index.
            while(true) {
                if (i >= length) {
                    break;
                }
                String entry = classes[i];
                if (name.equals(prefix + entry)) {
                    matchIndex = i;
                    break;
                }
                i++;
            }
            pageIndex = matchIndex;
        }

        if (shouldShowAd()) {
            LinearLayout adContainer = (LinearLayout) findViewById(R.id.contentAdLayout);
            AdBanner.attach(this, adContainer);
        }
        // The refresh runs even when this activity attached no banner.
        AdBanner.refresh();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        if (menuInflater != null) {
            menuInflater.inflate(R.menu.dashboard_options_menu, menu);
        }

        // The share item is added in code after the inflated items, in group 0 with order 0, and
        // is always shown in the action bar.
        MenuItem shareMenuItem = menu.add(0, R.id.share, 0, R.string.options_menu_share);
        if(shareMenuItem != null) {
            shareMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            shareMenuItem.setIcon(R.drawable.ic_share_black_24dp);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both drawables and the field are dropped so the destroyed activity's view no longer
        // holds them.
        if (backgroundImage != null) {
            backgroundImage.setImageDrawable(null);
            backgroundImage.setBackgroundDrawable(null);
            backgroundImage = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean processed = true;

        switch(menuItem.getItemId()) {
            case R.id.share:
                startActivity(DeviceCheck.createShareIntent(this));
                break;
            default:
                // The result is false only when both AppIdProvider and the superclass decline the
                // item. The share case above never reaches either.
                if(!AppIdProvider.handleOptionsItem(this, menuItem) && !super.onOptionsItemSelected(menuItem)) {
                    processed = false;
                }

                break;
        }

        return processed;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
