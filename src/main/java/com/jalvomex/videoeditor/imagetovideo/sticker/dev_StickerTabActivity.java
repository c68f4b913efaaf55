/*
 * Hosts the sticker picker. It sets up the toolbar and the shared image loader, builds a two-page
 * StickerPagerAdapter from the smiley and birthday titles, attaches it to the sliding tab strip
 * and turns the tab titles white. returnStickerPath sends a chosen path back to the calling
 * activity, and onDestroy empties the loader's caches.
 */
package com.jalvomex.videoeditor.imagetovideo.sticker;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.jalvomex.videoeditor.imagetovideo.R;
import com.jalvomex.videoeditor.imagetovideo.tabtool.dev_PagerSlidingTabStrip;
import funn.first.ads.InterstitialLoader;

public class dev_StickerTabActivity extends android.support.v7.app.AppCompatActivity {
	
	ViewPager viewPager;
	StickerPagerAdapter pagerAdapter;
	Toolbar toolbar;
	
	dev_PagerSlidingTabStrip tabStrip;
	/**
	 * Must equal the number of entries in tabTitles, since the pager adapter reads titles by
	 * position.
	 */
	int pageCount = 2;
	ImageLoader imageLoader;
	Context context;
	
	private LinearLayout tabContainer;

	/**
	 * Configures the process-wide ImageLoader singleton. Bitmaps are cached in memory and on disk,
	 * decoded as RGB_565 (two bytes per pixel instead of four) and faded in over 400 ms. The
	 * memory cache is weak, so the garbage collector can reclaim its bitmaps.
	 */
	private void initImageLoader() {
		DisplayImageOptions opts = new DisplayImageOptions.Builder()
				.cacheInMemory().cacheOnDisc()
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(400)).build();

		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext()).memoryCache(new WeakMemoryCache()).defaultDisplayImageOptions(opts).build();
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(config);
	}
	
	/**
	 * Finishes the activity with RESULT_OK and the chosen sticker path under the "stickerpath"
	 * extra.
	 */
	public void returnStickerPath(String stickerPath) {
		Intent returnIntent = new Intent();
		returnIntent.putExtra("stickerpath", stickerPath);
		setResult(RESULT_OK, returnIntent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dev_stickertab_fragment_layout);
		InterstitialLoader.showInterstitial(this);
		this.context = this;
		
		toolbar = (Toolbar) findViewById(R.id.dev_my_awesome_toolbar);
		if (toolbar != null) {
			setSupportActionBar(toolbar);
		}
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		initImageLoader();
		viewPager = (ViewPager) findViewById(R.id.dev_viewpager);
		tabStrip = (dev_PagerSlidingTabStrip) findViewById(R.id.dev_tabs);
		initImageLoader();
		viewPager = (ViewPager) findViewById(R.id.dev_viewpager);
		pagerAdapter = new StickerPagerAdapter(getSupportFragmentManager(), tabTitles,
				pageCount, context, imageLoader);
		viewPager.setAdapter(pagerAdapter);
		
		// Give the PagerSlidingTabStrip the ViewPager
		tabStrip.setViewPager(viewPager);
		// The strip's first child holds one title view per tab, in page order.
		tabContainer = (LinearLayout) tabStrip.getChildAt(0);
		TextView singleTabTitle = (TextView) tabContainer.getChildAt(0);
		singleTabTitle.setTextColor(getResources()
				.getColor(android.R.color.white));
		tabStrip.setIndicatorColorResource(R.color.white);
		tabStrip.setDividerColor(getResources().getColor(
				android.R.color.transparent));
		// With pageCount 2 there is no child at index 2. The empty catch lets that case pass after
		// the second tab has already been colored.
		try {
			TextView singleTabTitle1 = (TextView) tabContainer.getChildAt(1);
			singleTabTitle1.setTextColor(getResources().getColor(
					android.R.color.white));
			TextView singleTabTitle2 = (TextView) tabContainer.getChildAt(2);
			singleTabTitle2.setTextColor(getResources().getColor(
					android.R.color.white));
		} catch (Exception e) {
		}
	}

	/**
	 * Tab labels in page order: index 0 is smiley and index 1 is birthday, matching
	 * StickerPagerAdapter.getItem.
	 */
	CharSequence tabTitles[]={"SMILEY","BIRTHDAY"};
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the singleton's disk and memory caches when the activity is destroyed, so cached
		// sticker bitmaps do not outlive the picker.
		if (imageLoader != null) {
			imageLoader.clearDiscCache();
			imageLoader.clearMemoryCache();
		}
	}
}
