/*
 * Hosts three tabs (videos, audios, images) in a ViewPager under a sliding tab strip, with a
 * banner ad, an interstitial ad and a floating button that opens the video list. onCreate sets up
 * the ads, then the shared image loader, then the pager and strip, and last styles the tab titles.
 * AdLoadedListener shows the interstitial once it loads; the listener is removed on pause and on
 * back press, so a load finishing afterwards shows nothing. onDestroy empties the image loader's
 * caches.
 */
package com.jalvomex.videoeditor.imagetovideo.tabtool;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.jalvomex.videoeditor.imagetovideo.R;
import com.jalvomex.videoeditor.imagetovideo.floataction.dev_FloatingActionButton;

public class dev_TabActionActivity extends android.support.v7.app.AppCompatActivity {

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if(interstitialAd!=null)
		interstitialAd.setAdListener(null);
	}

	// fields
	dev_PagerSlidingTabStrip tabStrip;
	ViewPager viewPager;
	TabPagerAdapter pagerAdapter;
	LinearLayout tabContainer;

	Context context;

	// number of tabs to make
	int tabCount = 3;

	// Image-Loader
	ImageLoader imageLoader;

	SharedPreferences prefs;

	/**
	 * Image loader configuration method of ImageLoader
	 */

	private void initImageLoader() {
		// Images are cached in memory and on disk and decoded as RGB_565, which takes 2 bytes per
		// pixel instead of 4, and appear with a 400 ms fade-in.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory().cacheOnDisc().bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(400)).build();

		// The memory cache holds weak references, so cached bitmaps can be reclaimed under memory
		// pressure.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext()).memoryCache(new WeakMemoryCache())
				.defaultDisplayImageOptions(options).build();

		// init configures the library's single shared instance, the same object the fragments'
		// no-argument constructors get from ImageLoader.getInstance().
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(config);

	}

	Toolbar toolbar;

	// titles of tabs
	CharSequence titles[] = { "VIDEOS", "AUDIOS", "IMAGES" };

	dev_FloatingActionButton fab;

	InterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.dev_tab_fragment_layout);
		prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);

		/* Ad Mob initialization */
		AdView mAdView = (AdView) findViewById(R.id.dev_adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		// Prepare the Interstitial Ad
		interstitialAd = new InterstitialAd(this);
		// Insert the Ad Unit ID
		interstitialAd.setAdUnitId(getString(R.string.dev_full));
		AdRequest interstitialAdRequest = new AdRequest.Builder().build();

		interstitialAd.loadAd(interstitialAdRequest);

		// Load results arrive later on the main thread, so setting the listener after loadAd still
		// catches onAdLoaded.
		interstitialAd.setAdListener(new AdLoadedListener(this));
		context = this;
		toolbar = (Toolbar) findViewById(R.id.dev_my_awesome_toolbar);
		if (toolbar != null) {
			setSupportActionBar(toolbar);
		}

		// initializing image loader
		initImageLoader();

		// assigning ViewPager View and setting the adapter
		viewPager = (ViewPager) findViewById(R.id.dev_viewpager);

		tabStrip = (dev_PagerSlidingTabStrip) findViewById(R.id.dev_tabs);
		// tabCount must not exceed titles.length, because getPageTitle indexes titles by position;
		// positions past 1 become image tabs.
		pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), titles,
				tabCount, context, imageLoader);
		viewPager.setAdapter(pagerAdapter);

		// Assigning the Sliding Tab Layout View
		tabStrip.setViewPager(viewPager);

		fab = (dev_FloatingActionButton) findViewById(R.id.dev_btnFloat);

		// Floating Button Action
		fab.setOnClickListener(fabClickListener);

		// all static initialization
		tabContainer = (LinearLayout) tabStrip.getChildAt(0);
		// The strip's first child is the row of tab views, each a TextView; the first tab's title
		// is made white here.
		TextView tabs_tv_text = (TextView) tabContainer.getChildAt(0);
		tabs_tv_text.setTextColor(getResources()
				.getColor(android.R.color.white));
		tabStrip.setIndicatorColorResource(R.color.white);
		tabStrip
				.setDividerColor(getResources().getColor(android.R.color.transparent));
		// With three tabs, getChildAt(3) returns null and its setTextColor call throws; the empty
		// catch ends styling there, after tabs 1 and 2 are already white.
		try {
			tabs_tv_text = (TextView) tabContainer.getChildAt(1);
			tabs_tv_text.setTextColor(getResources()
					.getColor(android.R.color.white));
			tabs_tv_text = (TextView) tabContainer.getChildAt(2);
			tabs_tv_text.setTextColor(getResources()
					.getColor(android.R.color.white));
			tabs_tv_text = (TextView) tabContainer.getChildAt(3);
			tabs_tv_text.setTextColor(getResources()
					.getColor(android.R.color.white));
		} catch (Exception e) {

		}
	}

	// used to navigate our application from one activity to another
	View.OnClickListener fabClickListener = new StartVideoListClickListener(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (imageLoader != null) {
			imageLoader.clearDiscCache();
			imageLoader.clearMemoryCache();
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		if(interstitialAd!=null)
		interstitialAd.setAdListener(null);
	}

}
