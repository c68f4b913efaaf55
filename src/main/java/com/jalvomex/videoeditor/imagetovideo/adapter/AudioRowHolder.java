/*
 * Keeps the views of one audio row, found once at inflation, so that AudioListAdapter.getView can
 * rebind a recycled row without searching again.
 */
package com.jalvomex.videoeditor.imagetovideo.adapter;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

class AudioRowHolder {
    Button deleteButton;
    LinearLayout audioLayout;
    Button playButton;
    Button shareButton;
    TextView titleView;
    final AudioListAdapter adapter;

    AudioRowHolder(AudioListAdapter adapter) {
        this.adapter = adapter;
    }
}
