package com.jalvomex.videoeditor.imagetovideo.tabtool;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;

public class TabPagerAdapter extends FragmentStatePagerAdapter {


	Context context;
	CharSequence[] titles;
	int count;
	ImageLoader imageLoader;

	// Build a Constructor and assign the passed Values to appropriate values in
	// the class
	public TabPagerAdapter(FragmentManager fm, CharSequence[] titles, int count,
			Context context, ImageLoader imageLoader) {
		super(fm);

		this.titles = titles;
		this.count = count;
		this.context = context;
		this.imageLoader = imageLoader;
	}

	// This method return the fragment for the every position in the View Pager
	@Override
	public Fragment getItem(int position) {
		 // Creates a new fragment on each call: 0 gives videos, 1 gives audio, and every other
		 // position gives images.
		 if (position == 0) {
			return new VideoFragment(context, imageLoader);
		} else if (position == 1) {
			return new AudioFragment();
		} else {
			return new ImageFragment(context, imageLoader);

		}
	}

	// This method return the titles for the Tabs in the Tab Strip
	@Override
	public CharSequence getPageTitle(int position) {

		// position must be below titles.length, so the count passed in must not exceed it.
		return titles[position];
	}

	// This method return the Number of tabs for the tabs Strip

	@Override
	public int getCount() {
		// The page count comes from the constructor, not from titles.length.
		return count;
	}
}
