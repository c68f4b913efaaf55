package com.jalvomex.videoeditor.imagetovideo.tabtool;

/**
 * Provides an indicator color for each page
 */
public interface IndicatorColorProvider {

	/**
	 * Should return an int color for a given tab position
	 * 
	 * @param position
	 *            The index of the page in the view pager
	 * @return an int corresponding to a color
	 */
	public int colorForPosition(int position);

}
