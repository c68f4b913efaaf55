/*
 * Shows a fast-scrolling grid of videos to pick one for editing, along with a banner ad and an
 * interstitial ad that is requested up front. onCreate sets up the views and the shared
 * ImageLoader, then posts loadVideosRunnable on handler with a 100 ms delay, so it runs after
 * onCreate has returned. Grid taps, interstitial events and the delayed runnable are each handled
 * by separate objects built with this activity. The interstitial's listener is removed in onPause
 * and on back press.
 */
package com.jalvomex.videoeditor.imagetovideo;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class dev_VideoListActivity extends android.support.v7.app.AppCompatActivity
{
    private Toolbar toolbar;
    GridView gridView;
    Context context;
    InterstitialAd interstitialAd;
    Handler handler=new Handler();
    Runnable loadVideosRunnable=new LoadVideosRunnable(this);
    ImageLoader imageLoader;
    private AdapterView.OnItemClickListener itemClickListener=new VideoItemClickListener(this);

    private void initViews()
    {
        gridView=(GridView)findViewById(R.id.dev_lvVideoList);
        toolbar=(Toolbar)findViewById(R.id.dev_my_awesome_toolbar2);
        // Title and icon are set only when the layout contains this toolbar.
        if (toolbar != null)
        {
            setSupportActionBar(toolbar);
            getSupportActionBar().setTitle("SELECT VIDEO FOR EDIT");
            getSupportActionBar().setIcon(R.drawable.ic_fab_star);
        }
        gridView.setFastScrollEnabled(true);
        gridView.setOnItemClickListener(itemClickListener);
    }

    /**
     * Shared ImageLoader setup: memory and disk cache, RGB_565 bitmaps, weak-reference memory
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

    @Override
    public void onBackPressed()
    {
        // Removing the listener keeps later ad events from reaching this activity once it
        // finishes.
        if(interstitialAd!=null)
            interstitialAd.setAdListener(null);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        finish();

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.dev_video_list_layout);
        AdView mAdView = (AdView) findViewById(R.id.dev_adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The interstitial is requested with the unit id from resources. Its listener is attached
        // after loadAd has been called.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.dev_full));
        AdRequest interstitialRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(interstitialRequest);
        interstitialAd.setAdListener(new InterstitialAdListener(this));
        initViews();
        // context is set after initViews but before the delayed runnable can run.
        context=this;
        initImageLoader();
        // The 100 ms delay lets onCreate finish before loadVideosRunnable runs.
        handler.postDelayed(loadVideosRunnable,100);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Clears the keep-screen-on flag set in onCreate.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if(imageLoader!=null)
        {
            imageLoader.clearDiscCache();
            imageLoader.clearMemoryCache();
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // The listener is dropped on every pause, and onResume does not attach it again.
        if(interstitialAd!=null)
            interstitialAd.setAdListener(null);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
