package com.mivorio.dev706873.app786600;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Photo index screen: shows the gallery thumbnails in a grid, opens a photo on tap, and offers
 * set-as-wallpaper and share from a long-press context menu.
 */
public class Gallery147023 extends MivorioActivity implements ItemClickListener {
    
    /**
     * Flag indicating if setting the wallpaper is enabled on the current device
     */
    private final static boolean wallpaperEnabled = !DeviceCheck.isWallpaperDisabled();

    private final static boolean shareEnabled = true;

    /**
     * Request code for the storage permission needed to set the wallpaper
     */
    private static final int WALLPAPER_PERMISSION_REQUEST = 2;

    /** Application ID for this activity/application */
    int appId = -1;

    private int currentIndex = -1;

    /**
     * Settings for this activity
     */
    private static final SettingsHelper settingsHelper = new SettingsHelper();

    /**
     * Request code used when the permission rationale dialog asks again
     */
    int permissionRequestCode;
    
    /**
     * Pending position of photo for a wallpaper request
     */
    private int pendingPosition;
    
    /**
     * Flag indicating if a wallpaper request is pending
     */
    private boolean wallpaperPending = false;

    /**
     * Receiver for wallpaper changed broadcast intent
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();

    /**
     * Width of a column in the photo layout
     */
    private int columnWidth = 0;

    /**
     * Number of columns in the photo layout
     */
    private int columnCount = 0;

    protected RecyclerView recyclerView;

    protected RecyclerView.LayoutManager layoutManager;

    private final static int LAYOUT_LIST = 0;
    private final static int LAYOUT_GRID = 1;

    private int layoutType = LAYOUT_GRID;

    Gallery147023.PhotoAdapter adapter;

