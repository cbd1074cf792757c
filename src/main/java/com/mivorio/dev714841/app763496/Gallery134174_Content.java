/*
 * Shows a swipeable photo viewer whose pages come from three parallel string arrays (asset file
 * names, titles, captions), with file names resolved under one asset folder. onCreate builds a
 * PhotoPagerAdapter for the pager, can jump to an index passed in the intent, and registers a
 * receiver for wallpaper-change broadcasts. The captionsVisible flag is shared by the options
 * menu, the page-change callbacks and every fragment the adapter creates, and it is saved under
 * "CaptionState" when the activity is recreated. Both menus lead to share, which wraps a content
 * URI in a chooser, and to set-as-wallpaper, which first passes the storage permission check. The
 * wallpaper is then either streamed to WallpaperManager or copied into Pictures, registered with
 * MediaStore and offered through an ATTACH_DATA chooser, with wallpaperPending tying a direct set
 * to the success toast.
 */
package com.mivorio.dev714841.app763496;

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

public class Gallery134174_Content extends MivorioActivity implements ViewPager.OnPageChangeListener {
    /**
     * Static, so one AdSettings object serves every instance of this activity.
     */
    private static MivorioActivity.AdSettings adSettings = new MivorioActivity.AdSettings();
    PhotoPagerAdapter pagerAdapter;
    PhotoViewPager pager;
    int lastIndex = -1;
    /**
     * When true, onCreate reads the "index_position" extra and opens the pager on that page.
     */
    private boolean honorIntentIndex = true;
    /**
     * Fixed when the activity is constructed; it decides whether the wallpaper menu entries are
     * added or kept and whether setAsWallpaper does anything.
     */
    private boolean wallpaperEnabled = !WallpaperSupport.isDisabled();
    private boolean shareEnabled = true;
    private boolean captionsEnabled = true;
    /**
     * The same instance is registered in onCreate and unregistered in onDestroy, which is why it
     * is final and created with the field.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();
    /**
     * Set to 2 by checkPermissionThenSetWallpaper and used as the request code from the rationale
     * dialog; onRequestPermissionsResult reacts only to code 2.
     */
    private int storagePermissionRequest;
    /**
     * Set to true just before a direct WallpaperManager.setStream call and set back to false on
     * IOException or when WallpaperSetReceiver shows its toast.
     */
    private boolean wallpaperPending = false;
    /**
     * Only a starting value; onCreate overwrites it from saved state or from captionsEnabled.
     */
    private boolean captionsVisible = this.captionsEnabled;
    /**
     * Assigned in onCreate before the adapter is created and passed to each fragment that getItem
     * builds.
     */
    private ImageLoader imageLoader = null;

    @Override
    protected final String getScreenName() {
        return "Photo";
    }

    @Override
    protected final String getTitleText() {
        return getString(R.string.Gallery134174_activity_title);
    }

    @Override
    public final String[] getActivityClasses() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final boolean isAdsEnabled() {
        return adSettings.isEnabled(this, "none");
    }

    @Override
    protected final void initContentView() {
        setContentView(R.layout.photo_main);
    }

    @Override
    protected final boolean isHomeEnabled() {
        return true;
    }

    @Override
    protected final int getThemeStyle() {
        // Maps the two unpinned detail themes to their pinned forms. For example, UnpinnedNoImage
        // becomes PinnedNoImage, and any other theme is returned unchanged.
        int theme = super.getThemeStyle();
        if (theme == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            return R.style.DetailOverrides_PinnedWithBackgroundImage;
        }
        if (theme != R.style.DetailOverrides_UnpinnedNoImage) {
            return theme;
        }
        return R.style.DetailOverrides_PinnedNoImage;
    }

