/*
 * Lists videos whose file path contains the app folder name in a grid tab, querying the MediaStore
 * from onCreateView. The rows feed a VideoCursorAdapter together with the image loader, and
 * onDestroyView closes that cursor, so each created view owns one cursor. A progress dialog is
 * shown around the query and dismissed before the view is returned.
 */
package com.jalvomex.videoeditor.imagetovideo.tabtool;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.GridView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalvomex.videoeditor.imagetovideo.R;
import com.jalvomex.videoeditor.imagetovideo.adapter.VideoCursorAdapter;

public class VideoFragment extends Fragment {
	
	Context context;
	ImageLoader imageLoader;
	GridView gridView;

	public VideoFragment(Context context, ImageLoader imageLoader) {

		this.context = context;
		this.imageLoader = imageLoader;

	}

	/**
	 * The system re-creates a restored fragment through this constructor; onCreateView then
	 * takes the hosting activity as the context.
	 */
	public VideoFragment() {
		this(null, ImageLoader.getInstance());
	}

	private void bindViews(View v) {

		gridView = (GridView) v.findViewById(R.id.dev_gvVideoList);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		final View view = inflater.inflate(R.layout.dev_tab_page_item,
				container, false);

		bindViews(view);
		if (context == null)
			context = getActivity();

		// Wrapping the name in % makes the LIKE pattern match it anywhere in the path, e.g. a name
		// X matches /storage/emulated/0/X/clip.mp4.
		String folderName = "%"
				+ getResources().getString(R.string.dev_dev_folder_name) + "%";

		ProgressDialog pd = new ProgressDialog(context);
		pd.setMessage("Loading Videos...");
		pd.setCancelable(false);
		pd.show();
		// Columns the adapter can read; _ID supplies the _id column that a CursorAdapter requires.
		String col[] = { MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME,
				MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION,
				MediaStore.Video.Media.DATE_ADDED

		};
		// Results are ordered newest first by datetaken. The cursor is handed to
		// VideoCursorAdapter and stays open until onDestroyView.
		Cursor cursor = context.getContentResolver().query(
				MediaStore.Video.Media.EXTERNAL_CONTENT_URI, col,
				MediaStore.Video.Media.DATA + " like ? ",
				new String[] { folderName }, "datetaken DESC");
		// Positions the cursor on its first row before the adapter takes it.
		cursor.moveToFirst();

		VideoCursorAdapter videoCursorAdapter = new VideoCursorAdapter(
				context, R.layout.dev_row_videolist_adapter, cursor, imageLoader);

		gridView.setAdapter(videoCursorAdapter);

		if(pd!=null&&pd.isShowing())
			pd.dismiss();

		return view;
	}

	@Override
	public void onDestroyView() {
		// The next onCreateView queries again, so this view's cursor is closed.
		((CursorAdapter) gridView.getAdapter()).getCursor().close();
		super.onDestroyView();
	}

}
