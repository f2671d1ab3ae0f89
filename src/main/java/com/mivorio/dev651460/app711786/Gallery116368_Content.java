/*
 * Shows the bundled photos listed in a string-array resource as swipeable pages, with one
 * PhotoViewerFragment per entry. From a menu the user can toggle captions, share the current
 * photo, or set it as wallpaper. captionsShown is the single caption state: it is saved across
 * recreation and pushed to visible fragments on scroll, selection and toggle through
 * applyCaptionState and the adapter's per-position weak references. The wallpaper flow is menu,
 * then ensureStoragePermission, then possibly onRequestPermissionsResult, then
 * setWallpaperForPhoto. That last step copies the asset into Pictures and offers a "set as"
 * chooser, or falls back to WallpaperManager, with wallpaperPending linking that direct set to the
 * success toast shown by WallpaperChangeReceiver.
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
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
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
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Gallery116368_Content extends MivorioActivity implements ViewPager.OnPageChangeListener {
	/**
	 * Static, so every instance of the activity shares one checker; isParentReachable is its only
	 * user here.
	 */
	private static ParentChecker parentChecker = new ParentChecker();
	
	PhotoPagerAdapter pagerAdapter;
	PhotoViewPager pager;
	int pendingIndex = -1;
	/**
	 * Set to 2 by ensureStoragePermission before any request; onRequestPermissionsResult acts only
	 * on code 2.
	 */
	private int permissionRequestCode;
	/**
	 * When true, onCreate opens the pager at the page given by the "index_position" extra.
	 */
	private boolean useIntentIndex = true;
	/**
	 * Evaluated once per instance; it gates the wallpaper menu entries and all of
	 * setWallpaperForPhoto.
	 */
	private boolean wallpaperAllowed = !IntentHelper.isWallpaperDisabled();
	private boolean shareAllowed = true;
	private boolean captionsDefault = true;
	/**
	 * The same instance is registered in onCreate and unregistered in onDestroy, so it must not be
	 * replaced.
	 */
	private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();
	/**
	 * True only while a direct WallpaperManager set started here is awaiting the change broadcast;
	 * cleared on IOException or by the receiver.
	 */
	private boolean wallpaperPending = false;
	/**
	 * Caption visibility applied to every page; persisted under the "CaptionState" key.
	 */
	private boolean captionsShown = captionsDefault;
	/**
	 * Obtained in onCreate before the adapter exists, because getItem passes it to each new
	 * fragment.
	 */
	private ImageLoader photoHelper = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setToolbarTitle(R.string.Gallery116368_activity_title);
		if (savedInstanceState != null) {
			// A missing key falls back to showing captions.
			captionsShown = savedInstanceState.getBoolean("CaptionState", true);
		} else {
			captionsShown = captionsDefault;
		}
		
		photoHelper = ImageLoader.getInstance(this);
		
		// Register receiver to know when a set as wallpaper operation was successful
		IntentFilter wallpaperIntentFilter = new IntentFilter("android.intent.action.WALLPAPER_CHANGED");
		registerReceiver(wallpaperReceiver , wallpaperIntentFilter);

		pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
		pager = findViewById(R.id.pager);
		// Convert the 16dp page margin to pixels
		int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
		pager.setPageMargin(pageMargin);
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(this);
		// The extra defaults to -1, meaning absent, and the pager then stays on page 0; an extra
		// of 3 opens the fourth photo without a scroll animation.
		if (useIntentIndex) {
			int startIndex = -1;
			Bundle bundle = getIntent().getExtras();
			if (bundle != null) {
				startIndex = bundle.getInt("index_position", -1);
			}
			if (startIndex != -1) {
				pager.setCurrentItem(startIndex, false);
			}
		}
		
		// The same ad load is repeated by onDelayedAdLoad.
		LinearLayout layout = this.findViewById(R.id.contentAdLayout);
		AdLoader.loadAd(this, layout, AdConfig.AdUnits.CONTENT);
	}

	@Override
	protected boolean isDetailActivity() {
		return true;
	}

	@Override
	protected int getDetailOverridesResId() {
		// The two unpinned detail styles are swapped for their pinned counterparts; any other
		// style is returned unchanged.
		int overridesResId = super.getDetailOverridesResId();
		if (overridesResId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
			return R.style.DetailOverrides_PinnedWithBackgroundImage;
		} else if (overridesResId == R.style.DetailOverrides_UnpinnedNoImage) {
			return R.style.DetailOverrides_PinnedNoImage;
		} else {
			return overridesResId;
		}
	}

	@Override
	protected boolean getHandleCustomWindowColor() { 
		return false;
	}

	@Override
	protected boolean isParentReachable() {
		return parentChecker.isReachable(this, "material");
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
	public void onDestroy() {
		super.onDestroy();
		// Unregister intent receivers
		unregisterReceiver(wallpaperReceiver);
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Gallery116368_activity_title);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Photo";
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
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public final void onPageScrollStateChanged(int i) {
		// Do nothing
	}

	@Override
	public final void onPageScrolled(int position, float offset, int offsetPixels) {
		// During a drag both the left page (position) and the page to its right are partly
		// visible, so both get the current state without animation; applyCaptionState ignores
		// position + 1 past the last page.
		applyCaptionState(position, captionsShown, false);
		applyCaptionState(position + 1, captionsShown, false);
	}

	@Override
	public final void onPageSelected(int i) {
		// Clears the pager's pageSelectionState once a page is selected, before captions are
		// applied to it.
		pager.pageSelectionState = null;
		applyCaptionState(i, captionsShown, false);
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.photo_main);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onSaveInstanceState(Bundle state) {
		super.onSaveInstanceState(state);
		if (state != null) {
			// Read back both in onCreate and in onRestoreInstanceState.
			state.putBoolean("CaptionState", captionsShown);
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle state) {
		if (state != null) {
			// Restored before calling super, defaulting to shown when the key is absent.
			captionsShown = state.getBoolean("CaptionState", true);
		}
		super.onRestoreInstanceState(state);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle(R.string.photo_context_menu_title);
		if (wallpaperAllowed) {
			// The group id carries the action: 1 is wallpaper and 3 is share.
			// onContextItemSelected switches on the group, not the item id.
			menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
		}
		if (shareAllowed) {
			menu.add(3, 0, 0, R.string.photo_context_menu_share);
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		int index = pager.getCurrentItem();
		if (index == -1) {
			return super.onContextItemSelected(item);
		}
		switch (item.getGroupId()) {
		case 1:
			// This is Set as Wallpaper
			if (wallpaperAllowed) {
				// The wallpaper is set only after the storage permission check, either right away
				// or in onRequestPermissionsResult.
				ensureStoragePermission();
			}
			return true;
		case 2:
			return true;
		case 3:
			// This is Share
			if (shareAllowed) {
				// Null when the current position has no photo path, in which case nothing is
				// started.
				Intent shareIntent = createShareIntent(index);
				if (shareIntent != null) {
					startActivity(shareIntent);
				}
			}
			return true;
		default:
			return super.onContextItemSelected(item);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu paramMenu) {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.photo_viewer_options_menu, paramMenu);
		if (paramMenu != null) {
			// Resource-inflated items are removed when their feature is off; share is added in
			// code instead so it can be shown as a toolbar icon.
			if (!captionsDefault) {
				paramMenu.removeItem(R.id.captions);
			}
			if (!wallpaperAllowed) {
				paramMenu.removeItem(R.id.set_as_wallpaper);
			}
		}
		if (shareAllowed) {
			MenuItem shareItem = paramMenu.add(Menu.NONE, R.id.share, Menu.NONE , R.string.options_menu_share);
			if (shareItem != null) {
				shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
				shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
				shareItem.setIcon(R.drawable.ic_share_black_24dp);
			}
		}				
		return super.onCreateOptionsMenu(paramMenu);
	}

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
		LinearLayout layout = this.findViewById(R.id.contentAdLayout);
		AdLoader.loadAd(this, layout, AdConfig.AdUnits.CONTENT);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.set_as_wallpaper:
			ensureStoragePermission();
			return true;
		case R.id.captions:
			// Flips the state, animates it on the current page, then applies it without animation
			// to every other page the adapter still holds. Positions whose weak reference is
			// missing or cleared by destroyItem or GC are skipped.
			captionsShown = !captionsShown;
			int pos1 = pager.getCurrentItem();
			applyCaptionState(pos1, captionsShown, true);
			for (int i = 0; i < pagerAdapter.getCount(); i++) {
				Fragment registeredFragment = null;
				WeakReference<Fragment> fragmentRef = pagerAdapter.fragmentRefs.get(i);
				if (fragmentRef != null) {
					registeredFragment = fragmentRef.get();
				}
				PhotoViewerFragment fragment = (PhotoViewerFragment) registeredFragment;
				// If current page, don't set caption state; it's set with animation above
				if (i != pos1 && fragment != null) {
					fragment.setCaptionsShown(captionsShown, false);
				}
			}
			return true;
		case R.id.share:
			Intent shareIntent = createShareIntent(pager.getCurrentItem());
			startActivity(shareIntent);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	private Intent createShareIntent(int pos) {
		Intent intent = null;
		if (shareAllowed) {
			if (shareAllowed) {
				intent = new Intent(android.content.Intent.ACTION_SEND);
				intent.setType("image/jpeg");
				
				String photoPath = getPhotoPath(pos);
				if (photoPath != "") {
					intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.mivorio.dev651460.app711786.provider.FileAssetProvider/" + photoPath));
				} else {
					intent = null;
				}
			}
		}
		if (intent != null) {
			intent = Intent.createChooser(intent, getString(R.string.share_using));
		}
		return intent;
	}

	private void ensureStoragePermission() {
		
		// Stored so that the request made later from the rationale dialog uses the same code that
		// onRequestPermissionsResult handles.
		permissionRequestCode = 2;
		
		// Write access is needed because setWallpaperForPhoto copies the photo into the public
		// Pictures directory.
		if (ContextCompat.checkSelfPermission(this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE)
				!= PackageManager.PERMISSION_GRANTED) {
			
			// Should we show an explanation?
			if (ActivityCompat.shouldShowRequestPermissionRationale(this,
					Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				
				// Show an explanation to the user *asynchronously* -- don't block
				// this thread waiting for the user's response! After the user
				// sees the explanation, try again to request the permission.
				String permissionRequestMessage = getString(R.string.file_save_permission_request);
				// Shared by OK and Cancel; only the positive button requests the permission, so
				// Cancel ends the flow without setting a wallpaper.
				DialogInterface.OnClickListener permListener = new DialogInterface.OnClickListener() {
					@Override
					public final void onClick(DialogInterface dialogInterface, int i) {
						switch (i) {
						case DialogInterface.BUTTON_POSITIVE:
							ActivityCompat.requestPermissions(Gallery116368_Content.this,
									new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
									permissionRequestCode);
							break;
						}
					}				
				};
				AlertDialog.Builder dlgBuilder = new AlertDialog.Builder(this);
				dlgBuilder.setMessage(permissionRequestMessage).setPositiveButton(android.R.string.ok, permListener).setNegativeButton(android.R.string.cancel, permListener).create().show();
			
			} else {
				
				// No explanation needed, we can request the permission.
				ActivityCompat.requestPermissions(this,
						new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
						2
				);
			}
			
		} else {
			// Permission has already been granted			
			setWallpaperForPhoto(pager.getCurrentItem());
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		switch (requestCode) {
		case 2:
			// If request is cancelled, the result arrays are empty.
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				
				// permission was granted
				setWallpaperForPhoto(pager.getCurrentItem());
			}
			return;
		default:
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	/**
	 * Prefers handing a MediaStore content URI to an ACTION_ATTACH_DATA chooser so the user picks
	 * how to apply it. If no app can take it, it tries WallpaperHelper's fallback and then
	 * WallpaperManager.setStream straight from the asset. The chooser path runs on GINGERBREAD and
	 * later, or whenever WallpaperHelper prefers a chooser.
	 */
	private void setWallpaperForPhoto(int pos) {
		if (wallpaperAllowed) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.isChooserPreferred()) {
				if (wallpaperAllowed) {
					String assetPath = getPhotoPath(pos);
					if (assetPath != "") {
						// Copy the photo to the user's Pictures directory so it can be attached
						Uri assetUri = copyImageToPictures(pos, wallpaperAllowed);
						// Look up the media store id of the copied image
						File imageFile = new File(assetUri.getPath());
						String imagePath = imageFile.getAbsolutePath();
						// Finds the MediaStore row whose DATA column equals the copied file's
						// absolute path; an _ID of 42 gives EXTERNAL_CONTENT_URI/42.
						Cursor cursor = getContentResolver().query(
								MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
								new String[]{MediaStore.Images.Media._ID},
								MediaStore.Images.Media.DATA + "=? ",
								new String[]{imagePath}, null);
						Uri uri = null;
						if (cursor != null && cursor.moveToFirst()) {
							int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
							uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
						} else if (imageFile.exists()) {
							ContentValues values = new ContentValues();
							values.put(MediaStore.Images.Media.DATA, imagePath);
							uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
						}
						if (cursor != null) {
							cursor.close();
						}
						if (uri != null) {
							// Show wallpaper options
							Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
							intent.setDataAndType(uri, "image/*");
							intent.putExtra("mimeType", "image/*");
							// Lets whichever app the user picks read and write the image through
							// the content URI.
							intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
							Intent chooserIntent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
							chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							getActivityTitleForAnalytics();
							try {
								startActivity(chooserIntent);
							} catch (ActivityNotFoundException ex) {
								if (WallpaperHelper.isFallbackAvailable()) {
									WallpaperHelper.startFallback(this);
								} else {
									try {
										// Attempt to just set wallpaper directly
										if (assetPath != "") {
											try {
												// Set before setStream so the WALLPAPER_CHANGED
												// broadcast that follows finds it true and shows the
												// success toast.
												wallpaperPending = true;
												InputStream is = getResources().getAssets().open(assetPath);
												try {
													WallpaperManager.getInstance(this).setStream(is);
												} finally {
													is.close();
												}
												getActivityTitleForAnalytics();
											} catch (IOException ex2) {
												wallpaperPending = false;
												Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
											}
										}
									} catch (NullPointerException npe) {
										// Finally, we've given up.
									}
								}
							}
						} 
					}					
				}
			} else {
				// Old method: Attempt to just set wallpaper directly
				String assetPath = getPhotoPath(pos);
				if (assetPath != "") {
					try {
						wallpaperPending = true;
						InputStream is = getResources().getAssets().open(assetPath);
						try {
							WallpaperManager.getInstance(this).setStream(is);
						} finally {
							is.close();
						}
						getActivityTitleForAnalytics();
					} catch (IOException ex2) {
						wallpaperPending = false;
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
				}
			}
		}
	}

	/**
	 * Maps a page position to its asset path under the fixed gallery folder. A position out of
	 * range or a blank entry yields ""; an entry "x.jpg" yields
	 * "Gallery116368/gallery_711786_651460_116368/x.jpg".
	 */
	private String getPhotoPath(int pos) {
		String[] photoFiles = getResources().getStringArray(R.array.Gallery116368_photo_files);
		if (pos >= 0 && pos < photoFiles.length) {
			if (!"".equals(photoFiles[pos])) {
				return "Gallery116368/gallery_711786_651460_" + "116368" + "/" + photoFiles[pos];
			} else {
				return "";
			}
		} else {
			return "";
		}
	}

	private Uri copyImageToPictures(int pos, boolean isWallpaper) {
		Uri outputUri = null;
		String assetPath = getPhotoPath(pos);
		if (assetPath != "") {
			Uri assetUri = Uri.parse(assetPath);
			if (assetUri != null) {
				String assetFileName = assetUri.getLastPathSegment();
				int lastDot = assetFileName.lastIndexOf(".");
				String fileExt = assetFileName.substring(lastDot);
				String baseFileName;
				// Wallpaper copies are named "wallpaper" plus the asset's extension, such as
				// wallpaper.jpg; uniqueFileUri numbers them when that name is taken.
				if (isWallpaper) {
					if (assetFileName == null || "".equals(assetFileName)) {
						baseFileName = "wallpaper";
						fileExt = ".jpg";
					} else {
						int dotIndex = assetFileName.lastIndexOf(".");
						fileExt = assetFileName.substring(dotIndex);
						baseFileName = "wallpaper";
					}
				} else {
					if (assetFileName == null || "".equals(assetFileName)) {
						baseFileName = "image";
						fileExt = ".jpg";
					} else {
						baseFileName = assetFileName;
					}
				}
				File outputDir;
				// FROYO and later ask the platform for the public Pictures directory; earlier
				// versions build the same path by hand under the external storage root.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					outputDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "\u0627\u0642\u0648\u0627\u0644 \u0627\u0644\u0628\u0627\u0628\u0627 \u0634\u0646\u0648\u062f\u0629 \u0627\u0644\u062b\u0627\u0644\u062b");
				} else {
					outputDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "\u0627\u0642\u0648\u0627\u0644 \u0627\u0644\u0628\u0627\u0628\u0627 \u0634\u0646\u0648\u062f\u0629 \u0627\u0644\u062b\u0627\u0644\u062b");
				}
				if (!outputDir.exists()) {
					outputDir.mkdirs();
				}
				String outputDirPath = outputDir.getAbsolutePath();
				String uniqueUri = null;
				if (outputDirPath != null) {
					uniqueUri = uniqueFileUri(outputDirPath, baseFileName, fileExt);
				}
				if (uniqueUri != null) {
					outputUri = Uri.parse(uniqueUri);
				}
				File outputFile = null;
				if (outputUri != null) {
					outputFile = new File(outputUri.getPath());
				}
				if (outputFile != null) {
					try {
						// openFd gives a descriptor for the packaged asset, whose bytes are
						// streamed into the new file.
						copyAssetToFile(getResources().getAssets().openFd(assetPath), outputFile);
						// Call media scanner to ingest the updated file
						Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, outputUri);
						sendBroadcast(mediaScanIntent);
					} catch (IOException e) {
						// The error is only logged; outputUri is returned either way.
						e.printStackTrace();
					}
				}
			}
		}
		return outputUri;
	}

	/**
	 * Copies in 8 KB chunks and closes both streams in finally. Any IOException is logged and then
	 * rethrown to the caller.
	 */
	private static void copyAssetToFile(AssetFileDescriptor assetFile, File outputFile) throws IOException {
		InputStream in = null;
		OutputStream out = null;
		try {
			in = new BufferedInputStream(
					assetFile.createInputStream());
			out = new BufferedOutputStream(
					new FileOutputStream(outputFile));
			// Transfer bytes from in to out
			byte[] buf = new byte[8192];
			int len;
			// read returns -1 at end of stream, and each chunk may be shorter than the buffer, so
			// only len bytes are written.
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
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
			} catch (IOException ioe) {
				ioe.printStackTrace();
				throw ioe;
			}
		}
	}

	private static String uniqueFileUri(String outputDirPath, String baseName, String fileExt) {
		String file = baseName + fileExt;
		File f = new File(outputDirPath, file );
		if (f.exists()) {
			int increment = 0;
			while (f.exists()) {
				increment++;
				file = baseName + increment + fileExt;
				f = new File(outputDirPath, file);
			}
		}
		return "file://" + outputDirPath + File.separator + file;
	}

	/**
	 * Serves one PhotoViewerFragment per entry of the photo files array. fragmentRefs records, by
	 * position, the fragments currently instantiated, so the caption toggle can reach them.
	 */
	public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
		/**
		 * Weak references keep the map from holding fragments alive after the state adapter
		 * releases them.
		 */
		Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<Integer, WeakReference<Fragment>>();
        public PhotoPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

		@Override
		public int getCount() {
			// The page count is the length of the photo files array; getItem indexes the titles
			// and captions arrays with the same position, so those arrays must be at least as
			// long.
			String[] photoDescriptions = getResources().getStringArray(R.array.Gallery116368_photo_files);
			return photoDescriptions.length;
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment = null;
			Resources materials = getResources();
			if (materials != null) {
				String[] photoImages = materials.getStringArray(R.array.Gallery116368_photo_files);
				String[] photoTitles = materials.getStringArray(R.array.Gallery116368_photo_titles);
				String[] photoCaptions = materials.getStringArray(R.array.Gallery116368_photo_captions);

				if (photoImages != null && photoTitles != null && photoCaptions != null) {
					String pathName = "Gallery116368/gallery_711786_651460_" + "116368" + "/" + photoImages[position];

					// New pages start with the current caption state, so pages created after a
					// toggle already match it.
					fragment = PhotoViewerFragment.newInstance(pathName, photoTitles[position], photoCaptions[position], captionsShown, photoHelper);
				}
			}
			return fragment;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// FragmentStatePagerAdapter returns the fragment already held for this position, or
			// creates one through getItem; applyCaptionState relies on this to reach a page's
			// fragment.
			Object obj = super.instantiateItem(container, position);
			if (obj != null) {
				PhotoViewerFragment fragment = (PhotoViewerFragment) obj;
				// A previous reference for the same position is cleared before being replaced.
				WeakReference<Fragment> currentRef = fragmentRefs.get(position);
				if (currentRef != null) {
					currentRef.clear();
				}
				fragmentRefs.put(position, new WeakReference<Fragment>(fragment));
			}
			return obj;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
			// The map entry remains, but its reference now yields null, which the caption toggle
			// skips.
			WeakReference<Fragment> currentRef = fragmentRefs.get(position);
			if (currentRef != null) {
				currentRef.clear();
			}
		}
	}
	
	/**
	 * Positions outside 0..getCount()-1 are ignored. Going through instantiateItem returns the
	 * page's fragment and creates it if the adapter holds none.
	 */
	private void applyCaptionState(int pos, boolean captionsShown, boolean isAnimated) {
		if (pos >= 0 && pos < pagerAdapter.getCount()) {
			PhotoViewerFragment fragment = (PhotoViewerFragment) pagerAdapter.instantiateItem(pager, pos);
			if (fragment != null) {
				fragment.setCaptionsShown(captionsShown, isAnimated);
			}
		}
	}
	
	/**
	 * Registered for WALLPAPER_CHANGED in onCreate.
	 */
	private final class WallpaperChangeReceiver extends BroadcastReceiver {
		@Override
		public final void onReceive(Context context, Intent wallpaperChangedIntent) {
			// Wallpaper change successful, show notification
			if (wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}
}
