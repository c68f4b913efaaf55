package com.jalvomex.videoeditor.imagetovideo.tabtool;

import android.support.v4.view.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {

	final dev_PagerSlidingTabStrip strip;

	TabPageChangeListener(dev_PagerSlidingTabStrip strip) {
		this.strip = strip;
	}

	/**
	 * Each callback is forwarded to strip.a only when strip.a is non-null.
	 */
	@Override
	public void onPageSelected(int arg0) {
		if (strip.a != null) {
			strip.a.onPageSelected(arg0);
		}
	}

	/**
	 * The position and offset are stored on the strip before invalidate() so the redraw uses them.
	 * The offset is scaled by the width of the child at position; for example, 0.5 of a 200-pixel
	 * child gives 100.
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		strip.i = position;
		strip.j = positionOffset;
		strip.b(position, (int) (positionOffset * strip.f.getChildAt(position)
				.getWidth()));
		strip.invalidate();
		if (strip.a != null) {
			strip.a.onPageScrolled(position, positionOffset,
					positionOffsetPixels);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// 0 is the idle scroll state
		if (state == 0) {
			strip.b(strip.g.getCurrentItem(), 0);
		}
		if (strip.a != null) {
			strip.a.onPageScrollStateChanged(state);
		}
	}
}
