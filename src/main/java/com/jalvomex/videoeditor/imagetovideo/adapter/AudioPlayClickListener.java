package com.jalvomex.videoeditor.imagetovideo.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

/**
 * Plays one row's audio file in the system player. Serves both the row and its play button.
 */
class AudioPlayClickListener implements View.OnClickListener {
    private final int position;
    final AudioListAdapter adapter;

    AudioPlayClickListener(AudioListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        File audioFile = new File((String) this.adapter.paths.get(this.position));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(audioFile), "audio/*");
        this.adapter.context.startActivity(intent);
    }
}
