/*
 * Lists the app folder's audio recordings in a list tab: onCreateView builds the folder path on
 * external storage, loadAudioFiles collects matching file paths into audioPaths, and an
 * AudioListAdapter is attached only when at least one path was found.
 */
package com.jalvomex.videoeditor.imagetovideo.tabtool;

import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jalvomex.videoeditor.imagetovideo.R;
import com.jalvomex.videoeditor.imagetovideo.adapter.AudioListAdapter;

import java.io.File;
import java.util.ArrayList;

public class AudioFragment extends Fragment {

	ListView listView;
	ArrayList audioPaths;

	public AudioFragment() {
		audioPaths = new ArrayList();

	}

	private void bindViews(View v) {
		listView = (ListView) v.findViewById(R.id.dev_lvAudioList);
	}

	/**
	 * Scans only the folder's direct children, not subfolders, adding the path of each entry whose
	 * name starts with "AUDIO"; paths accumulate in audioPaths across calls, since the list is
	 * created once in the constructor.
	 */
	public void loadAudioFiles(String rootFolderPath) {
		File directoryFile = new File(rootFolderPath);
		File[] files = directoryFile.listFiles();
		// null when the folder cannot be read
		if (files == null)
			return;
		for (int i = 0; i < files.length; i++) {
			File file = files[i];
			String fileName = file.getName();
			if (fileName.startsWith("AUDIO"))
				audioPaths.add(file.getPath());

		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		final View view = inflater.inflate(R.layout.dev_tab_pageaudio_item,
				container, false);
		bindViews(view);

		String rootFolderPath = "";
		rootFolderPath +=
				Environment.getExternalStorageDirectory() .getAbsolutePath();

		rootFolderPath += "/";
		rootFolderPath += getResources().getString(
				R.string.dev_dev_folder_name);

		File rootFile = new File(rootFolderPath);
		if (rootFile.exists())
			loadAudioFiles(rootFolderPath);

		// With no matches the list gets no adapter, so it shows nothing.
		if (audioPaths.size() > 0) {
			AudioListAdapter audioListAdapter = new AudioListAdapter(
					getActivity(), audioPaths);
			listView.setAdapter(audioListAdapter);
		}

		return view;
	}
}
