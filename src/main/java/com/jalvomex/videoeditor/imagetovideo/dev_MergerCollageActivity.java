/*
 * Lets the user build a list of videos to merge: it starts with the path in EditorState.videoPath,
 * shows the list in a grid, and adds each video the user picks from the system gallery. The list
 * is the public static videoPaths, not a field of the adapter. MergerListAdapter is built with
 * only the context. onCreate clears and reseeds that list, sets context, wires the grid, and only
 * then calls refreshGrid, which needs both the grid and the context in place.
 */
package com.jalvomex.videoeditor.imagetovideo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.jalvomex.videoeditor.imagetovideo.adapter.MergerListAdapter;
import com.jalvomex.videoeditor.imagetovideo.utils.EditorState;

import java.util.ArrayList;

public class dev_MergerCollageActivity extends Activity{
    /**
     * Request code that links a gallery result in onActivityResult back to openVideoPicker.
     */
    private static final int RESULT_FROM_GALLERY = 11;
    /**
     * Cleared and reseeded with the start video on every onCreate, so reopening this screen drops
     * the earlier selection.
     */
    public static ArrayList videoPaths=new ArrayList();

    Button btnMerge;
    GridView gridView;
    Context context;

    ImageLoader imageLoader;
    /**
     * Built while the fields are initialised, with this activity, and attached to the grid in
     * initViews.
     */
    AdapterView.OnItemClickListener itemClickListener=new MergerItemClickListener(this);

    private void initViews()
    {
        btnMerge=(Button)findViewById(R.id.dev_btnMergeVideo);
        gridView=(GridView)findViewById(R.id.dev_gvMergerList);
        gridView.setOnItemClickListener(itemClickListener);
    }

    /**
     * Opens the system picker for any video type. The choice comes back through onActivityResult
     * under RESULT_FROM_GALLERY.
     */
    final void openVideoPicker()
    {
        Intent pickIntent = new Intent(Intent.ACTION_PICK);
        pickIntent.setType("video/*");
        startActivityForResult(pickIntent, RESULT_FROM_GALLERY);
    }

    /**
     * Configures the shared ImageLoader singleton with memory and disk caching, RGB_565 bitmaps at
     * two bytes per pixel, and a 400 ms fade-in. The memory cache holds weak references, so cached
     * bitmaps can be reclaimed when memory is short.
     */
    private void initImageLoader() {
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory().cacheOnDisc().bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(400)).build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                getApplicationContext()).memoryCache(new WeakMemoryCache())
                .defaultDisplayImageOptions(defaultOptions).build();
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(config);
    }

    void refreshGrid()
    {
        // Every call appends another "add" entry. The tap on the add tile removes it first, so
        // after one pick the list is [start path, picked path, "add"].
        videoPaths.add("add");
        // A new adapter is set on every refresh rather than notifying the old one, so the grid is
        // rebuilt from the current list.
        MergerListAdapter adapter=new MergerListAdapter(context);
        gridView.setAdapter(adapter);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);


        // A cancelled pick only puts back the "add" entry that the tap removed.
        if (resultCode != RESULT_OK && requestCode == RESULT_FROM_GALLERY) refreshGrid();
        if (resultCode == RESULT_OK)
        {
            if (requestCode == RESULT_FROM_GALLERY)
            {
                // Turns the content Uri into a file path through the MediaStore DATA column,
                // reading only the first row.
                Uri selectedVideo = data.getData();
                String[] filePathColumn = { MediaStore.Video.Media.DATA };
                Cursor cursor = getContentResolver().query(selectedVideo, filePathColumn, null, null, null);
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                String videoPath = cursor.getString(columnIndex);
                cursor.close();
                // The picked path is added before refreshGrid appends "add", which keeps the add
                // tile last.
                videoPaths.add(videoPath);
                refreshGrid();


            }
        }
    }

    @Override
    public void onBackPressed() {
        // Clears the keep-screen-on flag that onCreate set, before the screen is left.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onBackPressed();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.dev_merger_video_layout);
        initImageLoader();
        // Resetting the shared list here makes the start video always the first entry.
        videoPaths.clear();
        videoPaths.add(EditorState.videoPath);
        // context has to be set before refreshGrid, which hands it to the adapter.
        context=this;
        initViews();
        refreshGrid();
    }

    @Override
    protected void onDestroy()
    {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();

        if(imageLoader!=null)
        {
            // Both caches of the shared loader are wiped when this screen is destroyed.
            imageLoader.clearDiscCache();
            imageLoader.clearMemoryCache();
        }
    }

}
