/*
 * Keeps dev_PagerSlidingTabStrip in step with its ViewPager: scrolling stores the position and
 * offset on the strip, scrolls the tab row and redraws it, and each event is then passed to the
 * strip's delegate listener.
 */
package com.jalvomex.videoeditor.imagetovideo.tabtool;

import android.support.v4.view.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {

	final dev_PagerSlidingTabStrip strip;

	TabPageChangeListener(dev_PagerSlidingTabStrip strip) {
		this.strip = strip;
	}

	/**
	 * Each callback is forwarded to strip.delegatePageListener when one is set.
	 */
	@Override
	public void onPageSelected(int position) {
		if (strip.delegatePageListener != null) {
			strip.delegatePageListener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		strip.currentPosition = position;
		strip.currentPositionOffset = positionOffset;
		// The pixel offset is the fraction times the current tab's width, e.g. 0.5 over a 200px
		// tab gives 100.
		strip.scrollToChild(position, (int) (positionOffset * strip.tabsContainer.getChildAt(position)
				.getWidth()));
		strip.invalidate();
		if (strip.delegatePageListener != null) {
			strip.delegatePageListener.onPageScrolled(position, positionOffset,
					positionOffsetPixels);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			// At rest, realigns the row to the selected page with no offset.
			strip.scrollToChild(strip.pager.getCurrentItem(), 0);
		}
		if (strip.delegatePageListener != null) {
			strip.delegatePageListener.onPageScrollStateChanged(state);
		}
	}
}
