/*
 * Launches the screen for one editing command. The command name at the row's position becomes the
 * shared EditorState action, the target activity is picked from it, and the current EditorState
 * video path is passed along.
 */
package com.jalvomex.videoeditor.imagetovideo.adapter;

import android.content.Intent;
import android.view.View;

import com.jalvomex.videoeditor.imagetovideo.dev_EditVideoActivity;
import com.jalvomex.videoeditor.imagetovideo.dev_MergerCollageActivity;
import com.jalvomex.videoeditor.imagetovideo.dev_MyVideoViewActivity;
import com.jalvomex.videoeditor.imagetovideo.utils.EditorState;

class CommandClickListener implements View.OnClickListener {
    CommandClickListener(CommandListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    public void onClick(View view) {
        Intent intent;
        // Set before launching because FfmpegTask later reads EditorState.action to decide what
        // to do with the output.
        EditorState.action = adapter.commandNames[position];
        // Matches are exact and case-sensitive; every other name opens dev_EditVideoActivity.
        if (EditorState.action.equals("vmerger"))
          intent = new Intent(adapter.context, dev_MergerCollageActivity.class);
        else if (EditorState.action.equals("vsnapattime")) {
          intent = new Intent(adapter.context, dev_MyVideoViewActivity.class);
          // Snapshot-at-time and splitter open the same viewer and are told apart only by the
          // fromactivity extra.
          intent.putExtra("fromactivity", "editsanpactivity");
        }
        else if (EditorState.action.equals("vspilter")) {
          intent = new Intent(adapter.context, dev_MyVideoViewActivity.class);
          intent.putExtra("fromactivity", "editactivity");
        }
        else
          intent = new Intent(adapter.context, dev_EditVideoActivity.class);
        // Every branch forwards the same path.
        intent.putExtra("videopath", EditorState.videoPath);
        adapter.context.startActivity(intent);
    }
    final CommandListAdapter adapter;
    private final int position;
}
