/*
 * Backs a ListView of audio files from a list of path strings. Each row shows the file's name and
 * gets play, share and delete listeners tied to its position. The adapter keeps its own copy of
 * the paths, and the delete dialog edits that copy directly before calling notifyDataSetChanged.
 * Rows are recycled through an AudioRowHolder kept as the view tag, so only new rows are inflated
 * and looked up.
 */
package com.jalvomex.videoeditor.imagetovideo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvomex.videoeditor.imagetovideo.R;

import java.io.File;
import java.util.ArrayList;

public class AudioListAdapter extends BaseAdapter {

    ArrayList paths;
    android.content.Context context;
    LayoutInflater inflater;

    public AudioListAdapter(android.content.Context context, ArrayList arrayList) {
        // A fresh list is filled from arrayList, so removals made by the delete dialog never touch
        // the caller's list, and later changes to the caller's list are not seen here.
        this.paths = new ArrayList();
        this.inflater = (LayoutInflater) context.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
        this.paths.addAll(arrayList);
        this.context = context;
    }

    public int getCount() {
        return this.paths.size();
    }

    public Object getItem(int i) {
        return this.paths.get(i);
    }

    public long getItemId(int i) {
        // Ids are just positions, so they shift down by one for every row after a deleted entry.
        return (long) i;
    }

    public View getView(final int position, View view, ViewGroup viewGroup) {
        AudioRowHolder viewAudioRowHolder;
        // A recycled row already holds its views in the tag, so only a new row pays for inflation
        // and findViewById.
        if (view == null) {
            view = inflater.inflate(R.layout.dev_row_audiolist_adapter, null);
            AudioRowHolder audioRowHolder = new AudioRowHolder(this);
            audioRowHolder.titleView = (TextView) view.findViewById(R.id.dev_tvAudioTitle);
            audioRowHolder.audioLayout = (LinearLayout) view.findViewById(R.id.dev_llAudio);
            audioRowHolder.playButton = (Button) view.findViewById(R.id.dev_btnPlay);
            audioRowHolder.shareButton = (Button) view.findViewById(R.id.dev_btnShare);
            audioRowHolder.deleteButton = (Button) view.findViewById(R.id.dev_btnDelete);
            view.setTag(audioRowHolder);
            viewAudioRowHolder = audioRowHolder;
        } else {
            viewAudioRowHolder = (AudioRowHolder) view.getTag();
        }
        // The name comes from the path alone, so for /sdcard/a/song.mp3 the title is song.mp3.
        File file = new File((String) paths.get(position));
        viewAudioRowHolder.titleView.setText(file.getName());
        // Listeners are replaced on every bind so that a recycled row points at its current
        // position. The play button and the whole row get the same kind of listener.
        viewAudioRowHolder.playButton.setOnClickListener(new AudioPlayClickListener(this, position));
        viewAudioRowHolder.audioLayout.setOnClickListener(new AudioPlayClickListener(this, position));
        viewAudioRowHolder.shareButton.setOnClickListener(new AudioShareClickListener(this, position));
        viewAudioRowHolder.deleteButton.setOnClickListener(new AudioDeleteClickListener(this, position));
        return view;
    }
}