    /**
     * Holder for wallpaper changed intent broadcasts
     *
     */
    private final class WallpaperReceiver extends BroadcastReceiver {
        /**
         * If a wallpaper change request is pending, show the wallpaper set success toast
         */
        @Override
        public final void onReceive(final Context context, final Intent intent) {
            // Only the direct WallpaperManager path sets wallpaperPending, so a change made
            // through the "set as" chooser, or by any other app, shows no toast here. The flag is
            // cleared so the toast appears once per request.
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    /**
     * Export an image to a device accessible location and notify the media scanner
     * <p/>
     * If the asset specified has a filename, the filename and extension will be extracted and used, otherwise default
     * values will be used
     *
     * @param position     position of the image to export
     * @param forWallpaper true is this image will be used for the wallpaper
     * @return Uri of the destination file, null if no destination could be determined
     */
    private Uri exportImage(final int position, final boolean forWallpaper) {
        AssetFileDescriptor assetFd;
        Uri dstUri = null;
        File dstFile = null;

        final String assetPath = getAssetPath(position);
        if (assetPath != "") {
            final Uri srcUri = Uri.parse(assetPath);
            if (srcUri != null) {
                //Get information about asset
                String name = srcUri.getLastPathSegment();
                // Take everything from the last dot onward, so "a.b.png" gives ".png".
                String extension = name.substring(name.lastIndexOf("."));

                //Override the name and extension for the wallpaper file
                if (forWallpaper) {
                    if ((name == null) || "".equals(name)) {
                        name = "wallpaper";
                        extension = ".jpg";
                    } else {
                        extension = name.substring(name.lastIndexOf("."));
                        name = "wallpaper";
                    }
                } else if ((name == null) || "".equals(name)) {
                    name = "image";
                    extension = ".jpg";
                }

                //Get public photos directory so we have a location where other apps can access the image
                File dir;
                // From API 8 the public Pictures directory is asked for. Older platforms build the
                // same path under external storage root by hand.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Naruto Wallpaper");
                } else {
                    dir = new File(Environment.getExternalStorageDirectory()
                            + File.separator + "Pictures"
                            + File.separator + "Naruto Wallpaper");
                }
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                //Find a unique filename in the destination directory
                String uniquePath = dir.getAbsolutePath();
                if (uniquePath != null) {
                    uniquePath = uniqueFilePath(uniquePath, name, extension);
                }

                if (uniquePath != null) {
                    //Get Uri of the destination file
                    dstUri = Uri.parse(uniquePath);
                    if (dstUri != null) {
                        //Get a file handle for the destination file
                        dstFile = new File(dstUri.getPath());
                    }
                }

                //File can only be exported if there is a source asset and a destination
                if (dstFile != null) {
                    // The media scanner is notified only after a complete copy. dstUri is still
                    // returned when the copy fails, but the partial file is deleted and the user
                    // is told, so callers find no file behind it.
                    try {
                        //Get an asset file handle for the source asset
                        assetFd = getResources().getAssets().openFd(assetPath);
                        //Copy asset to destination file
                        copyAsset(assetFd, dstFile);
                        //Notify Media Scanner that a new image may have been added
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, dstUri));
                    } catch (IOException e) {
                        e.printStackTrace();
                        dstFile.delete();
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }

        return dstUri;
    }

    /**
     * Given a path and starting filename, returns a unique filename in that path by appending integers to the end
     * of the filename
     *
     * @param path      directory to create the new file in
     * @param name      new file name (prefix)
     * @param extension new file extension (suffix)
     * @return full path (URI compatible) to the unique filename
     */
    private static String uniqueFilePath(final String path, final String name, final String extension) {
        // Numbering starts at 1 and is appended directly to the name. With "wallpaper.jpg" and
        // "wallpaper1.jpg" present, this returns ".../wallpaper2.jpg".
        String fileName = name + extension;
        File file = new File(path, fileName);
        int i = 0;
        while (file.exists()) {
            fileName = name + ++i + extension;
            file = new File(path, fileName);
        }
        return "file://" + path + File.separator + fileName;
    }

    /**
     * Copy an asset to a specified file
     *
     * @param srcAssetFd source asset
     * @param dstFile    destination file
     * @throws IOException Re-throw for any exception while reading source asset or writing to destination file
     */
    private static void copyAsset(final AssetFileDescriptor srcAssetFd, final File dstFile) throws IOException {
        InputStream in = null;
        BufferedOutputStream out = null;
        try {
            // Copy in 8 KB chunks so that an image of any size needs only this fixed buffer.
            final byte[] buffer = new byte[8192];
            in = new BufferedInputStream(srcAssetFd.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(dstFile));

            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
        } catch (final IOException e) {
            e.printStackTrace();
            // Rethrow so exportImage skips the media scanner broadcast for a failed copy.
            throw e;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (final IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Returns the asset path of a photo specifier by an index
     *
     * @param position index of the image
     * @return The asset path to an image in the current application
     */
    private String getAssetPath(final int position) {
        String assetPath = "";

        final String[] files = getResources().getStringArray(
                R.array.Gallery147023_photo_files);

        // An empty entry in the photo array yields "", which every caller treats as "no photo
        // here". A position outside the array throws ArrayIndexOutOfBoundsException.
        if (!"".equals(files[position])) {
            assetPath = "Gallery147023/gallery_786600_706873_147023/" + files[position];
        }
        return assetPath;
    }

    /**
     * Attempts to set the hosting device wallpaper to a specified image by index. On platforms with API versions
     * below 9 without chooser support in {@link WallpaperHelper}, the {@link android.app.WallpaperManager} is called
     * directly; otherwise the source image is exported to a device accessible location and offered to a "set as"
     * chooser
     *
     * @param position index to the image specification to set as wallpaper
     */
    private void applyWallpaper(final int position) {
        if (wallpaperEnabled) {
            final Uri dstUri;

            // The direct path streams the asset straight into WallpaperManager with no export and
            // no storage write. It is used only below API 9 when WallpaperHelper offers no
            // chooser.
            if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) && !WallpaperHelper.hasChooserSupport()) {
                final String assetPath = getAssetPath(position);
                if (assetPath != "") {
                    try {
                        //Set the wallpaper flag and open a raw stream of the source asset
                        wallpaperPending = true;
                        final InputStream in = getResources().getAssets().open(assetPath);

                        //Set the wallpaper using the wallpaper manager
                        final WallpaperManager wpm = WallpaperManager.getInstance(this);
                        try {
                            wpm.setStream(in);
                        } finally {
                            in.close();
                        }
                    } catch (final IOException e) {
                        //On failure, reset the wallpaper flag and warn the user
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                //Export the image and offer it to a "set as" chooser
                if (wallpaperEnabled) {
                    final String assetPath = getAssetPath(position);
                    if (assetPath != "") {
                        //Indicate that exporting is for a wallpaper
                        dstUri = exportImage(position, wallpaperEnabled);
                        final File dstFile = new File(dstUri.getPath());

                        ContentResolver cr = getContentResolver();
                        String dstPath = dstFile.getAbsolutePath();

                        //Query ContentResolver to find if this URI already exists in the media store and retrieve its
                        //Uri if it does exist
                        final String[] projection = {MediaStore.Images.Media._ID};
                        final String selection = MediaStore.Images.Media.DATA + "=? ";
                        final Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, new String[]{dstPath}, null);
                        Uri attachUri = null;
                        if ((cursor != null) && cursor.moveToFirst()) {
                            //If this URI already exists in the media store, get its external Uri
                            final int columnId = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                            final int imageId = cursor.getInt(columnId);
                            attachUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(imageId));
                        } else {
                            //If its not in the media store, add it and get a Uri for the newly added URI
                            if (dstFile.exists()) {
                                final ContentValues values = new ContentValues();
                                values.put(MediaStore.Images.Media.DATA, dstPath);
                                attachUri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                            }
                        }
                        if (cursor != null) {
                            cursor.close();
                        }

                        if (attachUri != null) {
                            Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                            intent.setDataAndType(attachUri, "image/*");
                            intent.putExtra("mimeType", "image/*");
                            // The content Uri is handed to another app, so read and write grants
                            // go with it.
                            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);

                            Intent chooserIntent = Intent.createChooser(intent, this.getString(R.string.set_as_chooser_title));

                            chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            try {
                                startActivity(chooserIntent);
                            } catch (final ActivityNotFoundException error) {
                                //No activity can handle the chooser, fall back
                                if (WallpaperHelper.hasFallback()) {
                                    WallpaperHelper.runFallback(this);
                                } else {
                                    try {
                                        if (assetPath != "") {
                                            try {
                                                //Set the wallpaper flag and open a raw stream of the source asset
                                                wallpaperPending = true;
                                                final InputStream in = getResources().getAssets().open(assetPath);

                                                //Set the wallpaper using the wallpaper manager
                                                final WallpaperManager wpm = WallpaperManager.getInstance(this);
                                                try {
                                                    wpm.setStream(in);
                                                } finally {
                                                    in.close();
                                                }
                                            } catch (final IOException e) {
                                                //On failure, reset the wallpaper flag and warn the user
                                                wallpaperPending = false;
                                                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    } catch (final NullPointerException error2) {
                                        ;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Given an index, creates and launches an activity with content fitting that index
     *
     * @param index position of the content
     */
    @Override
    public final void onItemClick(final int index) {
        try {
            // The content activity is looked up by name
            final Class cls = Class.forName("com.mivorio.dev706873.app786600.Gallery147023_Content");
            final Intent intent = new Intent(this, cls);

            //Convert to intent and add flags to pass index selection
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The selected index is passed under the key "index_position". Whatever reads it must
            // use the same key.
            intent.putExtra("index_position", index);
            ActivityLauncher.start(Gallery147023.this, intent);
        } catch (ClassNotFoundException error) {
            // The content activity does not exist
        }
    }

    /**
     * @return false
     */
    @Override
    protected final boolean usesDrawer() {
        return false;
    }

    /**
     * Returns the class names listed in the activity_000_classes array
     */
    @Override
    public final String[] getMenuClassNames() {
        return this.getResources().getStringArray(R.array.activity_000_classes);
    }

    /**
     * @return Name of this activity
     */
    @Override
    protected final String getActivityName() {
        return "Photo Index";
    }

    @Override
    protected final String getActivityTitle() {
        return this.getString(R.string.Gallery147023_activity_title);
    }

    @Override
    protected final boolean isAdEnabled() {
        String content = "none";
        // Ads depend on the "none" setting held by SettingsHelper.
        return settingsHelper.isEnabled(this, content);
    }
    
    @Override
    protected final void initLayout() {
        // Set content view
        this.setContentView(R.layout.photo_index_main);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onContextItemSelected(final MenuItem item) {
        /*
         * The context menu item selected is handled
         */
        boolean handled = true;

        // The item id is the adapter position set in ThumbnailHolder.onCreateContextMenu, not a
        // menu resource id.
        final int position = item.getItemId();

        /*
         * Group id is set in ThumbnailHolder.onCreateContextMenu()
         */
        if (position != -1) {
            switch (item.getGroupId()) {
                case 1: //Wallpaper
                    // Ask for storage permission before exporting the wallpaper
                    if (wallpaperEnabled) {
                        permissionRequestCode = WALLPAPER_PERMISSION_REQUEST;
                        // The permission request is asynchronous, so the position is kept here for
                        // onRequestPermissionsResult to use once the user answers.
                        pendingPosition = position;
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {

                            // should we display rationale
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                // yes, show the reason
                                // Show the message in a dialog.
                                final String message = this.getString(R.string.file_save_permission_request);
                                final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                    @Override
                                    public final void onClick(DialogInterface dialog, int item) {
                                        switch (item) {
                                            case DialogInterface.BUTTON_POSITIVE:
                                                // permissionRequestCode was set to
                                                // WALLPAPER_PERMISSION_REQUEST above, so a grant
                                                // from this dialog reaches the same case in
                                                // onRequestPermissionsResult. Only the positive
                                                // button requests; the negative button does nothing.
                                                ActivityCompat.requestPermissions(Gallery147023.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
                                                break;
                                        }
                                    }
                                };
                                final android.support.v7.app.AlertDialog messageDialog = new android.support.v7.app.AlertDialog.Builder(this)
                                        .setMessage(message)
                                        .setPositiveButton(android.R.string.ok, listener)
                                        .setNegativeButton(android.R.string.cancel, listener)
                                        .create();
                                messageDialog.show();
                            } else {
                                // no, make the request
                                ActivityCompat.requestPermissions(this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        WALLPAPER_PERMISSION_REQUEST);
                            }
                        } else {
                            // permission already granted
                            applyWallpaper(position);
                        }
                    }
                    break;
                // Group 2 is never added to the menu, so it is consumed here without action.
                case 2:
                    break;
                case 3: //Share
                    if (shareEnabled) {
                        Intent intent = null;
                        if (shareEnabled) {
                            intent = new Intent(Intent.ACTION_SEND);
                            // Every shared photo is labelled image/jpeg, whatever its file
                            // extension.
                            intent.setType("image/jpeg");
                            final String assetPath = getAssetPath(position);
                            if (assetPath != "") {
                                // Sharing serves the photo straight from the assets through the
                                // app's content provider, so no storage permission or export is
                                // needed.
                                intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.mivorio.dev706873.app786600.provider.FileAssetProvider/" + assetPath));
                                intent = Intent.createChooser(intent, getString(R.string.share_using));
                            } else {
                                intent = null;
                            }
                        }

                        if (intent != null) {
                            startActivity(intent);
                        }
                    }
                    break;
                default:
                    handled = super.onContextItemSelected(item);
                    break;
            }
        } else {
            /*
             * No position sent down from the context menu, let the superclass handle it
             */
            handled = super.onContextItemSelected(item);
        }

        return handled;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /*
         * Register a wallpaper receiver to watch for wallpaper change events
         */
        final IntentFilter filter = new IntentFilter("android.intent.action.WALLPAPER_CHANGED");
        // This registration is paired with unregisterReceiver in onDestroy. Moving either call to
        // a different lifecycle step must move the other with it, because unregistering a receiver
        // that is not registered throws IllegalArgumentException.
        registerReceiver(wallpaperReceiver, filter);

        // -1 marks an app id that is not yet known, so the provider is queried only once per
        // instance.
        if (-1 == appId) {
            appId = AppIdProvider.getAppId(this);
        }

        initActivity();

        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        if (recyclerView != null) {
            final WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
            final Display defaultDisplay = windowManager.getDefaultDisplay();

            // photo recycler column width
            columnWidth = Math.min(defaultDisplay.getWidth() / 3, defaultDisplay.getHeight() / 3);

            // number of columns that fit the screen width
            columnCount = (defaultDisplay.getWidth()) / columnWidth;

            // round the column count up
            if (columnCount < (double) defaultDisplay.getWidth() / columnWidth) {
                columnCount++;
            }

            // spread the screen width over the columns
            columnWidth = defaultDisplay.getWidth() / columnCount;

            // improve performance if you know that changes in content do not change the layout size
            // of the RecyclerView
            recyclerView.setHasFixedSize(true);

            switch (layoutType) {
                case LAYOUT_LIST:
                    layoutManager = new LinearLayoutManager(this);
                    break;
                case LAYOUT_GRID:
                    layoutManager = new GridLayoutManager(this, columnCount);
                    break;
                // Positions in this index come from Gallery147023_photo_index_files, while
                // wallpaper and share paths come from Gallery147023_photo_files by the same
                // position. Both arrays must list the photos in the same order and with the same
                // length, or a menu action acts on a different photo, or indexes past the end of
                // the shorter array.
                default:
                    layoutManager = new LinearLayoutManager(this);
            }
            recyclerView.setLayoutManager(layoutManager);

            // specify an adapter
            adapter = new Gallery147023.PhotoAdapter(this, columnWidth, this);

            // Spacing is added only between grid cells. The list layout has none.
            if (layoutType == LAYOUT_GRID) {
                recyclerView.addItemDecoration(new SpacingItemDecoration(this, 4f));
            }

            recyclerView.setAdapter(adapter);
        }

        /*
         * Start the ad
         */
        AdBanner.show(this, (LinearLayout) findViewById(R.id.contentAdLayout));
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        return(super.onCreateOptionsMenu(menu));
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        /*
         * Unregister for wallpaper broadcasts
         */
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case WALLPAPER_PERMISSION_REQUEST:
                // Only one permission is requested, so only the first result is checked. An empty
                // array, which happens when the request is cancelled, leaves the wallpaper
                // unapplied.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    applyWallpaper(pendingPosition);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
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
    /**
     * Recycler adapter class for the grid of photo thumbnails
     */
    public static final class PhotoAdapter extends RecyclerView.Adapter {

        private ImageCache imageCache = null;

        int arrayResId = R.array.Gallery147023_photo_index_files;
        String[] fileNames;
        Resources resources;
        private final LayoutInflater inflater;

        // size of the photo thumbnails
        private int thumbnailSize;

        private ItemClickListener listener;


        /**
         * Provides a reference to the views for each data item
         * Complex data items may need more than one view per item, and
         * you provide access to all the views for a data item in a view holder
         */
        public static final class ThumbnailHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener{


            private ItemClickListener clickListener;

            // photo imageview
            ImageView thumbnail = null;

            public ThumbnailHolder(View v, int size, ItemClickListener listener) {
                super(v);

                this.clickListener = listener;
                v.setOnClickListener(this);

                // context menu for wallpaper and share
                if (wallpaperEnabled || shareEnabled) {
                    v.setOnCreateContextMenuListener(this);
                }

                thumbnail = (ImageView) v.findViewById(R.id.thumbnail);

                // set size
                if (thumbnail != null) {
                    // Each thumbnail is square, with both sides equal to the column width computed
                    // in onCreate.
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(size, size));
                }
            }

            @Override
            public final void onClick(final View v) {
                if (clickListener != null) {
                    int position = getAdapterPosition();
                    clickListener.onItemClick(position);
                }
            }

            @Override
            public final void onCreateContextMenu(final ContextMenu menu, final View v, final ContextMenu.ContextMenuInfo menuInfo) {

                // This is RecyclerView.NO_POSITION (-1) while the holder is not bound to a
                // laid-out item. The menu items then carry -1 as their id, and
                // onContextItemSelected hands those to the superclass.
                int position = getAdapterPosition();

                menu.setHeaderTitle(R.string.photo_context_menu_title);

                if (wallpaperEnabled) {
                    // Group 1 means wallpaper and group 3 means share; onContextItemSelected
                    // switches on these group ids. The item id carries the adapter position of the
                    // long-pressed photo.
                    menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
                }
                if (shareEnabled) {
                    menu.add(3, position, 0, R.string.photo_context_menu_share);
                }
            }
        }

        public PhotoAdapter(final Context context, int thumbnailSize, ItemClickListener listener) {

            inflater = LayoutInflater.from(context);

            imageCache = ImageCache.getInstance(context);
            resources = context.getResources();
            fileNames = resources.getStringArray(arrayResId);

            this.thumbnailSize = thumbnailSize;
            this.listener = listener;
        }

        // Create new views (invoked by the layout manager)
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            // create a new view
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.index_grid_entry, parent, false);

            return new ThumbnailHolder(v, thumbnailSize, listener);
        }

        // Replace the contents of a view (invoked by the layout manager)
        @Override
        public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

            String path;

            ThumbnailHolder thumbnailHolder = (ThumbnailHolder) holder;
            if(thumbnailHolder != null) {
                if(thumbnailHolder.thumbnail != null) {
                    // This prefix must match the one in getAssetPath, so a thumbnail and its full
                    // photo resolve under the same asset folder.
                    path = "Gallery147023/gallery_786600_706873_147023/" + fileNames[position];

                    ImageLoadTask imageLoad = new ImageLoadTask(thumbnailHolder.thumbnail, path);
                    // A recycled view is re-tagged on every bind, so the tag always names the path
                    // of its current position and never that of an earlier one.
                    thumbnailHolder.thumbnail.setTag(path);

                    // Do we have image cached?
                    BitmapDrawable cachedImage = imageCache.getDrawable(path, imageLoad);

                    if (cachedImage != null) {
                        // show the cached image right away and clear the pending load tag
                        thumbnailHolder.thumbnail.setImageDrawable(cachedImage);
                        // A cached image is shown at once, and the cleared tag marks the view as
                        // no longer waiting on a load.
                        thumbnailHolder.thumbnail.setTag(null);
                    }
                }
            }
        }

        // Return the size of your dataset (invoked by the layout manager)
        @Override
        public final int getItemCount() {
            // The grid size follows the thumbnail array. The photo array used for wallpaper and
            // share must be at least this long.
            return fileNames.length;
        }
    }

}
