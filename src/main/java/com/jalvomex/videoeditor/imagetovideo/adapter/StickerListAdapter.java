/*
 * Shows sticker images from a copied list of file paths. Each image is loaded into its row's
 * thumbnail by the supplied Universal Image Loader with the loader's default options. A tap on a
 * thumbnail goes to a StickerItemClickListener built with this adapter and the row's position.
 * Rows are recycled through a ThumbnailHolder kept in the view tag.
 */
package com.jalvomex.videoeditor.imagetovideo.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalvomex.videoeditor.imagetovideo.R;

import java.util.ArrayList;

public class StickerListAdapter extends BaseAdapter {

    Context context;
    ImageLoader imageLoader;
    LayoutInflater inflater;
    /**
     * Copied from the constructor argument, so later changes to the caller's list are not seen.
     */
    ArrayList paths = new ArrayList();

    public StickerListAdapter(Context context, ImageLoader imageLoader, ArrayList arrayList) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.imageLoader = imageLoader;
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
        return (long) i;
    }

    public View getView(int position, View view, ViewGroup viewGroup) {
        ThumbnailHolder viewThumbnailHolder;
        // Only a fresh row is inflated; recycled rows reuse the holder from their tag.
        if (view == null) {
            View inflate = inflater.inflate(R.layout.dev_row_sticker_listadapter, null);
            ThumbnailHolder thumbnailHolder = new ThumbnailHolder(this);
            thumbnailHolder.thumbnail = (ImageView) inflate.findViewById(R.id.dev_ivVideoThumb);
            inflate.setTag(thumbnailHolder);
            view = inflate;
            viewThumbnailHolder = thumbnailHolder;
        } else {
            viewThumbnailHolder = (ThumbnailHolder) view.getTag();
        }
        imageLoader.displayImage(Uri.parse("file://" + this.paths.get(position)).toString(), viewThumbnailHolder.thumbnail);
        // Replaced on each bind so a recycled row reports its current position.
        viewThumbnailHolder.thumbnail.setOnClickListener(new StickerItemClickListener(this, position));
        return view;
    }
}
