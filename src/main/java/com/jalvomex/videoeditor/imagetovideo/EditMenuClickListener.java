/*
 * Starts a picker for a result from dev_EditVideoActivity, chosen by EditorState.action: an image
 * chooser for "vwatermark", the text watermark editor for "vtextmark", and the sticker tabs for
 * any other value.
 */
package com.jalvomex.videoeditor.imagetovideo;

import android.content.Intent;
import android.view.View;

import com.jalvomex.videoeditor.imagetovideo.sticker.dev_StickerTabActivity;
import com.jalvomex.videoeditor.imagetovideo.utils.EditorState;

//this menu will give option for adding watermarks
class EditMenuClickListener implements View.OnClickListener {
	final dev_EditVideoActivity activity;

	@Override
	public void onClick(View v) {
		if (EditorState.action.equals("vwatermark")) {
			Intent pickIntent = new Intent(Intent.ACTION_PICK);
			pickIntent.setType("image/*");
			// Each branch passes its own request code (99, 98, 97), so a returned result can be
			// matched to the picker that produced it.
			activity.startActivityForResult(Intent.createChooser(pickIntent,
					"Pick Photo"), 99);
		} else if (EditorState.action.equals("vtextmark")) {
			Intent textWaterIntent = new Intent(activity.context,
					dev_WaterMarkTextEditorActivity.class);
			activity.startActivityForResult(textWaterIntent, 98);
		} else {
			Intent stickerIntent = new Intent(activity.context,
					dev_StickerTabActivity.class);
			activity.startActivityForResult(stickerIntent, 97);
		}
	}

	EditMenuClickListener(dev_EditVideoActivity activity) {
		this.activity = activity;
	}
}
