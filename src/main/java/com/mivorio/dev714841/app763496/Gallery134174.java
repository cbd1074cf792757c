/*
 * Shows a grid of thumbnails for images bundled in the assets, opens a detail screen when one is
 * tapped, and offers a long-press menu to set an image as wallpaper or to share it. The wallpaper
 * path runs from the context menu through a WRITE_EXTERNAL_STORAGE check to
 * setImageAsWallpaperOrShare, which either streams the asset into WallpaperManager or copies it
 * into a public Pictures folder, finds or inserts it in the MediaStore and offers it to other
 * apps. selectedPosition carries the chosen photo across the permission request, and
 * wallpaperSetInProgress links a direct wallpaper set to the receiver that shows the success
 * toast. onCreate computes the thumbnail size and column count before creating the adapter,
 * because each view holder sizes its image with them.
 */
package com.mivorio.dev714841.app763496;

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
import java.io.OutputStream;

public class Gallery134174 extends MivorioActivity {

    /**
     * Static, so every instance of the activity shares one settings object.
     */
    private static MivorioActivity.AdSettings adSettings = new MivorioActivity.AdSettings();
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    PhotoAdapter adapter;
    /**
     * Set to 2 before a permission request; the rationale dialog's listener reads it when OK is
     * pressed.
     */
    int permissionRequestCode;
    /**
     * Holds the photo index while the permission request is pending, because
     * onRequestPermissionsResult receives only the request code.
     */
    private int selectedPosition;

    /**
     * -1 means the theme has not been resolved yet; onCreate fills it in.
     */
    int themeResId = -1;
    private int gridSpanHint = -1;
    /**
     * Read once when the activity is constructed; it gates both the wallpaper menu entry and the
     * wallpaper action.
     */
    private boolean wallpaperSupported = !WallpaperSupport.isDisabled();
    private boolean shareEnabled = true;
    /**
     * True from the start of a direct WallpaperManager set until the receiver shows its toast or
     * the set fails.
     */
    private boolean wallpaperSetInProgress = false;
    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();
    /**
     * Both stay 0 until onCreate measures the display.
     */
    private int thumbnailSize = 0;
    private int columnCount = 0;

    /**
     * 1 selects a grid with padding decoration, 0 a plain vertical list.
     */
    private int layoutMode = 1;