    /**
     * Creates one PhotoViewerFragment per photo and tracks the live ones by position with weak
     * references. Those references let the caption toggle reach fragments that already exist
     * without keeping destroyed ones in memory.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Keyed by pager position. Entries are cleared but never removed, so a lookup can return a
         * reference whose get() is null.
         */
        Map<Integer, WeakReference<Fragment>> fragments = new HashMap<>();

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final Fragment getItem(int position) {
            Resources res = Gallery134174_Content.this.getResources();
            if (res != null) {
                // The three arrays are read on each call and indexed with the same position, so
                // they must line up and be at least as long as the files array that getCount uses.
                // With 10 files, position 9 needs titles[9] and captions[9].
                String[] items = res.getStringArray(R.array.Gallery134174_photo_files);
                String[] titles = res.getStringArray(R.array.Gallery134174_photo_titles);
                String[] captions = res.getStringArray(R.array.Gallery134174_photo_captions);
                if (!(items == null || titles == null || captions == null)) {
                    // The current captionsVisible is passed in, so a page created after a toggle
                    // starts in the toggled state.
                    return PhotoViewerFragment.newInstance("Gallery134174/gallery_763496_714841_134174/" + items[position], titles[position], captions[position], Gallery134174_Content.this.captionsVisible, Gallery134174_Content.this.imageLoader);
                }
            }
            return null;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            // The superclass returns the fragment already attached at this position or asks
            // getItem for a new one. refreshPage relies on this to get a page's fragment.
            Object fragment = super.instantiateItem(container, position);
            if (fragment != null) {
                // The cast works because getItem only ever creates PhotoViewerFragment instances.
                PhotoViewerFragment photoFragment = (PhotoViewerFragment) fragment;
                WeakReference<Fragment> oldWr = this.fragments.get(position);
                if (oldWr != null) {
                    // Clears the earlier reference before it is replaced, so a stale fragment can
                    // no longer be reached through the map.
                    oldWr.clear();
                }
                this.fragments.put(position, new WeakReference<>(photoFragment));
            }
            return fragment;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // Once cleared, the reference yields null, so the caption loop in
            // onOptionsItemSelected skips this position until the page is instantiated again.
            WeakReference<Fragment> wr = this.fragments.get(position);
            if (wr != null) {
                wr.clear();
            }
        }

