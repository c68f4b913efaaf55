/*
 * Keeps the trim selection in step with the range bar: each change rewrites both time labels and
 * stores left and right as the videoData start and end, which ExportClickListener reads for -ss
 * and the duration.
 */
package com.jalvomex.videoeditor.imagetovideo;

import com.jalvomex.videoeditor.imagetovideo.extrautils.RangeListener;

class TrimRangeListener implements RangeListener {

    final PlayerPreparedListener prepared;

    TrimRangeListener(PlayerPreparedListener prepared) {
        this.prepared = prepared;
    }

    @Override
    public void onRangeChanged(int left, int right) {
        // The preview jumps to the new left position only while thumb 1 is the selected one.
        if (prepared.activity.videoSeekBar.getSelectedThumb() == 1) {
            prepared.activity.videoView.seekTo(prepared.activity.videoSeekBar.getLeftProgress());
        }
        prepared.activity.leftSeekLabel.setText(dev_EditVideoActivity.formatTime(left, true));
        prepared.activity.rightSeekLabel.setText(dev_EditVideoActivity.formatTime(right, true));
        prepared.activity.videoData.setStart(left);
        prepared.activity.videoData.setEnd(right);
    }
}
