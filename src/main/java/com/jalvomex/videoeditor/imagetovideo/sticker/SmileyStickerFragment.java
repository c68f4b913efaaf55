/*
 * Shows the smiley sticker set as a grid of image files kept in a folder on external storage. It
 * fills that folder from the smiley stickers bundled in the app's assets when the folder is new or
 * holds too few entries. onCreateView works out the folder, then either lists it at once or goes
 * through loadStickersWithProgress to copy first. Both paths end in loadStickerPaths filling
 * imagePaths, which a StickerListAdapter then shows on the grid. The context and stickerFolder
 * assigned in onCreateView are required by every later method.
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

public class SmileyStickerFragment extends Fragment {

	/**
	 * Paths of the sticker files on storage, given to the grid adapter. Each load starts from a
	 * newly created list.
	 */
	ArrayList imagePaths;
	GridView gridView;
	/**
	 * Target folder on external storage, assigned in onCreateView and read by every loading and
	 * copying method.
	 */
	String stickerFolder;
	Context context;
	ImageLoader imageLoader;

	public SmileyStickerFragment(Context context, ImageLoader imageLoader) {
		this.context = context;
		this.imageLoader = imageLoader;
	}

	/**
	 * The system re-creates a restored fragment through this constructor; onCreateView then
	 * takes the hosting activity as the context.
	 */
	public SmileyStickerFragment() {
		this(null, ImageLoader.getInstance());
	}

	private void initGridView(View rootView) {
		gridView = (GridView) rootView.findViewById(R.id.dev_gvVideoList);
	}

	/**
	 * Copies a single smiley asset to destination unless a file of that name is already there. It
	 * reads in 1024-byte blocks, so for example a 3000-byte image goes out as 1024, 1024 and 952
	 * bytes.
	 */
	private void copyAsset(String filename, String destination) {
		System.out.println(" NO Decode in this method in Smily Sticker Fragment In android");
		AssetManager assetManager = context.getAssets();
		InputStream in = null;
		OutputStream out = null;
		try {
			in = assetManager.open("sticker/smiley/" + filename);
			// The asset stream is already open at this point, so the early return closes it first.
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
			// Clearing the references once the copy completes means the catch block neither
			// re-closes them nor removes a complete file.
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
		// Gets the names of all bundled smiley stickers, ensures the folder and its .nomedia
		// marker exist, and copies the assets one by one. Any sticker already on storage is left
		// as it is by copyAsset.
		String[] files = null;
		try {
			files = context.getAssets().list("sticker/smiley");
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// Set up image path
		File stickerDir = new File(stickerFolder);
		if (stickerDir.exists()) {
			// The .nomedia marker tells the Android media scanner to ignore this folder, so
			// gallery apps do not list the stickers. An existing marker is left as it is by
			// createNewFile.
			File nomedia = new File(stickerDir, ".nomedia");
			try {
				nomedia.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			// mkdir makes only the final folder; onCreateView has already created the parents with
			// mkdirs.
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
		// A non-cancelable dialog stays up during the copy and is dismissed afterwards. The folder
		// is then listed, and the grid gets an adapter only if any sticker turned up.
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
		// Adds to imagePaths rather than replacing it, so callers create a new list beforehand.
		// Directories and the .nomedia marker are left out, and the order is whatever listFiles
		// returns.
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
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle arguments) {
		View rootView = inflater.inflate(R.layout.dev_stickertab_page_item,
				container, false);
		initGridView(rootView);
		if (context == null)
			context = getActivity();
		// Recomputed each time the view is created, from the external storage root, the app folder
		// name resource and a fixed smiley subfolder.
		stickerFolder = Environment.getExternalStorageDirectory()
				.getAbsolutePath()
				+ "/"
				+ getResources().getString(R.string.dev_dev_folder_name)
				+ "/Sticker/Smiley";
		File stickerPath = new File(stickerFolder);
		if (stickerPath.exists()) {
			// Besides stickers, the folder contains the .nomedia marker, so more than two entries
			// means the copy already happened. A folder with the marker and a single sticker has
			// two entries and goes through the copy again, with existing files skipped.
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