    private Uri copyAssetToPictures(int position, boolean wallpaper) {
        Uri dataUri = null;
        String assetPath = getAssetPath(position);
        if (assetPath != "") {
            Uri uri = Uri.parse(assetPath);
            if (uri != null) {
                String assetFile = uri.getLastPathSegment();
                // Takes the text from the last dot on, so "a.jpg" gives ".jpg".
                String extension = assetFile.substring(assetFile.lastIndexOf("."));
                String filename = "image";
                // Wallpaper copies are named "wallpaper" plus the extension; otherwise the asset's
                // full file name is used as the base name.
                if (wallpaper) {
                    filename = "wallpaper";
                    if (assetFile != null && !"".equals(assetFile)) {
                        extension = assetFile.substring(assetFile.lastIndexOf("."));
                    } else {
                        extension = ".jpg";
                    }
                } else {
                    if (assetFile != null && !"".equals(assetFile)) {
                        filename = assetFile;
                        extension = filename.substring(filename.lastIndexOf("."));
                    } else {
                        extension = ".jpg";
                    }
                }
                File directory;
                // getExternalStoragePublicDirectory exists from API 8; older versions build the
                // same Pictures path by hand.
                if (Build.VERSION.SDK_INT >= 8) {
                    directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Beauty And The Beast Wallpaper");
                } else {
                    directory = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Beauty And The Beast Wallpaper");
                }
                // have the object build the directory structure, if needed.
                if (!directory.exists()) {
                    // mkdirs also creates any missing parent folders.
                    directory.mkdirs();
                }
                String path = directory.getAbsolutePath();
                if (path != null) {
                    path = uniqueFileUri(path, filename, extension);
                }
                if (path != null) {
                    dataUri = Uri.parse(path);
                }
                File dataFile = null;
                if (dataUri != null) {
                    dataFile = new File(dataUri.getPath());
                }
                try {
                    if (dataFile != null) {
                        // The descriptor covers the asset's bytes inside the package; copyStream
                        // opens its own stream on it.
                        AssetFileDescriptor assetFd = getResources().getAssets().openFd(assetPath);
                        copyStream(assetFd, dataFile);
                        // tell MediaScanner about the file
                        Intent broadcastIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, dataUri);
                        sendBroadcast(broadcastIntent);
                    }
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }
            }
        }
        return dataUri;
    }

    /**
     * Maps a position to its asset path by indexing the photo_files array, so positions must lie
     * within that array, and the adapter's thumbnail array must list photos in the same order.
     */
    private String getAssetPath(int position) {
        String assetPath = "";
        String[] assets = getResources().getStringArray(R.array.Gallery134174_photo_files);
        // An empty entry leaves the path as "", which callers test to skip the photo.
        if (assets[position] != "") {
            assetPath = "Gallery134174/gallery_763496_714841_134174/" + assets[position];
        }
        return assetPath;
    }

    private static String uniqueFileUri(String directory, String filename, String extension) {
        int num = 0;
        String name = filename + extension;
        File file = new File(directory, name);
        while (file.exists()) {
            ++num;
            name = filename + num + extension;
            file = new File(directory, name);
        }
        return "file://" + directory + File.separator + name;
    }

    /**
     * Copies the asset into the file in 8 KB chunks and closes both streams in the finally block;
     * IOExceptions are logged and rethrown so the caller sees the failure.
     */
    private static void copyStream(AssetFileDescriptor fd, File dataFile) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            byte[] buffer = new byte[8192];

            in = new BufferedInputStream(fd.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(dataFile));

            // read returns -1 at the end; only the count actually read is written, since the last
            // chunk is usually shorter than the buffer.
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
            throw ioe;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException ioe) {
                ioe.printStackTrace();
                throw ioe;
            }
        }
    }

    /**
     * Sets a photo as wallpaper. Below API 9, when WallpaperCompat offers no chooser, the asset is
     * streamed straight into WallpaperManager; otherwise a copy is registered in the MediaStore
     * and offered through an ACTION_ATTACH_DATA chooser, falling back to WallpaperCompat or to the
     * direct set when no app can take it.
     */
    private void setImageAsWallpaperOrShare(int position) {
        if (wallpaperSupported) {
            Intent setWallpaperIntent = null;
            InputStream is = null;
            if (Build.VERSION.SDK_INT < 9 && !WallpaperCompat.supportsChooser()) {
                // Before API level 9 the wallpaper is set directly
                String assetPath = getAssetPath(position);
                try {
                    if (assetPath != "") {
                        // Raised before setStream so the WALLPAPER_CHANGED broadcast it triggers
                        // produces the success toast; a failure lowers it again.
                        wallpaperSetInProgress = true;
                        is = getResources().getAssets().open(assetPath);
                        try {
                            WallpaperManager.getInstance(this).setStream(is);
                        } finally {
                            // Closes the stream even when setStream throws; the exception then
                            // reaches the outer catch.
                            is.close();
                        }
                    }
                } catch (IOException e) {
                    wallpaperSetInProgress = false;
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                }
            } else {
                if (wallpaperSupported) {
                    String assetPath = getAssetPath(position);
                    if (assetPath != "") {
                        // wallpaperSupported is true on this path, so the copy is named
                        // "wallpaper" plus the extension.
                        Uri dataUri = copyAssetToPictures(position, wallpaperSupported);
                        Uri content = null;
                        File file = new File(dataUri.getPath());
                        // Now we need to find or insert the media item in the MediaStore
                        String filePath = file.getAbsolutePath();
                        ContentResolver resolver = getContentResolver();
                        // try to find the image in the MediaStore
                        Cursor cursor = resolver.query(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{android.provider.BaseColumns._ID}, MediaStore.Images.Media.DATA + "=? ", new String[]{filePath}, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            // found, build its content uri
                            int idx = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                            // The row's _ID becomes the last segment, e.g. 42 gives
                            // EXTERNAL_CONTENT_URI/42.
                            String uriOnString = String.valueOf(cursor.getInt(idx));
                            content = Uri.withAppendedPath(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, uriOnString);
                        } else if (file.exists()) {
                            // not found, insert it
                            ContentValues values = new ContentValues();
                            // A row is inserted only when no match was found and the copy exists;
                            // otherwise content stays null and no chooser is shown.
                            values.put(MediaStore.Images.Media.DATA, filePath);
                            content = resolver.insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        }
                        if (cursor != null) {
                            cursor.close();
                        }
                        if (content != null) {
                            // ACTION_ATTACH_DATA lets the user pick an app to use the image; the
                            // flags grant the chosen app read and write access to the URI.
                            setWallpaperIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                            setWallpaperIntent.setDataAndType(content, "image/*");
                            setWallpaperIntent.putExtra("mimeType", "image/*");
                            setWallpaperIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            Intent chooser = Intent.createChooser(setWallpaperIntent, getString(R.string.set_as_chooser_title));
                            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            try {
                                startActivity(chooser);
                            } catch (ActivityNotFoundException e) {
                                // With no app for the chooser, WallpaperCompat's fallback runs
                                // when it has one; otherwise the asset is set directly, as in the
                                // pre-API-9 branch.
                                if (WallpaperCompat.hasFallback()) {
                                    WallpaperCompat.runFallback(this);
                                } else {
                                    try {
                                        if (assetPath != "") {
                                            try {
                                                wallpaperSetInProgress = true;
                                                is = getResources().getAssets().open(assetPath);
                                                try {
                                                    WallpaperManager.getInstance(this).setStream(is);
                                                } finally {
                                                    is.close();
                                                }
                                            } catch (IOException ioe) {
                                                wallpaperSetInProgress = false;
                                                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    } catch (NullPointerException e1) {
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    protected final boolean isHomeEnabled() {
        return false;
    }

    @Override
    public final String[] getActivityClasses() {
        Resources res = getResources();
        // Class names come from the activity_000_classes string array.
        return res.getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final String getScreenName() {
        return "Photo Index";
    }

    @Override
    protected final String getTitleText() {
        return getString(R.string.Gallery134174_activity_title);
    }

    @Override
    protected final boolean isAdsEnabled() {
        // Delegates to the shared settings with the key "none".
        return adSettings.isEnabled(this, "none");
    }

    @Override
    protected final void initContentView() {
        setContentView(R.layout.photo_index_main);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The item id is the adapter position set in onCreateContextMenu; -1 is the value
        // getAdapterPosition gives when the holder has no position, and such items go to the
        // superclass.
        int photoIndex = item.getItemId();
        if (photoIndex == -1) {
            return super.onContextItemSelected(item);
        }
        // Group ids match those added in onCreateContextMenu: 1 is wallpaper and 3 is share; 2 is
        // consumed with no action.
        switch (item.getGroupId()) {
            case 1: {
                if (wallpaperSupported) {
                    // The position is saved because the permission result arrives later, in
                    // onRequestPermissionsResult, carrying only request code 2.
                    permissionRequestCode = 2;
                    selectedPosition = photoIndex;
                    if (ContextCompat.checkSelfPermission(Gallery134174.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // Should we show an explanation?
                        if (ActivityCompat.shouldShowRequestPermissionRationale(Gallery134174.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            String msg = getString(R.string.file_save_permission_request);
                            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                @Override
                                public final void onClick(DialogInterface dialogInterface, int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            ActivityCompat.requestPermissions(Gallery134174.this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
                                            break;
                                        case DialogInterface.BUTTON_NEGATIVE:
                                            break;
                                    }
                                }
                            };
                            new android.support.v7.app.AlertDialog.Builder(Gallery134174.this).setMessage(msg).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();
                        } else {

                            // No explanation needed, we can request the permission.
                            ActivityCompat.requestPermissions(Gallery134174.this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);

                        }
                    } else {
                        // With the permission already granted, the wallpaper flow runs at once.
                        setImageAsWallpaperOrShare(selectedPosition);
                    }
                    return true;
                }
                // The item counts as handled even when wallpaper is not supported.
                return true;
            }
            case 2: {
                return true;
            }
            case 3: {
                if (shareEnabled) {
                    Intent shareIntent = null;
                    if (shareEnabled) {
                        shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("image/jpeg");
                        String assetPath = getAssetPath(photoIndex);
                        if (assetPath != "") {
                            Uri uri = Uri.parse("content://com.mivorio.dev714841.app763496.provider.FileAssetProvider/" + assetPath);
                            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                            shareIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
                        } else {
                            // An empty asset path means no share chooser is started.
                            shareIntent = null;
                        }
                    }
                    if (shareIntent != null) {
                        startActivity(shareIntent);
                    }
                }
                return true;
            }
            default: {
                return super.onContextItemSelected(item);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Registered before the views are built, so any wallpaper change while the activity exists
        // reaches the receiver.
        registerReceiver(wallpaperReceiver, filter);
        if (themeResId == -1) {
            themeResId = ThemeHelper.getThemeResId(this);
        }
        initViews();
        recyclerView = findViewById(R.id.recycler);
        if (recyclerView != null) {
            WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            // The thumbnail starts as a third of the shorter dimension, the column count is
            // rounded up, and the width is then split evenly. On 1000x1600: min(333, 533) = 333,
            // 1000 / 333 = 3 but 1000 / 333.0 is about 3.003, so 4 columns and thumbnails of 1000
            // / 4 = 250. On 1080x1920 the columns come out at exactly 3, so the size stays 360.
            thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            columnCount = display.getWidth() / thumbnailSize;
            if (columnCount < ((double) display.getWidth()) / thumbnailSize) {
                ++columnCount;
            }
            thumbnailSize = display.getWidth() / columnCount;
            recyclerView.setHasFixedSize(true);
            switch (layoutMode) {
                case 0: {
                    layoutManager = new LinearLayoutManager(this);
                    break;
                }
                case 1: {
                    layoutManager = new GridLayoutManager(this, columnCount);
                    break;
                }
                default:
                    layoutManager = new LinearLayoutManager(this);
                    break;
            }
            recyclerView.setLayoutManager(layoutManager);
            // Created only after thumbnailSize is set, because each view holder sizes its
            // thumbnail with it.
            adapter = new PhotoAdapter(this);
            if (layoutMode == 1) {
                // Padding decoration is added only in grid mode.
                recyclerView.addItemDecoration(new PaddingItemDecoration(this));
            }
            recyclerView.setAdapter(adapter);
        }
        // The banner is loaded whether or not the recycler view was found.
        AdManager.loadBanner(this, findViewById(R.id.contentAdLayout), AdSettings.BannerPlacement.CONTENT);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the receiver does not outlive the activity.
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Only request code 2 is handled here; any other code goes to the superclass.
        switch (requestCode) {
            case 2: {
                switch (requestCode) {
                    case 2: {
                        // If request is cancelled, the result arrays are empty.
                        if (grantResults.length > 0
                                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                            // Resumes the wallpaper flow for the saved position; on denial or an
                            // empty result, nothing happens.
                            setImageAsWallpaperOrShare(selectedPosition);

                        }
                        return;
                    }
                }
                return;
            }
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

    private final class WallpaperSetReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Toasts only for a set this activity started directly, then clears the flag so later
            // wallpaper changes from elsewhere stay silent.
            if (wallpaperSetInProgress) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperSetInProgress = false;
            }
        }
    }

    /**
     * Supplies the grid: the item count and each thumbnail's file name come from the
     * photo_index_files array, while actions on a position look it up in photo_files through
     * getAssetPath.
     */
    public final class PhotoAdapter extends RecyclerView.Adapter {

        private final LayoutInflater inflater;
        private ImageLoader imageLoader = null;
        private Context context;
        int photoArrayRes = R.array.Gallery134174_photo_index_files;
        Resources resources = getResources();
        /**
         * Field initializers run when the adapter is built and read the enclosing activity's
         * resources.
         */
        String[] photoFiles = resources.getStringArray(photoArrayRes);

        public PhotoAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.imageLoader = ImageLoader.getInstance(context);
        }

        @Override
        public final int getItemCount() {
            return photoFiles.length;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder photoViewHolder, int index) {
            PhotoViewHolder holder = (PhotoViewHolder) photoViewHolder;

            // Preconditions
            if (holder == null || holder.thumbnail == null) {
                return;
            }
            // Thumbnails live in the same asset folder that getAssetPath uses.
            String thumbAssetPath = "Gallery134174/gallery_763496_714841_134174/" + photoFiles[index];
            BitmapDrawable photoDrawable = null;
            TagCheckingImageCallback callback = new TagCheckingImageCallback(holder.thumbnail, thumbAssetPath);
            // The tag is set before loadDrawable, so it is in place before any load for this view
            // completes.
            holder.thumbnail.setTag(thumbAssetPath);
            photoDrawable = imageLoader.loadDrawable(thumbAssetPath, callback);
            // A drawable returned right away is shown directly
            if (photoDrawable != null) {
                holder.thumbnail.setImageDrawable(photoDrawable);
                // A drawable returned right away needs no pending update, so the tag is cleared.
                holder.thumbnail.setTag(null);
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without being attached; the parent only supplies layout parameters.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.index_grid_entry, parent, false);
            return new PhotoViewHolder(view);
        }

        public final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {

            ImageView thumbnail = null;


            public PhotoViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
                // A context menu is registered only when at least one of its actions is enabled.
                if (wallpaperSupported || shareEnabled) {
                    itemView.setOnCreateContextMenuListener(this);
                }
                thumbnail = itemView.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    // Every thumbnail is a square with the side computed in onCreate.
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
                }
            }


            @Override
            public final void onClick(View view) {
                // The position may be -1 if the view has no current position; it is passed on
                // unchanged.
                int position = getAdapterPosition();
                Intent contentIntent = null;
                try {
                    // The detail activity is loaded by class name; if the class cannot be found,
                    // the tap does nothing.
                    Class<?> contentClass = Class.forName("com.mivorio.dev714841.app763496.Gallery134174_Content");
                    contentIntent = new Intent(Gallery134174.this, contentClass);
                    contentIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The detail screen receives the tapped index under "index_position".
                    contentIntent.putExtra("index_position", position);
                    MenuActions.launchActivity(Gallery134174.this, contentIntent);
                } catch (ClassNotFoundException e) {
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {

                // The position becomes each item's id, which onContextItemSelected reads back;
                // group 1 is wallpaper and group 3 is share.
                int position = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (wallpaperSupported) {
                    menu.add(1, position, Menu.NONE, R.string.photo_context_menu_wallpaper);
                }
                if (shareEnabled) {
                    menu.add(3, position, Menu.NONE, R.string.photo_context_menu_share);
                }
            }
        }
    }
}
