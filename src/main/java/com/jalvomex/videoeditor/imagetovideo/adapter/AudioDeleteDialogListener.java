package com.jalvomex.videoeditor.imagetovideo.adapter;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;

class AudioDeleteDialogListener implements DialogInterface.OnClickListener {
    private final int position;
    final AudioDeleteClickListener parent;

    AudioDeleteDialogListener(AudioDeleteClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            // "No" falls through to default and does nothing.
            case DialogInterface.BUTTON_POSITIVE:
                File audioPath = new File((String) this.parent.adapter.paths.get(this.position));
                // If the file is already gone or cannot be deleted, its path stays in the list, but
                // the list is refreshed either way.
                if (audioPath.exists() && audioPath.delete()) {
                    this.parent.adapter.paths.remove(this.position);
                    Toast.makeText(this.parent.adapter.context, "Audio Deleted Successfully", Toast.LENGTH_SHORT).show();
                }
                this.parent.adapter.notifyDataSetChanged();
                return;
            default:
                return;
        }
    }
}
