package com.mivorio.dev651460.app711786;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.io.FileNotFoundException;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /**
     * Asset path of the photo at position 1; the share and wallpaper tests on position 1 expect
     * this path.
     */
    private static final String PHOTO2 = "Gallery116368/gallery_711786_651460_116368/photo2.jpg";
    /**
     * Prefix of the app's asset provider; appending an asset path as it is gives that photo's
     * content URI.
     */
    private static final String PROVIDER = "content://com.mivorio.dev651460.app711786.provider.FileAssetProvider/";

    /** The device's media store, taking the copied photo by its path as MediaStore did before scoped storage. */
    public static final class MediaStoreStandIn extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Answers every insert with the given URI plus row id 1, so the caller always gets a
            // non-null row URI.
            return ContentUris.withAppendedId(uri, 1);
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
    }

    private static Gallery116368 startGrid() {
        // setup() takes the grid through resume, so its adapter, views and menu handling exist
        // when the test starts.
        return Robolectric.buildActivity(Gallery116368.class, new Intent()).setup().get();
    }

    private static ActivityController<Gallery116368_Content> pager(int index) {
        // The pager opens at the photo whose index is passed in index_position.
        return Robolectric.buildActivity(Gallery116368_Content.class, new Intent().putExtra("index_position", index)).setup();
    }

    private static RoboMenuItem contextItem(int group, int position) {
        // The item id is the grid position and the group picks the action; in these tests group 3
        // shares and group 1 sets the wallpaper.
        RoboMenuItem item = new RoboMenuItem(position);
        item.setGroupId(group);
        return item;
    }

    /** Waits for the image loader's background thread and the main-thread callback. */
    private static void awaitImage(ImageView view) throws InterruptedException {
        // Polls up to 100 times at 20 ms, about two seconds, idling the main looper each round so
        // the posted callback can run; on timeout it returns quietly and the caller's assertion
        // fails.
        for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static Intent chosen(Intent chooser) {
        // Checks that a chooser was started and unwraps the intent it offers.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void gridShowsSquareThumbnailsInTheComputedColumns() throws Exception {
        Gallery116368 grid = startGrid();
        RecyclerView list = grid.findViewById(R.id.recycler);
        // Idled so the grid lays out its cells before getChildAt reads them.
        shadowOf(Looper.getMainLooper()).idle();
        // 320 x 470 screen: cells of min(106, 156) give 320 / 106 = 3.02 columns, rounded up to 4.
        assertEquals(4, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        // Three photos are listed.
        assertEquals(3, list.getAdapter().getItemCount());
        ImageView thumbnail = list.getChildAt(0).findViewById(R.id.thumbnail);
        // 320 px divided over 4 columns gives 80 px cells, square in both directions.
        assertEquals(80, thumbnail.getLayoutParams().width);
        assertEquals(80, thumbnail.getLayoutParams().height);
        awaitImage(thumbnail);
        assertNotNull(thumbnail.getDrawable());
        // A null tag shows that the load callback set the image and then cleared the path tag.
        assertNull(thumbnail.getTag());
    }

    @Test
    public void tapOpensThePagerAtThatPhoto() {
        Gallery116368 grid = startGrid();
        RecyclerView list = grid.findViewById(R.id.recycler);
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the third cell must start the pager with index 2.
        list.getChildAt(2).performClick();
        Intent open = shadowOf(grid).getNextStartedActivity();
        assertEquals(Gallery116368_Content.class.getName(), open.getComponent().getClassName());
        assertEquals(2, open.getIntExtra("index_position", -1));
    }

    @Test
    public void gridMenuSharesThePhotoThroughTheProvider() {
        Gallery116368 grid = startGrid();
        // Group 3 at position 1 shares the second photo and reports the item as handled.
        assertTrue(grid.onContextItemSelected(contextItem(3, 1)));
        Intent send = chosen(shadowOf(grid).getNextStartedActivity());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.parse(PROVIDER + PHOTO2), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void gridMenuSetsWallpaperOnlyWithPermission() {
        Gallery116368 grid = startGrid();
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Without the storage permission the grid first asks for it, which shows up as a
        // request-permissions intent.
        grid.onContextItemSelected(contextItem(1, 1));
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(grid).getNextStartedActivity().getAction());
        // Request code 2 carries the wallpaper request; a denial starts nothing.
        grid.onRequestPermissionsResult(2, storage, new int[] {PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(grid).getNextStartedActivity());

        // On grant, the photo is copied under the public Pictures folder and offered through an
        // ATTACH_DATA chooser.
        grid.onRequestPermissionsResult(2, storage, new int[] {PackageManager.PERMISSION_GRANTED});
        Intent attach = chosen(shadowOf(grid).getNextStartedActivity());
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File[] folders = pictures.listFiles();
        // Exactly one folder under Pictures must hold a non-empty wallpaper.jpg.
        assertEquals(1, folders.length);
        assertTrue(new File(folders[0], "wallpaper.jpg").length() > 0);
    }

    @Test
    public void pagerPagesThroughThePhotos() {
        Gallery116368_Content content = pager(1).get();
        PhotoViewPager pager = content.findViewById(R.id.pager);
        // The index extra selects the starting page.
        assertEquals(1, pager.getCurrentItem());
        // Jumps without smooth scrolling, then idles so that the page at position 2 is created.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Reaches the page fragment for position 2 through the adapter's stored references.
        PhotoViewerFragment page = (PhotoViewerFragment) content.pagerAdapter.fragmentRefs.get(2).get();
        assertEquals("Blue triangle", ((android.widget.TextView) page.getView().findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void captionsToggleAnimatedOnTheCurrentPageOnlyAndSurviveRecreation() {
        ActivityController<Gallery116368_Content> controller = pager(1);
        Gallery116368_Content content = controller.get();
        // After idling, the pages around the current one exist too, so both page 1 and its
        // neighbour 0 have views.
        shadowOf(Looper.getMainLooper()).idle();
        View current = content.pagerAdapter.fragmentRefs.get(1).get().getView().findViewById(R.id.captions);
        View other = content.pagerAdapter.fragmentRefs.get(0).get().getView().findViewById(R.id.captions);
        assertEquals(View.VISIBLE, current.getVisibility());

        // The menu toggle hides the captions on every page: other pages at once, the current page
        // with a fade.
        assertTrue(shadowOf(content).clickMenuItem(R.id.captions));
        assertEquals(View.GONE, other.getVisibility());
        assertEquals(View.VISIBLE, current.getVisibility());
        // While the fade runs, the current captions are still VISIBLE with an animation attached.
        assertNotNull(current.getAnimation());
        // Advancing the clock past the 300 ms fade and idling lets the end listener set GONE.
        SystemClock.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, current.getVisibility());

        // After recreation the hidden state must come back from the page arguments that
        // setCaptionsShown updated.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        Gallery116368_Content recreated = controller.get();
        View restored = recreated.pagerAdapter.fragmentRefs.get(1).get().getView().findViewById(R.id.captions);
        assertEquals(View.GONE, restored.getVisibility());
    }

    @Test
    public void pagerMenuSharesAndSetsWallpaper() {
        Gallery116368_Content content = pager(1).get();
        assertTrue(shadowOf(content).clickMenuItem(R.id.share));
        Intent send = chosen(shadowOf(content).getNextStartedActivity());
        assertEquals(Uri.parse(PROVIDER + PHOTO2), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Granting the permission beforehand lets the wallpaper item go straight to the chooser,
        // with no request in between.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertTrue(shadowOf(content).clickMenuItem(R.id.set_as_wallpaper));
        assertEquals(Intent.ACTION_ATTACH_DATA, chosen(shadowOf(content).getNextStartedActivity()).getAction());
    }

    @Test
    public void providerDescribesAndOpensPhotosAndRefusesMissingOnes() throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri photo = Uri.parse(PROVIDER + PHOTO2);
        // The expected size is read straight from the bundled asset.
        long size = RuntimeEnvironment.getApplication().getAssets().openFd(PHOTO2).getLength();
        // The provider's query must report the photo's display name, byte size and MIME type.
        Cursor row = resolver.query(photo, null, null, null, null);
        assertTrue(row.moveToFirst());
        assertEquals("photo2.jpg", row.getString(row.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
        assertEquals(size, row.getLong(row.getColumnIndex(OpenableColumns.SIZE)));
        assertEquals("image/jpeg", row.getString(row.getColumnIndex("mime_type")));
        try (AssetFileDescriptor file = resolver.openAssetFileDescriptor(photo, "r")) {
            assertEquals(size, file.getLength());
        }
        // A path with no asset behind it must fail with FileNotFoundException carrying exactly
        // this message.
        Uri missing = Uri.parse(PROVIDER + "Gallery116368/missing.jpg");
        try {
            resolver.openAssetFileDescriptor(missing, "r");
            fail();
        } catch (FileNotFoundException e) {
            assertEquals("Unable to open file " + missing, e.getMessage());
        }
    }
}