        @Override
        public final int getCount() {
            // Re-reads the files array on each call, so the page count always matches that array's
            // length.
            return Gallery134174_Content.this.getResources().getStringArray(R.array.Gallery134174_photo_files).length;
        }
    }

    @Override
    public final void onPageScrolled(int i, float v, int offsetPixels) {
        // Refreshes both pages that can be on screen during a drag. On the last page, i + 1 equals
        // getCount, and refreshPage ignores it.
        refreshPage(i, this.captionsVisible, false);
        refreshPage(i + 1, this.captionsVisible, false);
    }

    @Override
    public final void onPageSelected(int page) {
        this.pager.selectedPageState = null;
        refreshPage(page, this.captionsVisible, false);
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    /**
     * Ignores positions outside 0..getCount()-1, then gets or creates that page's fragment and
     * passes on the caption state and the delayed flag.
     */
    private void refreshPage(int position, boolean captionsVisible, boolean delayed) {
        if (position >= 0 && position < this.pagerAdapter.getCount()) {
            PhotoViewerFragment photoFragment = (PhotoViewerFragment) this.pagerAdapter.instantiateItem(this.pager, position);
            if (photoFragment != null) {
                photoFragment.setCaptionVisible(captionsVisible, delayed);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // -1 means no extra was given, and the pager stays on its default page.
        int index = -1;
        super.onCreate(savedInstanceState);
        initViews();
        if (savedInstanceState != null) {
            // Saved state takes priority over captionsEnabled, and a missing key counts as
            // visible.
            this.captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        } else {
            this.captionsVisible = this.captionsEnabled;
        }
        this.imageLoader = ImageLoader.getInstance(this);
        // Paired with unregisterReceiver in onDestroy. The receiver sees every wallpaper change
        // but only reacts while wallpaperPending is set.
        registerReceiver(this.wallpaperReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
        this.pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
        this.pager = findViewById(R.id.pager);
        // 16dp gives 32px at density 2.0, truncated by the cast.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f, getResources().getDisplayMetrics());
        this.pager.setPageMargin(margin);
        // The adapter must be set before setCurrentItem so the pager knows how many pages exist.
        this.pager.setAdapter(this.pagerAdapter);
        this.pager.setOnPageChangeListener(this);
        if (this.honorIntentIndex) {
            Bundle intentExtras = getIntent().getExtras();
            if (intentExtras != null) {
                index = intentExtras.getInt("index_position", -1);
            }
            if (index != -1) {
                // false jumps to the page without the scroll animation.
                this.pager.setCurrentItem(index, false);
            }
        }
        AdManager.loadBanner(this, findViewById(R.id.contentAdLayout), AdSettings.BannerPlacement.CONTENT);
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
        // Undoes the registration made in onCreate.
        unregisterReceiver(this.wallpaperReceiver);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle(R.string.photo_context_menu_title);
        if (this.wallpaperEnabled) {
            // Group ids carry the action: 1 is wallpaper and 3 is share, and onContextItemSelected
            // switches on them. Group 2 is never added here and is swallowed if it arrives.
            menu.add(1, Menu.NONE, Menu.NONE, R.string.photo_context_menu_wallpaper);
        }
        if (this.shareEnabled) {
            menu.add(3, Menu.NONE, Menu.NONE, R.string.photo_context_menu_share);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean handled;
        int currentIndex = this.pager.getCurrentItem();
        // For groups 1 to 3 the item counts as handled even when its feature is off or no share
        // intent could be built. Any other group goes to the superclass.
        if (currentIndex != -1) {
            switch (item.getGroupId()) {
                case 1:
                    if (this.wallpaperEnabled) {
                        checkPermissionThenSetWallpaper();
                        break;
                    }
                    break;
                case 2:
                    break;
                case 3:
                    if (this.shareEnabled) {
                        // A null intent means the index had no asset path, and nothing is started.
                        Intent intent = createShareIntent(currentIndex);
                        if (intent != null) {
                            startActivity(intent);
                            break;
                        }
                    }
                    break;
                default:
                    return super.onContextItemSelected(item);
            }
            handled = true;
        } else {
            handled = super.onContextItemSelected(item);
        }
        return handled;
    }

    private Uri copyPhotoToPictures(int photoIndex, boolean wallpaper) {
        Uri result;
        String photoAssetName = getPhotoPath(photoIndex);
        String title = "";
        File destFile = null;
        if (photoAssetName != "") {
            Uri assetUri = Uri.parse(photoAssetName);
            if (assetUri != null) {
                title = assetUri.getLastPathSegment();
                String fileExtension = title.substring(title.lastIndexOf("."));
                // For a wallpaper copy only the extension is kept. For example, ".../sunset.png"
                // becomes "wallpaper.png", or "wallpaper1.png" if that name is already taken.
                if (wallpaper) {
                    if (title == null || "".equals(title)) {
                        title = "wallpaper";
                        fileExtension = ".jpg";
                    } else {
                        fileExtension = title.substring(title.lastIndexOf("."));
                        title = "wallpaper";
                    }
                } else if (title == null || "".equals(title)) {
                    title = "image";
                    fileExtension = ".jpg";
                }
                File filePath;
                // From API 8 the public Pictures directory comes from the platform. Older versions
                // build the same path from the external storage root.
                if (Build.VERSION.SDK_INT >= 8) {
                    filePath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Beauty And The Beast Wallpaper");
                } else {
                    filePath = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Beauty And The Beast Wallpaper");
                }
                if (!filePath.exists()) {
                    filePath.mkdirs();
                }
                String basePath = filePath.getAbsolutePath();
                String uriStr = null;
                if (basePath != null) {
                    uriStr = uniqueFileUri(basePath, title, fileExtension);
                }
                if (uriStr != null) {
                    Uri destUri = Uri.parse(uriStr);
                    if (destUri != null) {
                        destFile = new File(destUri.getPath());
                    }
                    result = destUri;
                } else {
                    result = null;
                }
                if (destFile != null) {
                    try {
                        AssetFileDescriptor assetInFile = getResources().getAssets().openFd(photoAssetName);
                        copyAssetToFile(assetInFile, destFile);
                        // Asks the media scanner to index the new file. The scan runs
                        // asynchronously, so setAsWallpaper also handles the case where MediaStore
                        // has no row for the file yet.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, result));
                        return result;
                    } catch (IOException e) {
                        e.printStackTrace();
                        return result;
                    }
                }
                return result;
            }
        }
        return null;
    }

    // Appends a counter to the file name until no file with that name exists.
    private static String uniqueFileUri(String basePath, String baseFilename, String fileExtension) {
        int i = 0;
        String filename = baseFilename + fileExtension;
        for (File file = new File(basePath, filename); file.exists(); file = new File(basePath, filename)) {
            i++;
            filename = baseFilename + i + fileExtension;
        }
        return "file://" + basePath + File.separator + filename;
    }

    /**
     * Streams the asset into dstFile in 8 KB chunks. An IOException from the copy or from closing
     * is printed and rethrown to the caller, and both streams are closed in finally.
     */
    private static void copyAssetToFile(AssetFileDescriptor srcFileDesc, File dstFile) throws IOException {
        BufferedInputStream in = null;
        BufferedOutputStream out = null;
        try {
            byte[] buffer = new byte[8192];
            in = new BufferedInputStream(srcFileDesc.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(dstFile));
            int c;
            do {
                // read returns the number of bytes filled, which can be fewer than 8192, or -1 at
                // the end of the stream. Only the filled part of the buffer is written.
                c = in.read(buffer);
                if (c != -1) {
                    out.write(buffer, 0, c);
                }
            } while (c != -1);
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e2) {
                e2.printStackTrace();
                throw e2;
            }
        }
    }

    /**
     * Builds an ACTION_SEND intent of type image/jpeg whose stream is a content URI for the asset
     * path, wrapped in a chooser. Returns null when sharing is off or the index has no asset path.
     */
    private Intent createShareIntent(int photoIndex) {
        Intent intent = null;
        if (this.shareEnabled) {
            Intent shareIntent = null;
            if (this.shareEnabled) {
                shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/jpeg");
                String imagePath = getPhotoPath(photoIndex);
                if (imagePath != "") {
                    // The URI path is the asset path itself, so whatever serves this authority
                    // must map it back to the asset.
                    shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.mivorio.dev714841.app763496.provider.FileAssetProvider/" + imagePath));
                } else {
                    shareIntent = null;
                }
            }
            if (shareIntent != null) {
                intent = Intent.createChooser(shareIntent, getString(R.string.share_using));
            }
        }
        return intent;
    }

    /**
     * Returns the asset path for a valid index, or an empty string when the index is outside the
     * files array, for example index 5 when there are 5 files. Callers test for that empty result
     * before using the path.
     */
    private String getPhotoPath(int photoIndex) {
        String imagePathFormat = "";
        String[] files = getResources().getStringArray(R.array.Gallery134174_photo_files);
        if (photoIndex < 0 || photoIndex >= files.length || files[photoIndex] == "") {
            return imagePathFormat;
        }
        return "Gallery134174/gallery_763496_714841_134174/" + files[photoIndex];
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem shareItem;
        getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
        if (menu != null) {
            if (!this.captionsEnabled) {
                // Entries for disabled features are removed from the inflated menu rather than
                // hidden.
                menu.removeItem(R.id.captions);
            }
            if (!this.wallpaperEnabled) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }
        if (this.shareEnabled) {
            // Share is added in code with the R.id.share id, so onOptionsItemSelected handles it
            // the same way as the inflated items.
            shareItem = menu.add(0, R.id.share, 0, R.string.options_menu_share);
            // Keeps Share in the action bar instead of the overflow.
            if (shareItem != null) {
                shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                shareItem.setIcon(R.drawable.ic_share_black_24dp);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.captions:
                // The visible page is refreshed with delayed set to true, while the other live
                // fragments get delayed set to false.
                this.captionsVisible = !this.captionsVisible;
                int currentFragment = this.pager.getCurrentItem();
                refreshPage(currentFragment, this.captionsVisible, true);
                // Walks every position, skips cleared or missing references, and skips the current
                // page because it was already refreshed above.
                for (int i = 0; i < this.pagerAdapter.getCount(); i++) {
                    WeakReference<Fragment> wr = this.pagerAdapter.fragments.get(i);
                    Fragment fragment = wr != null ? wr.get() : null;
                    if (!(i == currentFragment || fragment == null)) {
                        ((PhotoViewerFragment) fragment).setCaptionVisible(this.captionsVisible, false);
                    }
                }
                break;
            case R.id.set_as_wallpaper:
                checkPermissionThenSetWallpaper();
                break;
            case R.id.share:
                Intent shareIntent = createShareIntent(this.pager.getCurrentItem());
                startActivity(shareIntent);
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    /**
     * Does nothing when wallpaperEnabled is false. index is a pager position and is only used to
     * look up the asset path.
     */
    private void setAsWallpaper(int index) {
        String photoAssetName;
        Uri uriFromFile = null;
        if (this.wallpaperEnabled) {
            // Below API 9, without WallpaperCompat chooser support, the asset is streamed straight to
            // WallpaperManager; otherwise it is copied to Pictures and offered to other apps
            // through an ATTACH_DATA chooser.
            if (Build.VERSION.SDK_INT < 9 && !WallpaperCompat.supportsChooser()) {
                photoAssetName = getPhotoPath(index);
                if (photoAssetName != "") {
                    try {
                        // Set before setStream so the ACTION_WALLPAPER_CHANGED broadcast that
                        // follows makes WallpaperSetReceiver show the success toast.
                        this.wallpaperPending = true;
                        InputStream is = getResources().getAssets().open(photoAssetName);
                        try {
                            WallpaperManager.getInstance(this).setStream(is);
                        } finally {
                            // The asset stream is closed even if setStream throws.
                            is.close();
                        }
                    } catch (IOException e) {
                        this.wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            } else if (this.wallpaperEnabled) {
                photoAssetName = getPhotoPath(index);
                if (photoAssetName != "") {
                    Uri imageUri = copyPhotoToPictures(index, this.wallpaperEnabled);
                    File imageFile = new File(imageUri.getPath());
                    String imageFilePath = imageFile.getAbsolutePath();
                    // Looks up the MediaStore row whose DATA column equals the copied file's
                    // absolute path. For example, a row with _ID 42 gives EXTERNAL_CONTENT_URI/42.
                    Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ", new String[]{imageFilePath}, null);
                    if (c != null && c.moveToFirst()) {
                        uriFromFile = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(c.getInt(c.getColumnIndex(MediaStore.Images.Media._ID))));
                    } else if (imageFile.exists()) {
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Images.Media.DATA, imageFilePath);
                        uriFromFile = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    }
                    // The cursor is closed on both branches once the URI has been worked out.
                    if (c != null) {
                        c.close();
                    }
                    // With no content URI, no chooser is shown and the method ends silently.
                    if (uriFromFile != null) {
                        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                        intent.setDataAndType(uriFromFile, "image/*");
                        intent.putExtra("mimeType", "image/*");
                        // Grants the receiving app read and write access to the URI.
                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                        // NEW_TASK lets the chooser's target start in its own task.
                        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            startActivity(chooser);
                        } catch (ActivityNotFoundException e2) {
                            // WallpaperCompat's fallback, the system picker, is preferred when it is available.
                            if (WallpaperCompat.hasFallback()) {
                                WallpaperCompat.runFallback(this);
                            } else {
                                // No app handles ATTACH_DATA, so set the wallpaper directly.
                                try {
                                    if (photoAssetName != "") {
                                        try {
                                            this.wallpaperPending = true;
                                            InputStream is2 = getResources().getAssets().open(photoAssetName);
                                            try {
                                                WallpaperManager.getInstance(this).setStream(is2);
                                            } finally {
                                                is2.close();
                                            }
                                        } catch (IOException e4) {
                                            this.wallpaperPending = false;
                                            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                        }
                                    }
                                } catch (NullPointerException e3) {
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the toast only when this activity started the change, so wallpaper changes made by
     * other apps pass silently. Resetting the flag limits it to one toast per direct set.
     */
    private final class WallpaperSetReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (Gallery134174_Content.this.wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                Gallery134174_Content.this.wallpaperPending = false;
            }
        }
    }

    /**
     * If storage write permission is granted, sets the current page as wallpaper at once.
     * Otherwise it requests the permission, first showing a rationale dialog when the platform
     * says one is due. The answer comes back in onRequestPermissionsResult under request code 2.
     */
    private void checkPermissionThenSetWallpaper() {
        this.storagePermissionRequest = 2;
        if (android.support.v4.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                String message = getString(R.string.file_save_permission_request);
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int button) {
                        switch (button) {
                            case DialogInterface.BUTTON_POSITIVE:
                                // Only the positive button requests the permission. Cancel
                                // dismisses the dialog without any request.
                                ActivityCompat.requestPermissions(Gallery134174_Content.this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, Gallery134174_Content.this.storagePermissionRequest);
                                return;
                            default:
                                return;
                        }
                    }
                };
                new android.support.v7.app.AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();
            } else {
                // Uses the literal 2, which matches the value just stored in
                // storagePermissionRequest and the case in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
            }
        } else {
            setAsWallpaper(this.pager.getCurrentItem());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 2:
                // grantResults can be empty when the request is interrupted. The page used is the
                // one current when the result arrives.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setAsWallpaper(this.pager.getCurrentItem());
                }
                return;
            default:
                // Other request codes are passed to the superclass.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                return;
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle inState) {
        if (inState != null) {
            // A missing key counts as visible, the same default onCreate uses.
            this.captionsVisible = inState.getBoolean("CaptionState", true);
        }
        super.onRestoreInstanceState(inState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // Written after the superclass call; onCreate and onRestoreInstanceState read it back
            // under the same key.
            outState.putBoolean("CaptionState", this.captionsVisible);
        }
    }
}
