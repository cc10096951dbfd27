/*
 * Shows a swipeable pager of bundled asset photos, with one viewer fragment per entry of a
 * string-array resource, each carrying its title and caption. The same activity offers menus to
 * toggle captions, share the current photo and set it as wallpaper. The adapter keeps weak
 * references to created fragments by position, so that a caption toggle can reach every live page;
 * page-change callbacks push the shared captionsVisible flag to the pages in view. Setting a
 * wallpaper first checks the storage permission, then copies the asset into public Pictures, finds
 * or adds its MediaStore row and opens a Set-as chooser. The direct WallpaperManager path raises
 * wallpaperPending instead, which the WALLPAPER_CHANGED receiver, registered in onCreate and
 * unregistered in onDestroy, turns into a success toast.
 */
package com.mivorio.dev706873.app786600;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Gallery147023_Content extends MivorioActivity implements ViewPager.OnPageChangeListener {
    /**
     * Static, so every instance of this activity shares one helper; here it is only read by
     * isAdEnabled.
     */
    private static MivorioActivity.SettingsHelper settingsHelper = new MivorioActivity.SettingsHelper();
    Gallery147023_Content.PhotoPagerAdapter pagerAdapter;
    PhotoViewPager viewPager;
    /**
     * Set to 2 at the start of each permission check, so the rationale dialog's listener requests
     * with the same code that onRequestPermissionsResult handles.
     */
    private int permissionRequestCode;
    int startIndex = -1;
    /**
     * When true, onCreate opens the page named by the launching intent's index_position extra.
     */
    private boolean applyIntentIndex = true;
    /**
     * False when DeviceCheck reports wallpaper as disabled; this removes the menu item, skips the
     * context item and makes setAsWallpaper do nothing.
     */
    private boolean wallpaperEnabled = !DeviceCheck.isWallpaperDisabled();
    private boolean shareEnabled = true;
    private boolean captionsEnabled = true;
    private final BroadcastReceiver wallpaperReceiver = new Gallery147023_Content.WallpaperReceiver();
    /**
     * True only from a direct WallpaperManager.setStream call until the next WALLPAPER_CHANGED
     * broadcast, so the success toast appears only for a wallpaper this activity set.
     */
    private boolean wallpaperPending = false;
    /**
     * Shared caption state read by getItem for new fragments and pushed to live ones; onCreate
     * overwrites this initial value.
     */
    private boolean captionsVisible = captionsEnabled;
    /**
     * Set in onCreate before the adapter exists and handed to every fragment that getItem creates.
     */
    private ImageCache imageCache = null;

    @Override
    protected final boolean isDetailActivity() {
        return true;
    }

    @Override
    public final String[] getMenuClassNames() {
        return this.getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final boolean isAdEnabled() {
        return settingsHelper.isEnabled(this, "none");
    }

    @Override
    protected final void initLayout() {
        this.setContentView(R.layout.photo_main);
    }

    @Override
    public final int getThemeResId() {
        // Swaps each of the two unpinned detail themes for its pinned counterpart, e.g.
        // UnpinnedNoImage becomes PinnedNoImage; any other theme id is returned as the base class
        // gave it.
        int theme = super.getThemeResId();
        if (theme == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            theme = R.style.DetailOverrides_PinnedWithBackgroundImage;
        } else if (theme == R.style.DetailOverrides_UnpinnedNoImage) {
            theme = R.style.DetailOverrides_PinnedNoImage;
        }

        return theme;
    }

    @Override
    protected final String getActivityName() {
        return "Photo";
    }

    @Override
    protected final String getActivityTitle() {
        return this.getString(R.string.Gallery147023_activity_title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initActivity();
        // Caption state is restored before the adapter is built, so fragments created by getItem
        // start with it; a bundle without the key yields true.
        if (savedInstanceState != null) {
            this.captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        } else {
            this.captionsVisible = captionsEnabled;
        }

        // Obtained before the adapter is created because getItem passes it into each new fragment.
        this.imageCache = ImageCache.getInstance(this);
        // The receiver is registered here and unregistered in onDestroy; the two calls must stay
        // paired, since unregistering a receiver that is not registered throws
        // IllegalArgumentException.
        IntentFilter wallpaperChangedFilter = new IntentFilter("android.intent.action.WALLPAPER_CHANGED");
        this.registerReceiver(this.wallpaperReceiver, wallpaperChangedFilter);
        this.pagerAdapter = new Gallery147023_Content.PhotoPagerAdapter(this.getSupportFragmentManager());
        this.viewPager = (PhotoViewPager) this.findViewById(R.id.pager);
        // Pages are 16dp apart, e.g. 32px at density 2.0.
        this.viewPager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0F, this.getResources().getDisplayMetrics()));
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.setOnPageChangeListener(this);
        // A missing extra or -1 leaves the pager on page 0; passing false jumps to the page
        // without the smooth-scroll animation.
        if (this.applyIntentIndex) {
            int index = -1;
            Bundle extras = this.getIntent().getExtras();
            if (extras != null) {
                index = extras.getInt("index_position", -1);
            }

            if (index != -1) {
                this.viewPager.setCurrentItem(index, false);
            }
        }

        LinearLayout contentAdLayout = (LinearLayout) this.findViewById(R.id.contentAdLayout);
        AdBanner.show(this, contentAdLayout, AdConfig.Placement.CONTENT);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registerReceiver call made in onCreate.
        this.unregisterReceiver(this.wallpaperReceiver);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        if (bundle != null) {
            bundle.putBoolean("CaptionState", this.captionsVisible);
        }

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Uses the same key and default as onCreate, before the base class restores view state.
        if (savedInstanceState != null) {
            this.captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        }

        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The full menu is inflated first, and the items whose feature is disabled are then
        // removed.
        this.getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
        MenuItem shareMenuItem;
        if (menu != null) {
            if (!this.captionsEnabled) {
                menu.removeItem(R.id.captions);
            }

            if (!this.wallpaperEnabled) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }

        if (this.shareEnabled) {
            // Share is added in code rather than inflated. SHOW_AS_ACTION_ALWAYS keeps it in the
            // action bar.
            shareMenuItem = menu.add(0, R.id.share, 0, R.string.options_menu_share);
            if (shareMenuItem != null) {
                shareMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                shareMenuItem.setIcon(R.drawable.ic_share_black_24dp);
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts as true so the three handled items report the event as consumed; only unknown ids
        // defer to the base class.
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.captions:
                // The current page animates its change; every other live fragment found through
                // fragmentRefs switches without animation. A page with no live fragment gets the
                // new state when getItem builds it, because getItem reads captionsVisible.
                this.captionsVisible = !this.captionsVisible;
                int currentItem = this.viewPager.getCurrentItem();
                this.updateFragmentCaptions(currentItem, this.captionsVisible, true);

                for (int i = 0; i < this.pagerAdapter.getCount(); ++i) {
                    // fragmentRefs is keyed by position; a position never instantiated gives null,
                    // and a destroyed one gives a cleared reference whose get() is null.
                    WeakReference<Fragment> weakRef = this.pagerAdapter.fragmentRefs.get(i);
                    Fragment fragment = null;
                    if (weakRef != null) {
                        fragment = weakRef.get();
                    }

                    // The current page is skipped because it was already updated, with animation,
                    // just above.
                    if (i != currentItem && fragment != null) {
                        ((PhotoViewerFragment) fragment).setCaptionsVisible(this.captionsVisible, false);
                    }
                }
                break;
            case R.id.set_as_wallpaper:
                this.checkPermissionThenSetWallpaper();
                break;
            case R.id.share:
                this.startActivity(this.createShareIntent(this.viewPager.getCurrentItem()));
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Each entry's action is encoded in its group id, 1 for wallpaper and 3 for share, while
        // all item ids are 0; onContextItemSelected dispatches on the group id.
        menu.setHeaderTitle(R.string.photo_context_menu_title);
        if (this.wallpaperEnabled) {
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }

        if (this.shareEnabled) {
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
        }

    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        int currentItem = this.viewPager.getCurrentItem();
        boolean result = true;
        // Items are dispatched by group only when the pager reports a current page; otherwise the
        // base class decides.
        if (currentItem != -1) {
            switch (item.getGroupId()) {
                case 1:
                    if (this.wallpaperEnabled) {
                        this.checkPermissionThenSetWallpaper();
                    }
                    break;
                // Group 2 is consumed with no action.
                case 2:
                    break;
                default:
                    result = super.onContextItemSelected(item);
                    break;
                // Placing this after default changes nothing, because Java matches case labels by
                // value, so group 3 still lands here.
                case 3:
                    if (this.shareEnabled) {
                        // May be null when sharing is off or the page has no asset, hence the
                        // check before starting it.
                        Intent chooserIntent = this.createShareIntent(currentItem);
                        if (chooserIntent != null) {
                            this.startActivity(chooserIntent);
                        }
                    }
            }
        } else {
            result = super.onContextItemSelected(item);
        }

        return result;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.updateFragmentCaptions(position, this.captionsVisible, false);
        this.updateFragmentCaptions(position + 1, this.captionsVisible, false);
    }

    @Override
    public final void onPageSelected(int position) {
        this.viewPager.currentPhotoView = null;
        // A newly selected page is brought in line with the shared caption state without
        // animation.
        this.updateFragmentCaptions(position, this.captionsVisible, false);
    }

    private Uri copyPhotoToPictures(int index, boolean isWallpaper) {
        File targetFile = null;
        Uri uri = null;
        String sourceFilePath = this.getPhotoAssetPath(index);
        if (sourceFilePath != "") {
            uri = Uri.parse(sourceFilePath);
            if (uri != null) {
                String fileNameWithExt = uri.getLastPathSegment();
                // The extension keeps its dot: "a.png" gives ".png".
                String fileExt = fileNameWithExt.substring(fileNameWithExt.lastIndexOf("."));
                String fileNameBase = "";
                if (isWallpaper) {
                    if (fileNameWithExt != null && !"".equals(fileNameWithExt)) {
                        fileExt = fileNameWithExt.substring(fileNameWithExt.lastIndexOf("."));
                        fileNameBase = "wallpaper";
                    } else {
                        fileExt = ".jpg";
                        fileNameBase = "wallpaper";
                    }
                } else if (fileNameWithExt != null && !"".equals(fileNameWithExt)) {
                    fileNameBase = fileNameWithExt;
                } else {
                    fileExt = ".jpg";
                    fileNameBase = "image";
                }

                File targetDir;
                // getExternalStoragePublicDirectory exists from FROYO. Older builds assemble the
                // same Pictures path by hand.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    targetDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Naruto Wallpaper");
                } else {
                    targetDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Naruto Wallpaper");
                }

                if (!targetDir.exists()) {
                    // Creates the folder, and any missing parent folders, on first use.
                    targetDir.mkdirs();
                }

                String targetFilePath = targetDir.getAbsolutePath();
                if (targetFilePath != null) {
                    targetFilePath = buildUniqueFilePath(targetFilePath, fileNameBase, fileExt);
                }

                if (targetFilePath != null) {
                    uri = Uri.parse(targetFilePath);
                    if (uri != null) {
                        targetFile = new File(uri.getPath());
                    }
                } else {
                    uri = null;
                }

                if (targetFile != null) {
                    try {
                        copyAssetToFile(this.getResources().getAssets().openFd(sourceFilePath), targetFile);
                        // Asks the media scanner to index the new file, so gallery apps and
                        // MediaStore queries can see it.
                        this.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));
                    } catch (IOException ioex) {
                        // On a failed copy the partial file is removed and a long toast reports
                        // the error, but the Uri built above is still returned.
                        ioex.printStackTrace();
                        targetFile.delete();
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }

        return uri;
    }

    private static String buildUniqueFilePath(String targetDirPath, String baseFileName, String fileExt) {
        String targetFilePath = baseFileName + fileExt;
        File targetFile = new File(targetDirPath, targetFilePath);

        // The loop condition tests existence; the body bumps the counter and renames, and the
        // update step rebuilds the File for the next test.
        for (int i = 0; targetFile.exists(); targetFile = new File(targetDirPath, targetFilePath)) {
            ++i;
            targetFilePath = baseFileName + i + fileExt;
        }

        return "file://" + targetDirPath + File.separator + targetFilePath;
    }

    private void updateFragmentCaptions(int position, boolean captionsVisible, boolean animate) {
        // Positions outside 0..count-1 are ignored, such as position+1 from onPageScrolled on the
        // last page.
        if (position >= 0 && position < this.pagerAdapter.getCount()) {
            // instantiateItem returns the fragment the pager already holds, or builds one through
            // getItem, and in both cases refreshes that position's weak reference.
            PhotoViewerFragment fragment = (PhotoViewerFragment) this.pagerAdapter.instantiateItem(this.viewPager, position);
            if (fragment != null) {
                fragment.setCaptionsVisible(captionsVisible, animate);
            }
        }

    }

    /**
     * Streams the asset into targetFile in 8 KB chunks until read returns -1. The input is closed
     * before the output, and any IOException is logged and rethrown to the caller.
     */
    private static void copyAssetToFile(AssetFileDescriptor afd, File targetFile) throws IOException {
        InputStream ins = null;
        BufferedOutputStream outs = null;

        try {
            byte[] buffer = new byte[8192];
            ins = new BufferedInputStream(afd.createInputStream());
            outs = new BufferedOutputStream(new FileOutputStream(targetFile));

            while (true) {
                int len = ins.read(buffer);
                if (len == -1) {
                    break;
                }

                // Only len bytes are written, because the final read usually fills just part of
                // the buffer.
                outs.write(buffer, 0, len);
            }
        } catch (IOException ioex) {
            ioex.printStackTrace();
            throw ioex;
        } finally {
            try {
                if (ins != null) {
                    ins.close();
                }

                if (outs != null) {
                    // Closing the buffered stream flushes its last buffered bytes to the file;
                    // without it the end of the image would be lost.
                    outs.close();
                }
            } catch (IOException ioex) {
                ioex.printStackTrace();
                throw ioex;
            }

        }

    }

    /**
     * Builds a SEND intent of type image/jpeg whose stream is a content Uri: the app's
     * FileAssetProvider authority followed by the asset path. It is wrapped in a chooser titled
     * with share_using. Returns null when sharing is off or the index has no asset.
     */
    private Intent createShareIntent(int index) {
        Intent chooserIntent = null;
        if (this.shareEnabled) {
            Intent shareIntent = null;
            if (this.shareEnabled) {
                shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.setType("image/jpeg");
                String sourceFilePath = this.getPhotoAssetPath(index);
                if (sourceFilePath == "") {
                    shareIntent = null;
                } else {
                    shareIntent.putExtra("android.intent.extra.STREAM", Uri.parse("content://com.mivorio.dev706873.app786600.provider.FileAssetProvider/" + sourceFilePath));
                }
            }

            if (shareIntent != null) {
                chooserIntent = Intent.createChooser(shareIntent, this.getString(R.string.share_using));
            }
        }

        return chooserIntent;
    }

    /**
     * For a valid index whose array entry is non-empty, the entry is prefixed with the gallery
     * asset folder, e.g. entry "a.jpg" becomes "Gallery147023/gallery_786600_706873_147023/a.jpg";
     * otherwise an empty string is returned, which callers treat as no photo.
     */
    private String getPhotoAssetPath(int index) {
        String[] files = this.getResources().getStringArray(R.array.Gallery147023_photo_files);
        if (index >= 0 && index < files.length && !"".equals(files[index])) {
            return "Gallery147023/gallery_786600_706873_147023/" + files[index];
        } else {
            return "";
        }
    }

    /**
     * On SDK 9+, or when WallpaperHelper.hasChooserSupport() holds, the photo is copied to Pictures
     * and registered in MediaStore. It is then offered through an ATTACH_DATA "Set as" chooser.
     * Otherwise, or if no app handles the chooser and WallpaperHelper has no fallback, the asset
     * stream goes straight to WallpaperManager.
     */
    private void setAsWallpaper(int index) {
        Uri photoUri = null;
        if (this.wallpaperEnabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.hasChooserSupport()) {
                if (this.wallpaperEnabled) {
                    String sourceFilePath = this.getPhotoAssetPath(index);
                    if (sourceFilePath != "") {
                        // wallpaperEnabled is true on this path, so the copy is named from the
                        // "wallpaper" base.
                        Uri filePhotoUri = this.copyPhotoToPictures(index, this.wallpaperEnabled);
                        File targetFile = new File(filePhotoUri.getPath());
                        String targetFilePath = targetFile.getAbsolutePath();
                        // Looks for an existing MediaStore row whose DATA column equals the copy's
                        // absolute path.
                        Cursor cur = this.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ", new String[]{targetFilePath}, null);
                        if (cur != null && cur.moveToFirst()) {
                            // Reuses that row, e.g. id 42 gives EXTERNAL_CONTENT_URI/42.
                            int imageId = cur.getInt(cur.getColumnIndex(MediaStore.Images.Media._ID));
                            photoUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(imageId));
                        } else if (targetFile.exists()) {
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.Images.Media.DATA, targetFilePath);
                            photoUri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        }
                        if (cur != null) {
                            cur.close();
                        }

                        if (photoUri != null) {
                            Intent intent = new Intent("android.intent.action.ATTACH_DATA");
                            intent.setDataAndType(photoUri, "image/*");
                            intent.putExtra("mimeType", "image/*");
                            // Read and write grants go with it, so the receiving app can open the
                            // content Uri.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            Intent chooser = Intent.createChooser(intent, this.getString(R.string.set_as_chooser_title));
                            // NEW_TASK lets the chooser start in its own task.
                            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            try {
                                this.startActivity(chooser);
                            } catch (ActivityNotFoundException anfe) {
                                // Runs only when no app can handle the ATTACH_DATA chooser.
                                if (WallpaperHelper.hasFallback()) {
                                    WallpaperHelper.runFallback(this);
                                } else {
                                    try {
                                        if (sourceFilePath != "") {
                                            try {
                                                // Must be set before setStream, so the
                                                // WALLPAPER_CHANGED broadcast finds it. On failure
                                                // it is reset and a long toast reports
                                                // the error instead.
                                                this.wallpaperPending = true;
                                                InputStream ins = this.getResources().getAssets().open(sourceFilePath);
                                                try {
                                                    WallpaperManager.getInstance(this).setStream(ins);
                                                } finally {
                                                    // The asset stream is closed whether setStream
                                                    // succeeds or throws.
                                                    ins.close();
                                                }
                                            } catch (IOException ioex) {
                                                this.wallpaperPending = false;
                                                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    } catch (NullPointerException npex) {
                                    }
                                }
                            }
                        }
                    }
                }
            } else if (this.wallpaperEnabled) {
                String sourceFilePath = this.getPhotoAssetPath(index);
                if (sourceFilePath != "") {
                    try {
                        // Same pending-flag handling as the fallback above: the receiver shows the
                        // success toast, and a failure resets the flag and shows the error toast.
                        this.wallpaperPending = true;
                        InputStream ins = this.getResources().getAssets().open(sourceFilePath);
                        try {
                            WallpaperManager.getInstance(this).setStream(ins);
                        } finally {
                            ins.close();
                        }
                    } catch (IOException ioex) {
                        this.wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }

    }

    /**
     * Writing the copy into public Pictures needs WRITE_EXTERNAL_STORAGE. If it is already granted
     * (checkSelfPermission returns PERMISSION_GRANTED), the wallpaper is set at once. Otherwise it is requested
     * with code 2, and onRequestPermissionsResult resumes the set.
     */
    private void checkPermissionThenSetWallpaper() {
        this.permissionRequestCode = 2;
        boolean permissionNotGranted = android.support.v4.content.ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED;

        if (permissionNotGranted) {
            // The platform reports that a rationale should be shown, so a dialog explains the
            // request first; its OK and Cancel buttons share one listener.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                String message = this.getString(R.string.file_save_permission_request);
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int whichButton) {
                        switch (whichButton) {
                            // Any button other than the positive one only closes the rationale
                            // dialog.
                            case DialogInterface.BUTTON_POSITIVE:
                                ActivityCompat.requestPermissions(Gallery147023_Content.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, Gallery147023_Content.this.permissionRequestCode);
                            default:
                        }
                    }
                };
                (new android.support.v7.app.AlertDialog.Builder(this)).setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();
            } else {
                // Requests the permission directly, with the same code 2 that
                // onRequestPermissionsResult expects.
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
            }
        } else {
            // Already granted, so the current page is set at once.
            this.setAsWallpaper(this.viewPager.getCurrentItem());
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 2:
                // grantResults can be empty if the request is interrupted. Only a grant
                // proceeds, and it uses the page current at that moment rather than when the
                // request started.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    this.setAsWallpaper(this.viewPager.getCurrentItem());
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    /**
     * Listens for WALLPAPER_CHANGED. A broadcast that arrives while wallpaperPending is set shows
     * the success toast and clears the flag; broadcasts at any other time are ignored.
     */
    private final class WallpaperReceiver extends BroadcastReceiver {
        private WallpaperReceiver() {
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (Gallery147023_Content.this.wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                Gallery147023_Content.this.wallpaperPending = false;
            }

        }
    }

    /**
     * FragmentStatePagerAdapter that builds pages from parallel string arrays of file names,
     * titles and captions. fragmentRefs holds only weak references, so the map does not keep
     * destroyed fragments alive.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<>();

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final int getCount() {
            // The resource array is read again on each call, and its length is the page count.
            return Gallery147023_Content.this.getResources().getStringArray(R.array.Gallery147023_photo_files).length;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // The reference is cleared, but the key stays in the map, so later lookups find a
            // reference whose get() is null.
            WeakReference<Fragment> weakRef = this.fragmentRefs.get(position);
            if (weakRef != null) {
                weakRef.clear();
            }

        }

        @Override
        public final Fragment getItem(int position) {
            // Reads the same index from all three arrays, so the titles and captions arrays need
            // at least as many entries as the files array. Returns null if resources or any array
            // is null.
            Fragment fragment = null;
            Resources resources = Gallery147023_Content.this.getResources();
            if (resources != null) {
                String[] files = resources.getStringArray(R.array.Gallery147023_photo_files);
                String[] titles = resources.getStringArray(R.array.Gallery147023_photo_titles);
                String[] captions = resources.getStringArray(R.array.Gallery147023_photo_captions);
                String assetFilePath = null;
                String photoTitle = null;
                String photoCaption = null;
                if (files != null && titles != null && captions != null) {
                    assetFilePath = "Gallery147023/gallery_786600_706873_147023/" + files[position];
                    photoTitle = titles[position];
                    photoCaption = captions[position];
                    // The fragment takes the caption state current at creation, which is how pages
                    // built after a toggle pick up the new state.
                    fragment = PhotoViewerFragment.newInstance(assetFilePath, photoTitle, photoCaption, Gallery147023_Content.this.captionsVisible, Gallery147023_Content.this.imageCache);
                }
            }

            return fragment;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            // Whether super returns an existing or a new fragment, the position's reference is
            // replaced with one to the returned fragment.
            Object item = super.instantiateItem(container, position);
            if (item != null) {
                PhotoViewerFragment fragment = (PhotoViewerFragment) item;
                WeakReference<Fragment> weakRef = this.fragmentRefs.get(position);
                if (weakRef != null) {
                    weakRef.clear();
                }

                this.fragmentRefs.put(position, new WeakReference<Fragment>(fragment));
            }

            return item;
        }
    }
}
