/*
 * Click handler bound to one row index: on click it looks up that row's path in the adapter and
 * offers it as an EXTRA_STREAM in a send intent shown through a chooser.
 */
package com.jalvomex.videoeditor.imagetovideo.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Shares one row's audio file through the system chooser.
 */
class AudioShareClickListener implements View.OnClickListener {
    private final int position;
    final AudioListAdapter adapter;

    AudioShareClickListener(AudioListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        // The index is fixed when the row is bound, and get throws if paths has since shrunk below
        // it.
        String audioPath = (String) this.adapter.paths.get(this.position);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("audio/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///" + audioPath));
        this.adapter.context.startActivity(Intent.createChooser(intent, "Share Audio"));
    }
}
