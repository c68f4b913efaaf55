/*
 * Feeds the sticker tabs to a ViewPager: position 0 gives the smiley page and every other position
 * the birthday page. Each fragment receives the context and image loader passed in here. Titles
 * are looked up by position, so count must not exceed the titles array length.
 */
package com.jalvomex.videoeditor.imagetovideo.sticker;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;

public class StickerPagerAdapter extends FragmentStatePagerAdapter {

	Context context;
	CharSequence[] titles;
	int count;
	ImageLoader imageLoader;

	public StickerPagerAdapter(FragmentManager fm, CharSequence[] titles,
			int count, Context context, ImageLoader imageLoader) {
		super(fm);
		this.titles = titles;
		this.count = count;
		this.context = context;
		this.imageLoader = imageLoader;

	}

	@Override
	public Fragment getItem(int position) {
		if (position == 0) {
			return new SmileyStickerFragment(context, imageLoader);
		} else {
			return new BirthdayStickerFragment(context, imageLoader);
		}
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}

	@Override
	public int getCount() {
		return count;
	}
}
