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
import android.widget.LinearLayout;

import com.jalvomex.videoeditor.imagetovideo.R;
import com.jalvomex.videoeditor.imagetovideo.dev_MergerCollageActivity;

import java.util.ArrayList;

/**
 * List of videos to merge. It reads and writes the shared dev_MergerCollageActivity.videoPaths
 * list, so any change made there shows up after notifyDataSetChanged.
 */
public class MergerListAdapter extends BaseAdapter
{
	private LayoutInflater inflater;
	ArrayList entries = new ArrayList();

	public MergerListAdapter(Context context) {
		this.inflater = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
	}

	/**
	 * The count and the items come straight from the shared path list, including any "add" entry.
	 */
	public int getCount() {
		return dev_MergerCollageActivity.videoPaths.size();
	}

	public Object getItem(int position) {
		return dev_MergerCollageActivity.videoPaths.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView,
			ViewGroup parent) {
		MergerRowHolder mholder;
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.dev_row_merger_list, null);
			mholder = new MergerRowHolder(this);
			mholder.thumb = ((ImageView) convertView
					.findViewById(R.id.dev_ivVideoThumb));
			mholder.deleteLayout = ((LinearLayout) convertView.findViewById(R.id.dev_llDelete));
			convertView.setTag(mholder);
		} else {
			mholder = (MergerRowHolder) convertView.getTag();
		}
		// Clears any bitmap a recycled row still carries from the row it showed before.
		mholder.thumb.setImageBitmap(null);

		// The "add" entry shows the add tile instead of a video thumbnail
		if (!((String) dev_MergerCollageActivity.videoPaths.get(position))
				.equalsIgnoreCase("add")) {
			// The frame is decoded on the calling thread on every bind. A null result leaves the tile
			// empty.
			Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(
					(String) dev_MergerCollageActivity.videoPaths.get(position), MediaStore.Video.Thumbnails.MINI_KIND);
			if (bitmap != null)
				mholder.thumb.setImageBitmap(bitmap);
			else
				mholder.thumb
						.setImageBitmap(null);
			mholder.deleteLayout.setVisibility(View.VISIBLE);
		} else {
			// The add tile gets no delete control, so it cannot be removed from the list.
			mholder.thumb.setImageResource(R.drawable.dev_add_merger_press);

			mholder.deleteLayout.setVisibility(View.GONE);
		}
		// A new listener is set on every bind, so a recycled row deletes its current position and
		// not the one it was inflated for.
		mholder.deleteLayout.setOnClickListener(new MergerDeleteListener(this, position));
		return convertView;
	}

}
