package com.jalvomex.videoeditor.imagetovideo.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.jalvomex.videoeditor.imagetovideo.R;

import java.util.ArrayList;

public class FolderImageListAdapter extends BaseAdapter {

    Context context;
    DisplayImageOptions displayOptions;
    ImageLoader imageLoader;
    LayoutInflater inflater;
    /**
     * Filled once in the constructor from a copy of the caller's list. The delete dialog removes
     * entries from it in place.
     */
    ArrayList paths = new ArrayList();

    public FolderImageListAdapter(Context context, ImageLoader imageLoader, ArrayList arrayList) {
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

    /**
     * Ids equal positions and shift after a deletion.
     */
    public long getItemId(int i) {
        return (long) i;
    }

    public View getView(int position, View view, ViewGroup viewGroup) {
        ImageRowHolder viewImageRowHolder;
        if (view == null) {
            View inflate = inflater.inflate(R.layout.dev_row_img_listadapter, null);
            ImageRowHolder imageRowHolder = new ImageRowHolder(this);
            imageRowHolder.thumb = (ImageView) inflate.findViewById(R.id.dev_ivVideoThumb);
            imageRowHolder.deleteButton = (Button) inflate.findViewById(R.id.dev_btnDelete);
            inflate.setTag(imageRowHolder);
            view = inflate;
            viewImageRowHolder = imageRowHolder;
        } else {
            viewImageRowHolder = (ImageRowHolder) view.getTag();
        }
        // Set visible on every bind because a recycled row keeps whatever visibility it last had.
        viewImageRowHolder.deleteButton.setVisibility(View.VISIBLE);
        // The options are rebuilt on each bind. R.color.trans is shown while loading and for an
        // empty URI, results are cached in memory and on disc, decoding subsamples by powers of
        // two into ARGB_8888, and loading starts after a 100 ms delay.
        displayOptions = new DisplayImageOptions.Builder().showStubImage(R.color.trans).showImageForEmptyUri(R.color.trans).cacheInMemory().cacheOnDisc().imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).bitmapConfig(Bitmap.Config.ARGB_8888).delayBeforeLoading(100).displayer(new SimpleBitmapDisplayer()).build();
        imageLoader.displayImage(Uri.parse("file://" + this.paths.get(position)).toString(), viewImageRowHolder.thumb, displayOptions);
        // Both listeners are replaced on each bind so a recycled row acts on its current position.
        viewImageRowHolder.thumb.setOnClickListener(new ImageOpenListener(this, position));
        viewImageRowHolder.deleteButton.setOnClickListener(new ImageDeleteClickListener(this, position));
        return view;
    }
}
