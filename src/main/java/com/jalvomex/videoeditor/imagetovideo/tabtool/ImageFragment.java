/*
 * Shows jpg and gif images found under the app folder on external storage in a grid tab.
 * onCreateView resolves the folder, loadImageFiles walks it and fills imagePaths, and a
 * FolderImageListAdapter built from the context and image loader is attached only when paths were
 * found. The context may be null at construction and is then taken from the hosting activity.
 */
package com.jalvomex.videoeditor.imagetovideo.tabtool;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalvomex.videoeditor.imagetovideo.R;
import com.jalvomex.videoeditor.imagetovideo.adapter.FolderImageListAdapter;

import java.io.File;
import java.util.ArrayList;

public class ImageFragment extends Fragment {
	
	Context context;
	ImageLoader imageLoader;
	GridView gridView;
	ArrayList imagePaths;

	/**
	 * context and imageLoader come from the constructor and are passed on to FolderImageListAdapter.
	 */
	public ImageFragment(Context context, ImageLoader imageLoader) {

		this.context = context;
		this.imageLoader = imageLoader;
		imagePaths = new ArrayList();

	}

	/**
	 * The system re-creates a restored fragment through this constructor; onCreateView then
	 * takes the hosting activity as the context.
	 */
	public ImageFragment() {
		this(null, ImageLoader.getInstance());
	}

	private void bindViews(View v) {

		gridView = (GridView) v.findViewById(R.id.dev_gvVideoList);

	}

	/**
	 * Checks the folder's direct files, then each subfolder's files, and recurses on any deeper
	 * folder, so every level below the root is reached; for example root/a/x.jpg is added in this
	 * call, and root/a/b/y.gif through the recursive call on root/a/b.
	 */
	public void loadImageFiles(String rootFolderPath) {
		File directoryFile = new File(rootFolderPath);
		File[] files = directoryFile.listFiles();
		// listFiles gives null for a folder that cannot be read; such a folder adds nothing.
		if (files == null)
			return;
		for (int i = 0; i < files.length; i++) {
			File file = files[i];
			if (file.isDirectory()) {
				File[] inFiles = file.listFiles();
				if (inFiles == null)
					continue;
				for (int k = 0; k < inFiles.length; k++) {
					File inFile = inFiles[k];
					if (inFile.isDirectory()) {
						loadImageFiles(inFile.getAbsolutePath());
					}

					else {
						String filePath = inFile.getPath();
						String fileName = inFile.getName();
						// The suffix test runs on the whole path and is case-sensitive, so
						// "PHOTO.JPG" is skipped; names starting with "sticker" are excluded.
						if ((filePath.endsWith("jpg") || filePath
								.endsWith("gif")) && !fileName.startsWith("sticker"))
							imagePaths.add(filePath);

					}
				}

			}

			else {
				String filePath = file.getPath();
				String fileName = file.getName();
				if ((filePath.endsWith("jpg") || filePath.endsWith("gif")) && !fileName.startsWith("sticker"))
					imagePaths.add(filePath);

			}

		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		final View view = inflater.inflate(R.layout.dev_tab_page_item,
				container, false);
		bindViews(view);
		if (context == null)
			context = getActivity();

		String rootFolderPath = "";
		rootFolderPath +=
				Environment.getExternalStorageDirectory() .getAbsolutePath();

		rootFolderPath += "/";
		rootFolderPath += getResources().getString(
				R.string.dev_dev_folder_name);

		File rootFile = new File(rootFolderPath);
		if (rootFile.exists())
			loadImageFiles(rootFolderPath);

		if (imagePaths.size() > 0) {
			FolderImageListAdapter imageAdapter = new FolderImageListAdapter(context,
					imageLoader, imagePaths);
			gridView.setAdapter(imageAdapter);
		}

		return view;
	}
}
