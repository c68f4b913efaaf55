/*
 * List adapter whose rows, both the closed view and each drop-down entry, are the superclass's
 * rows recoloured to white bold text. Both overrides cast the row to TextView, so the layout
 * resource passed in must inflate a TextView as its root, or the cast throws ClassCastException.
 */
package com.jalvomex.videoeditor.imagetovideo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

class ColoredArrayAdapter extends ArrayAdapter {
    ColoredArrayAdapter(dev_MyVideoViewActivity activity, Context context, int resource, List list) {
        super(context, resource, list);
        this.activity = activity;
    }
    @SuppressLint({"ResourceAsColor"})
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Styling is reapplied on every call because recycled rows come back through convertView.
        View row = super.getDropDownView(position, convertView, parent);
        ((TextView)row).setTextColor(Color.WHITE);
        ((TextView)row).setTypeface(Typeface.DEFAULT_BOLD);
        return row;
    }
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        ((TextView)row).setTextColor(Color.WHITE);
        ((TextView)row).setTypeface(Typeface.DEFAULT_BOLD);
        return row;
    }
    final dev_MyVideoViewActivity activity;
}
