/*
 * Adapter over the shared static clip path list of dev_VideoSpilterListActivity, so its count and
 * items follow that list at each call. Each row reuses a holder from its tag and shows a micro
 * thumbnail decoded from the clip. Tapping the thumbnail opens the clip in the viewer.
 */
package com.jalvomex.videoeditor.imagetovideo.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalvomex.videoeditor.imagetovideo.R;
import com.jalvomex.videoeditor.imagetovideo.dev_VideoSpilterListActivity;

public class VideoSplitAdapter extends BaseAdapter {
    public VideoSplitAdapter(Context context) {
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
    }
    public int getCount() {
        return dev_VideoSpilterListActivity.videoPaths.size();
    }
    public Object getItem(int i) {
        return dev_VideoSpilterListActivity.videoPaths.get(i);
    }
    public long getItemId(int i) {
        return (long)i;
    }
    public View getView(int position, View view, ViewGroup viewgroup) {
        VideoThumbHolder videoThumbHolder;
        if (view == null) {
            view = inflater.inflate(R.layout.dev_row_img_listadapter, null);
            videoThumbHolder = new VideoThumbHolder(this);
            videoThumbHolder.thumbnail = (ImageView)view.findViewById(R.id.dev_ivVideoThumb);
            view.setTag(videoThumbHolder);
        } else {
            videoThumbHolder = (VideoThumbHolder)view.getTag();
        }
        // Decoding runs on the calling thread each time a row is bound, and it returns null when
        // no frame can be read.
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail((String)dev_VideoSpilterListActivity.videoPaths.get(position), MediaStore.Video.Thumbnails.MICRO_KIND);
        // Only a decoded frame replaces the current image.
        if (bitmap != null)
          videoThumbHolder.thumbnail.setImageBitmap(bitmap);
        // A new listener on each bind ties the recycled view to its current position.
        videoThumbHolder.thumbnail.setOnClickListener(new VideoItemClickListener(this, position));
        return view;
    }
    Context context;
    LayoutInflater inflater;
}
