/*
 * Adapter over the shared static image path list of dev_SnapImageListActivity, so its count and
 * items follow that list at each call. Each row reuses a holder kept in the row tag and loads its
 * thumbnail asynchronously through Universal Image Loader. Taps go to ImageItemClickListener with
 * the row position.
 */
package com.jalvomex.videoeditor.imagetovideo.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.jalvomex.videoeditor.imagetovideo.R;
import com.jalvomex.videoeditor.imagetovideo.dev_SnapImageListActivity;

public class ImageListAdapter extends BaseAdapter {
    public ImageListAdapter(Context context, ImageLoader imageLoader) {
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.imageLoader = imageLoader;
        this.context = context;
    }
    public int getCount() {
        return dev_SnapImageListActivity.imagePaths.size();
    }
    public Object getItem(int i) {
        return dev_SnapImageListActivity.imagePaths.get(i);
    }
    public long getItemId(int i) {
        return (long)i;
    }
    public View getView(int position, View view, ViewGroup viewgroup) {
        System.out.println("~~~~~~~~~~~~~~~~~No perfect method in ImageListAdapter Class ~~~~~~~~~~~~~~~~~~~~~~~~~~~");
        ImageHolder imageHolder;
        if (view == null) {
            view = inflater.inflate(R.layout.dev_row_img_listadapter, null);
            imageHolder = new ImageHolder(this);
            imageHolder.thumb = (ImageView)view.findViewById(R.id.dev_ivVideoThumb);
            view.setTag(imageHolder);
        } else {
            imageHolder = (ImageHolder)view.getTag();
        }
        // Options: a transparent placeholder while loading and for an empty URI, memory and disk
        // caching, downsampling by powers of two, full ARGB_8888 colour, and a 100 ms delay before
        // each load.
        displayOptions = new DisplayImageOptions.Builder().showStubImage(R.color.trans).showImageForEmptyUri(R.color.trans).cacheInMemory().cacheOnDisc().imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).bitmapConfig(android.graphics.Bitmap.Config.ARGB_8888).delayBeforeLoading(100).displayer(new SimpleBitmapDisplayer()).build();
        imageLoader.displayImage(Uri.parse("file://" + dev_SnapImageListActivity.imagePaths.get(position)).toString(), imageHolder.thumb, displayOptions);
        // A fresh listener on each bind keeps the recycled thumbnail tied to the current position.
        imageHolder.thumb.setOnClickListener(new ImageItemClickListener(this, position));
        return view;
    }
    Context context;
    DisplayImageOptions displayOptions;
    LayoutInflater inflater;
    ImageLoader imageLoader;
}
