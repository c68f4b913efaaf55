/*
 * Click handler for one tab of dev_PagerSlidingTabStrip that switches the strip's pager to the
 * page at the tab's fixed index.
 */
package com.jalvomex.videoeditor.imagetovideo.tabtool;

import android.view.View;

class TabClickListener implements View.OnClickListener {

	final dev_PagerSlidingTabStrip strip;
	private final int index;

	TabClickListener(dev_PagerSlidingTabStrip strip, int index) {
		this.strip = strip;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		strip.pager.setCurrentItem(index);
	}
}
