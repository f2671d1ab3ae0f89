/*
 * Shows a grid of photos bundled as app assets and lets the user open one, set it as wallpaper, or
 * share it from a long-press menu. onCreate sizes square thumbnails from the display and builds a
 * PhotoAdapter. Its view holders report taps back through openPhotoDetail and build a context menu
 * whose item id is the adapter position. onContextItemSelected sends wallpaper requests through a
 * storage-permission check and keeps the position in pendingPosition, so
 * onRequestPermissionsResult can resume setAsWallpaper. The wallpaperSetPending flag links the
 * direct wallpaper calls to WallpaperChangeReceiver, which shows a success toast when the system
 * broadcasts a wallpaper change.
 */
package com.mivorio.dev651460.app711786;

import android.Manifest;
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
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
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

public class Gallery116368 extends MivorioActivity implements ItemClickListener {

    /**
     * Static switch for the share feature; it controls both the share menu entry and whether
     * holders register a context-menu listener.
     */
    private static boolean shareEnabled = true;
    /**
     * Read once when the class loads; it controls the wallpaper menu entry and every wallpaper
     * path below.
     */
    private static boolean wallpaperEnabled = !IntentHelper.isWallpaperDisabled();
    /**
     * Shared across instances and used only by isParentReachable.
     */
    private static MivorioActivity.ParentChecker helper = new MivorioActivity.ParentChecker();

    private Uri exportWallpaperImage(int position, boolean tempStorageOnly) {
        String photoPath = getPhotoPath(position);
        if (photoPath != "") {
            Uri uriOutput = null;
            String ext = ".jpg";
            Uri uriInput = Uri.parse(photoPath);
            if (uriInput != null) {
                String fileName = uriInput.getLastPathSegment();
                // The extension runs from the last dot, so an asset named "rose.png" gives ".png".
                ext = fileName.substring(fileName.lastIndexOf("."));
                if (tempStorageOnly) {
                    if (fileName != null && !"".equals(fileName)) {
                        ext = fileName.substring(fileName.lastIndexOf("."));
                        // Using a fixed base name means repeated wallpaper exports become
                        // wallpaper.jpg, wallpaper1.jpg and so on, through buildUniqueFileUri.
                        fileName = "wallpaper";
                    } else {
                        fileName = "wallpaper";
                        ext = ".jpg";
                    }
                } else {
                    if (fileName == null || "".equals(fileName)) {
                        fileName = "image";
                        ext = ".jpg";
                    }
                }
                String uri;
                File fileDirectory = null;
                // From API 8 on, the platform supplies the public pictures directory; older builds
                // assemble the same Pictures path by hand.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
                    fileDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "اقوال البابا شنودة الثالث");
                else
                    fileDirectory = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "اقوال البابا شنودة الثالث");
                // The result of mkdirs is not checked; if the folder cannot be created, opening
                // the output file in copyAsset fails with an IOException.
                if (!fileDirectory.exists()) {
                    fileDirectory.mkdirs();
                }
                uri = fileDirectory.getAbsolutePath();
                if (uri != null) {
                    uri = buildUniqueFileUri(uri, fileName, ext);
                }
                if (uri != null) {
                    uriOutput = Uri.parse(uri);
                }
                File file = null;
                if (uriOutput != null) {
                    file = new File(uriOutput.getPath());
                }
                if (file != null) {
                    try {
                        // AssetManager.openFd works only on assets stored uncompressed in the
                        // package; otherwise it throws, and the catch below only prints the error.
                        copyAsset(getResources().getAssets().openFd(photoPath), file);

                        // The scan broadcast lets gallery apps, and the MediaStore lookup in
                        // setAsWallpaper, find the new file.
                        Intent _notificationIntent = new Intent(android.content.Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uriOutput);
                        sendBroadcast(_notificationIntent);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return uriOutput;
            }
        }
        return null;
    }

    private static String buildUniqueFileUri(String directoryPath, String filenameWithoutExtension, String fileExtension) {
        String filename = filenameWithoutExtension + fileExtension;
        File file = new File(directoryPath, filename);
        int copy = 0;
        while (file.exists()) {
            copy++;
            filename = filenameWithoutExtension + copy + fileExtension;
            file = new File(directoryPath, filename);
        }
        return "file://" + directoryPath + File.separator + filename;
    }

