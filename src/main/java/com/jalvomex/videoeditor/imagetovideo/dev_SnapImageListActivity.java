/*
 * Shows the JPEG snap images from the folder named in the "projname" extra as a grid, and opens a
 * tapped image in dev_GifViewerActivity. onCreate configures the shared ImageLoader before
 * loadSnapImages, because the adapter is built with that loader. The paths are kept in the public
 * static imagePaths rather than passed to the adapter. Going back finishes this screen and returns
 * to dev_TabActionActivity with the activities above it cleared.
 */
package com.jalvomex.videoeditor.imagetovideo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.jalvomex.videoeditor.imagetovideo.adapter.ImageListAdapter;
import com.jalvomex.videoeditor.imagetovideo.tabtool.dev_TabActionActivity;

import java.io.File;
import java.util.ArrayList;

public class dev_SnapImageListActivity extends Activity
{

    TextView headerText;
    GridView gridView;
    ImageListAdapter snapAdapter;
    /**
     * Null until the first load, then replaced by a new list on each load.
     */
    public static ArrayList imagePaths=null;
    /**
     * Request code for the image viewer. onActivityResult only calls the base method.
     */
    private static final int RESULT_FROM_SHARE_SNAPIMAGE = 99;
    ImageLoader imageLoader;

    private void initViews()
    {
        gridView=(GridView)findViewById(R.id.dev_lvVideoList);
        headerText=(TextView)findViewById(R.id.dev_tvHeader);
        Typeface typeFace=Typeface.createFromAsset(getAssets(), "milfcd.ttf");
        headerText.setTypeface(typeFace, Typeface.BOLD);
        headerText.setText("SNAP IMAGES");
    }

    /**
     * Same shared ImageLoader setup: memory and disk cache, RGB_565 bitmaps, weak-reference memory
     * cache and a 400 ms fade-in.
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

    /**
     * Collects the absolute paths of files whose names end in "jpg", in the order File.list gives,
     * which is not sorted. A missing folder leaves the list empty, and the grid still gets an
     * adapter. The suffix check is case-sensitive and has no dot: "a.JPG" is skipped, while
     * "a.jpg" and "photojpg" are kept.
     */
    private void loadSnapImages(String folderPath)
    {
        imagePaths=new ArrayList();
        File imgFolder=new File(folderPath);
        if(imgFolder.exists())
        {
            String[] filesName=imgFolder.list();
            for(String fileName:filesName)
            {
                File realFile = new File(folderPath+"/"+fileName);
                if(realFile.getName().endsWith("jpg"))
                {
                    imagePaths.add(realFile.getAbsolutePath());
                }
            }
        }

        // A new adapter on each load, given the loader configured in initImageLoader.
        snapAdapter=new ImageListAdapter(this,imageLoader);
        gridView.setAdapter(snapAdapter);
    }

    /**
     * Opens the viewer with the image path and the "listviewer" origin tag, expecting a result
     * under RESULT_FROM_SHARE_SNAPIMAGE.
     */
    public void openImageViewer(String imagePath)
    {
        Intent gifIntent=new Intent(this,dev_GifViewerActivity.class);
        gifIntent.putExtra("imgpath", imagePath);
        gifIntent.putExtra("fromactivity", "listviewer");
        startActivityForResult(gifIntent,RESULT_FROM_SHARE_SNAPIMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed()
    {
        // The base call finishes this screen first. The tab screen then starts with NEW_TASK and
        // CLEAR_TOP, which removes any activities above an existing instance of it in the task.
        super.onBackPressed();

        Intent intent=new Intent(this,dev_TabActionActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.dev_sanp_image_list);
        AdView mAdView = (AdView) findViewById(R.id.dev_adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        initImageLoader();
        initViews();

        Intent imagesIntent = getIntent();
        // The "projname" extra carries the folder path to scan.
        String filePath = imagesIntent.getStringExtra("projname");
        loadSnapImages(filePath);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Both caches of the shared loader are cleared when this screen is destroyed.
        if(imageLoader!=null)
        {
            imageLoader.clearDiscCache();
            imageLoader.clearMemoryCache();
        }
    }


}
