package com.jalvomex.videoeditor.imagetovideo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Spinner adapter that draws both the closed item and the drop-down rows in bold white. Both
 * overrides cast the row to TextView, so the row layout must be a TextView.
 */
class ColoredArrayAdapter extends ArrayAdapter {
    ColoredArrayAdapter(dev_MyVideoViewActivity dev_myvideoviewactivity, Context context, int i, List list) {
        super(context, i, list);
        activity = dev_myvideoviewactivity;
    }
    @SuppressLint({"ResourceAsColor"})
    public View getDropDownView(int i, View view, ViewGroup viewgroup) {
        // -1 as an ARGB int is 0xFFFFFFFF, opaque white.
        View view1 = super.getDropDownView(i, view, viewgroup);
        ((TextView)view1).setTextColor(-1);
        ((TextView)view1).setTypeface(Typeface.DEFAULT_BOLD);
        return view1;
    }
    public View getView(int i, View view, ViewGroup viewgroup) {
        View view1 = super.getView(i, view, viewgroup);
        ((TextView)view1).setTextColor(-1);
        ((TextView)view1).setTypeface(Typeface.DEFAULT_BOLD);
        return view1;
    }
    final dev_MyVideoViewActivity activity;
}
