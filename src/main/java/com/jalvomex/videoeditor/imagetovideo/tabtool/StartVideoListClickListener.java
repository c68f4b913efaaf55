/*
 * Click handler that opens dev_VideoListActivity from the given activity with an explicit intent;
 * dev_TabActionActivity attaches it to its floating button.
 */
package com.jalvomex.videoeditor.imagetovideo.tabtool;

import android.content.Intent;
import android.view.View;

import com.jalvomex.videoeditor.imagetovideo.dev_VideoListActivity;

class StartVideoListClickListener implements View.OnClickListener {
	final dev_TabActionActivity activity;

	StartVideoListClickListener(dev_TabActionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,
				dev_VideoListActivity.class);
		activity.startActivity(intent);
	}
}