    /**
     * Streams the asset descriptor into dst in 8 KB chunks. Both streams are closed in the finally
     * block, and any IOException is printed and then rethrown to the caller.
     */
    private static void copyAsset(AssetFileDescriptor src, File dst) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new BufferedInputStream(src.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(dst));
            // Transfer bytes from in to out
            byte[] buffer = new byte[8192];
            int len;
            // read returns -1 at end of stream, and a short read can fill less than the buffer, so
            // only len bytes are written.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            // Rethrowing lets exportWallpaperImage's catch see the failure rather than treating
            // the copy as done.
            throw ex;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
                throw ex;
            }
        }
    }

    /**
     * Maps a grid position to an asset path through the Gallery116368_photo_files string array. An
     * empty entry yields "". The grid's thumbnails come from Gallery116368_photo_index_files, so a
     * position is only meaningful if both arrays list the photos in the same order and length.
     */
    private String getPhotoPath(int position) {
        Resources res = getResources();

        int arrayResID = R.array.Gallery116368_photo_files;
        String [] photoFiles = res.getStringArray(arrayResID);
        String path = "";
        if (!"".equals(photoFiles[position])) {
            path = "Gallery116368/gallery_711786_651460_116368/" + photoFiles[position];
        }
        return path;
    }

    /**
     * Uses one of two strategies. Before Gingerbread, unless WallpaperHelper prefers a chooser,
     * the asset is streamed straight into WallpaperManager. Otherwise the image is exported to
     * shared storage, a MediaStore content uri is found or created, and an ATTACH_DATA chooser
     * lets another app set it. If no chooser activity is found, it uses WallpaperHelper's fallback
     * or, failing that, the direct stream.
     */
    private void setAsWallpaper(int position) {
        if (wallpaperEnabled) {
            InputStream in;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.isChooserPreferred()) {
                String path = getPhotoPath(position);
                if (path != "") {
                    try {
                        // The flag is raised before setStream so that the wallpaper-changed
                        // broadcast that follows shows the success toast.
                        wallpaperSetPending = true;
                        in = getResources().getAssets().open(path);
                        WallpaperManager manager = WallpaperManager.getInstance(this);
                        try {
                            manager.setStream(in);
                        } finally {
                            in.close();
                        }
                        // The returned title is discarded here.
                        getActivityTitleForAnalytics();
                    } catch (IOException ex) {
                        wallpaperSetPending = false;
                        Toast.makeText(Gallery116368.this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
                // The return keeps old devices from also reaching the chooser path.
                return;
            }
            if (wallpaperEnabled) {
                String path = getPhotoPath(position);
                if (path != "") {
                    File outputFile = null;
                    String filePath = null;
                    Uri contentUri = null;
                    Uri uriOutput = null;
                    // Within this branch wallpaperEnabled is true, so the export always uses the
                    // "wallpaper" base name.
                    uriOutput = exportWallpaperImage(position, wallpaperEnabled);
                    outputFile = new File(uriOutput.getPath());
                    filePath = outputFile.getAbsolutePath();

                    // Looks up an existing MediaStore row whose DATA column equals the exported
                    // file's absolute path.
                    Cursor cursor = getContentResolver().query(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            new String[] { MediaStore.Images.Media._ID },
                            MediaStore.Images.Media.DATA + "=? ",
                            new String[] { filePath }, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                        contentUri = Uri
                                .withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                        String.valueOf(id));
                    } else if (outputFile.exists()) {
                        // If the scanner has not indexed the file yet, a row holding only its path
                        // is inserted to obtain a content uri.
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Images.Media.DATA, filePath);
                        contentUri = getContentResolver().insert(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                values);
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                    final String mimeType = "image/*";
                    if (contentUri != null) {
                        // ATTACH_DATA is the platform "set as" action, so the chooser lists apps
                        // that accept an image to use, such as wallpaper setters.
                        Intent intent = new Intent("android.intent.action.ATTACH_DATA");
                        intent.setDataAndType(contentUri, mimeType);
                        intent.putExtra("mimeType", mimeType);
                        // These flags pass read and write access to the content uri on to
                        // whichever app is chosen.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                        // NEW_TASK starts the chooser as a separate task.
                        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        getActivityTitleForAnalytics();

                        try {
                            startActivity(chooser);
                        } catch (ActivityNotFoundException ex) {
                            // When no activity handles the chooser, WallpaperHelper's fallback is
                            // tried before the direct stream below.
                            if (WallpaperHelper.isFallbackAvailable()) {
                                WallpaperHelper.startFallback(this);
                            } else {
                                try {
                                    if (path != "") {
                                        try {
                                            // This mirrors the old-device path: raise the flag,
                                            // stream the asset, and clear the flag with a toast on
                                            // failure.
                                            wallpaperSetPending = true;
                                            in = getResources().getAssets().open(path);
                                            WallpaperManager manager = WallpaperManager.getInstance(Gallery116368.this);
                                            try {
                                                manager.setStream(in);
                                            } finally {
                                                in.close();
                                            }
                                            getActivityTitleForAnalytics();
                                        } catch (IOException ex2) {
                                            wallpaperSetPending = false;
                                            Toast.makeText(Gallery116368.this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                        }
                                    }
                                } catch (NullPointerException ex3) {

                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads the detail activity class by name at runtime and starts it with the tapped position as
     * "index_position". CLEAR_TOP brings an existing instance of that activity forward instead of
     * stacking another. If the class cannot be found, nothing happens.
     */
    @Override
    public void openPhotoDetail(int index) {
        Class<?> detailActivity;
        try {
            detailActivity = Class.forName("com.mivorio.dev651460.app711786.Gallery116368_Content");
            final Intent intent = new Intent(this, detailActivity);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", index);
            Navigator.navigate(Gallery116368.this, intent);
        } catch (ClassNotFoundException ex) {

        }
    }

    /**
     * Listens for ACTION_WALLPAPER_CHANGED, registered in onCreate. It toasts only while the
     * activity's wallpaperSetPending flag is set, then clears the flag, so changes made elsewhere
     * produce no toast.
     */
    private final class WallpaperChangeReceiver extends BroadcastReceiver {

        public WallpaperChangeReceiver() { }

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (wallpaperSetPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperSetPending = false;
            }
        }
    }

    /**
     * Request code used by the rationale dialog; it is only set to 2, which matches the case
     * handled in onRequestPermissionsResult.
     */
    int pendingRequestCode;
    /**
     * Grid position waiting for the storage permission before setAsWallpaper can run.
     */
    private int pendingPosition;

    /**
     * Adapter with one square cell per entry in Gallery116368_photo_index_files. Each binding asks
     * the shared ImageLoader for a drawable and passes an ImageLoadTask for the same view and
     * path.
     */
    public static final class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {
        private final LayoutInflater inflater;
        int arrayResId = R.array.Gallery116368_photo_index_files;
        Resources resources;
        String[] photoFiles;
        private int thumbnailSize;
        private ItemClickListener itemListener;
        private ImageLoader imageLoader = null;

        public PhotoAdapter(Context ctx, int thumbnailSize, ItemClickListener itemClickListener) {
            this.inflater = LayoutInflater.from(ctx);
            this.imageLoader = ImageLoader.getInstance(ctx);
            resources = ctx.getResources();
            photoFiles = resources.getStringArray(arrayResId);
            this.thumbnailSize = thumbnailSize;
            this.itemListener = itemClickListener;
        }

        @Override
        public final void onBindViewHolder(PhotoViewHolder holder, int position) {
            PhotoViewHolder vh = (PhotoViewHolder) holder;
            if (vh == null)
                return;
            if (vh.thumbnail == null)
                return;
            String filePath = "Gallery116368/gallery_711786_651460_116368/" + photoFiles[position];
            final ImageLoadTask task = new ImageLoadTask(vh.thumbnail, filePath);
            // The path tag remains on the view only while the image is still loading; an immediate
            // result clears it below.
            vh.thumbnail.setTag(filePath);
            // A non-null drawable is shown at once. On null, this method sets nothing and leaves
            // the view to the task handed to the loader.
            BitmapDrawable bmpDrawable = imageLoader.loadDrawable(filePath, task);
            if (bmpDrawable != null) {
                vh.thumbnail.setImageDrawable(bmpDrawable);
                vh.thumbnail.setTag(null);
            }
        }

        @Override
        public final PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
            PhotoViewHolder pvh = new PhotoViewHolder(v, thumbnailSize, itemListener);
            return pvh;
        }

        @Override
        public final int getItemCount() {
            // The cell count comes from the index array, not the full-size photo array used by
            // getPhotoPath.
            return photoFiles.length;
        }

        /**
         * Fixes each thumbnail to the square size computed in onCreate, forwards taps with the
         * adapter position, and builds the long-press menu.
         */
        public static final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
            ImageView thumbnail = null;
            private ItemClickListener listener;

            public PhotoViewHolder(View itemView, int thumbnailSize, ItemClickListener clickListener) {
                super(itemView);
                listener = clickListener;
                itemView.setOnClickListener(this);
                // The context menu is attached only when at least one of its two actions is
                // enabled.
                if (wallpaperEnabled || shareEnabled) {
                    itemView.setOnCreateContextMenuListener(this);
                }
                thumbnail = itemView.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
                }
            }

            @Override
            public final void onClick(View view) {
                if (listener != null) {
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the item is
                    // being removed or laid out again, and that value is passed on unchanged.
                    int position = getAdapterPosition();
                    listener.openPhotoDetail(position);
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
                // The adapter position becomes the menu item id, with group 1 for wallpaper and
                // group 3 for share; onContextItemSelected decodes both and falls back to super
                // when the id is -1.
                int position = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (wallpaperEnabled) {
                    menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
                }
                if (shareEnabled) {
                    menu.add(3, position, 0, R.string.photo_context_menu_share);
                }
            }
        }
    }
    /**
     * Starts at -1 and is filled once by ThemeResolver in onCreate.
     */
    int displayMode = -1;

    private int selectedPosition = -1;
    /**
     * Raised before each direct WallpaperManager call and cleared on failure or by
     * WallpaperChangeReceiver.
     */
    private boolean wallpaperSetPending = false;

    private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();

    /**
     * thumbnailSize and columnCount stay 0 until onCreate derives them from the display.
     */
    private int thumbnailSize = 0;
    private int columnCount = 0;
    /**
     * 1 selects the grid layout with spacing; 0 or any other value selects a plain list.
     */
    private int layoutType = 1;
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    PhotoAdapter adapter;

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean isParentReachable() {
        // Delegates to the shared ParentChecker with the key "material".
        return helper.isReachable(this, "material");
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo Index";
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        String title = getString(R.string.Gallery116368_activity_title);
        return title;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // An id of -1 comes from a holder that had no adapter position, so no photo action is
        // attempted.
        if (item.getItemId() != -1) {
            switch (item.getGroupId()) {
                // Group 2 is consumed with no action and still reports the item as handled.
                case 2: break;
                case 1:
                    if (wallpaperEnabled) {
                        pendingRequestCode = 2;
                        pendingPosition = item.getItemId();
                        // Exporting writes to public external storage, so the wallpaper path needs
                        // WRITE_EXTERNAL_STORAGE first.
                        int permissionCheck = ContextCompat.checkSelfPermission(Gallery116368.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                            // When a rationale should be shown, the permission is requested only
                            // after the user presses OK in the dialog; Cancel drops the request.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(Gallery116368.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                String message = getString(R.string.file_save_permission_request);
                                DialogInterface.OnClickListener dialogClickListener  = new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which){
                                            case DialogInterface.BUTTON_POSITIVE:
                                                ActivityCompat.requestPermissions(Gallery116368.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, pendingRequestCode);
                                                break;
                                            case DialogInterface.BUTTON_NEGATIVE:
                                                break;
                                        }
                                    }
                                };
                                AlertDialog.Builder builder = new AlertDialog.Builder(Gallery116368.this);
                                builder.setMessage((CharSequence) message)
                                        .setPositiveButton(android.R.string.ok, dialogClickListener)
                                        .setNegativeButton(android.R.string.cancel, dialogClickListener)
                                        .create().show();

                            } else {
                                // This uses the same request code 2 that
                                // onRequestPermissionsResult handles.
                                ActivityCompat.requestPermissions(Gallery116368.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                            }
                        } else {
                            // With the permission already granted, the wallpaper is set at once.
                            setAsWallpaper(pendingPosition);
                        }
                    }
                    break;
                // Share sends a content uri built from the app's asset provider authority with the
                // asset path appended. The MIME type is always image/jpeg, whatever the file's
                // extension.
                case 3:
                    if (shareEnabled) {
                        Intent shareIntent = null;
                        int position = item.getItemId();
                        if (shareEnabled) {
                            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                            sharingIntent.setType("image/jpeg");
                            String photoPath = getPhotoPath(position);
                            if (photoPath != "") {
                                String uri = "content://com.mivorio.dev651460.app711786.provider.FileAssetProvider/" + photoPath;
                                sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
                                shareIntent = Intent.createChooser(sharingIntent, getString(R.string.share_using));
                            }
                        }
                        if(shareIntent != null) {
                            startActivity(shareIntent);
                            // Returns true right after starting the chooser; an empty path falls
                            // through to the break and still returns true.
                            return true;
                        }
                    }
                    break;
                default:
                    return super.onContextItemSelected(item);
            }
            return true;
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is registered here and unregistered in onDestroy, so it lives exactly as
        // long as the activity.
        final IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, filter);
        if (displayMode == -1) {
            displayMode = ThemeResolver.resolve(this);
        }
        setToolbarTitle(R.string.Gallery116368_activity_title);
        recyclerView = findViewById(R.id.recycler);
        if (recyclerView != null) {
            Display display = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            // Square thumbnails are a third of the shorter display side, and the column count is
            // rounded up so the cells fill the width. For a 1000×2000 display: min(333, 666) =
            // 333, and 1000 / 333 = 3, but 3.003 > 3 gives 4 columns, so cells become 1000 / 4 =
            // 250. For 1080×1920, 360 divides evenly, giving 3 columns of 360.
            thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            columnCount = display.getWidth() / thumbnailSize;
            final double fColumns = ((double)display.getWidth() / (double)thumbnailSize);
            if(columnCount < fColumns) {
                columnCount++;
            }
            thumbnailSize = (int) (display.getWidth() / columnCount);
            // Fixed size is safe here because every cell has the same square dimensions.
            recyclerView.setHasFixedSize(true);

            switch(layoutType) {
                case 0:
                    layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    layoutManager = new GridLayoutManager(this, columnCount);
                    break;
                default:
                    layoutManager = new LinearLayoutManager(this);
                    break;
            }
            recyclerView.setLayoutManager(layoutManager);

            adapter = new PhotoAdapter(Gallery116368.this, thumbnailSize, this);
            if(layoutType == 1) {
                // The 4.0F spacing decoration is added only to the grid layout.
                SpacingDecoration decoration = new SpacingDecoration(Gallery116368.this, 4.0F);
                recyclerView.addItemDecoration(decoration);
            }
            recyclerView.setAdapter(adapter);
        }
        LinearLayout contentAdLayout = findViewById(R.id.contentAdLayout);
        // The content ad is loaded into its layout at creation; onDelayedAdLoad repeats this
        // later.
        AdLoader.loadAd(this, contentAdLayout, AdConfig.AdUnits.CONTENT);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_index_main);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with registerReceiver in onCreate; without it the receiver would outlive the
        // activity.
        unregisterReceiver(this.wallpaperReceiver);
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
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        LinearLayout contentAdLayout = findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, contentAdLayout, AdConfig.AdUnits.CONTENT);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only code 2, the wallpaper request, is handled here; other codes go to the base
        // activity.
        switch (requestCode) {
            case 2:
                // grantResults can be empty when the request is interrupted, so its length is
                // checked before reading the first result.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setAsWallpaper(pendingPosition);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
