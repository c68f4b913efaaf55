/*
 * Shows the birthday sticker set as a grid, reading image files from a folder on external storage.
 * When that folder is new or nearly empty, it first copies the stickers bundled in the app's
 * assets into it. onCreateView builds the folder path and picks one of two routes: list the folder
 * directly, or copy then list through loadStickersWithProgress. Both routes fill imagePaths
 * through loadStickerPaths and hand it to a StickerListAdapter on the grid. The folder path and
 * context must be set in onCreateView before any other method runs.
 */
package com.jalvomex.videoeditor.imagetovideo.sticker;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalvomex.videoeditor.imagetovideo.R;
import com.jalvomex.videoeditor.imagetovideo.adapter.StickerListAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class BirthdayStickerFragment extends Fragment{
	/**
	 * Absolute paths of the sticker files. A new list is made before each loadStickerPaths call,
	 * and the list is passed to the grid adapter.
	 */
	ArrayList imagePaths;
	GridView gridView;
	/**
	 * Folder the stickers live in on external storage; it stays unset until onCreateView assigns
	 * it.
	 */
	String stickerFolder;
	Context context;
	ImageLoader imageLoader;

	public BirthdayStickerFragment(Context context, ImageLoader imageLoader) {
		this.context = context;
		this.imageLoader = imageLoader;
	}

	/**
	 * The system re-creates a restored fragment through this constructor; onCreateView then
	 * takes the hosting activity as the context.
	 */
	public BirthdayStickerFragment() {
		this(null, ImageLoader.getInstance());
	}

	private void initGridView(View rootView) {
		gridView = (GridView) rootView.findViewById(R.id.dev_gvVideoList);
	}

	/**
	 * Copies one asset from the birthday sticker asset folder into destination and leaves an
	 * existing file of that name untouched. The file is streamed in 1024-byte chunks, so a
	 * 2500-byte sticker is written as 1024, 1024 and 452 bytes.
	 */
	private void copyAsset(String filename, String destination) {
		System.out.println("~~~~~~~~~~~~~~~~~~~NO decode In This method in Birth Day sticker in android");
		AssetManager assetManager = context.getAssets();
		InputStream in = null;
		OutputStream out = null;
		try {
			in = assetManager.open("sticker/birthday/" + filename);
			// The asset is opened before this check, so it has to be closed on the early return.
			File checkFile=new File(destination + "/" + filename);
			if(checkFile.exists()) {
				in.close();
				return;
			}
			out = new FileOutputStream(destination + "/" + filename);
			byte[] buffer = new byte[1024];
			int read;
			while ((read = in.read(buffer)) > 0) {
				out.write(buffer, 0, read);
			}
			out.close();
			// Nulling the streams after a full copy keeps the catch block from closing them twice
			// or deleting a finished file.
			out = null;
			in.close();
			in = null;
		} catch (IOException e) {
			// A copy cut off while writing is removed, so the next opening copies it again.
			try {
				if (in != null)
					in.close();
				if (out != null) {
					out.close();
					new File(destination + "/" + filename).delete();
				}
			} catch (IOException e2) {
				e2.printStackTrace();
			}
			return;
		}
	}

	// -----------------------sticker : copy to SDcard-----------------------
	private void copyStickersFromAssets() {
		// Lists every bundled birthday sticker, makes sure the folder and its .nomedia marker
		// exist, then copies each asset in turn; copyAsset skips files already on storage.
		String[] files = null;
		try {
			files = context.getAssets().list("sticker/birthday");
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// Set up image path
		File stickerDir = new File(stickerFolder);
		if (stickerDir.exists()) {
			// A .nomedia file makes the Android media scanner skip this folder, which keeps the
			// stickers out of gallery apps. createNewFile does nothing when the marker already
			// exists.
			File nomedia = new File(stickerDir, ".nomedia");
			try {
				nomedia.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			// mkdir creates only the last folder level; its parents come from the mkdirs call in
			// onCreateView.
			stickerDir.mkdir();
			File nomedia = new File(stickerDir, ".nomedia");
			try {
				nomedia.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		for (String filename : files) {
			copyAsset(filename, stickerFolder);
		}
	}

	// --------------------loading stickers: from storage first time------------------------
	private void loadStickersWithProgress() {
		// Shows a non-cancelable dialog while copying, then dismisses it. It then lists the folder
		// and attaches the adapter only when at least one sticker was found.
		final ProgressDialog pDialog = new ProgressDialog(context);
		pDialog.setMessage("Preparing Sticker..");
		pDialog.setCancelable(false);
		pDialog.show();
		copyStickersFromAssets();
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.dismiss();
		}
		imagePaths = new ArrayList<String>();
		loadStickerPaths();

		if (imagePaths.size() > 0) {
			StickerListAdapter stickerlistAdapter = new StickerListAdapter(
					context, imageLoader, imagePaths);
			gridView.setAdapter(stickerlistAdapter);
		}
	}

	// ----------------------loading stickers: from storage----------------------
	public void loadStickerPaths() {
		// Appends to imagePaths, so callers set a fresh list first. Subfolders and the .nomedia
		// marker are skipped, and the order follows listFiles, which the platform does not sort.
		File stickerDir = new File(stickerFolder);
		File[] files = stickerDir.listFiles();
		for (File inFile : files) {
			if (!inFile.isDirectory()) {
				if (!inFile.getName().equals(".nomedia")) {
					imagePaths.add(inFile.getPath());
				}
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle arguments) {
		View rootView = inflater.inflate(R.layout.dev_stickertab_page_item,container, false);
		initGridView(rootView);
		if (context == null)
			context = getActivity();
		// Rebuilt on each view creation from external storage, the app folder name resource and a
		// fixed birthday subfolder.
		stickerFolder = Environment.getExternalStorageDirectory()
				.getAbsolutePath()
				+ "/"
				+ getResources().getString(R.string.dev_dev_folder_name)
				+ "/Sticker/BirthDay";
		File stickerPath = new File(stickerFolder);
		if (stickerPath.exists()) {
			// The folder holds the .nomedia marker plus stickers, so more than two entries counts
			// as already filled. With only the marker and one sticker (two entries), the copy
			// route runs again, and copyAsset skips files already present.
			if (stickerPath.list().length > 2) {
				imagePaths = new ArrayList<String>();
				loadStickerPaths();
				if (imagePaths.size() > 0) {
					StickerListAdapter stickerlistAdapter = new StickerListAdapter(
							context, imageLoader, imagePaths);
					gridView.setAdapter(stickerlistAdapter);
				}
			} else {
				loadStickersWithProgress();
			}
		} else {
			stickerPath.mkdirs();
			loadStickersWithProgress();
		}
		return rootView;
	}
}
