/*
 * An ArrayAdapter that draws both the closed spinner item and each dropdown row in bold white by
 * restyling the view the superclass builds.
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

class WhiteTextAdapter extends ArrayAdapter {

    final dev_EditVideoActivity activity;

    WhiteTextAdapter(dev_EditVideoActivity activity, Context context, int resource, List objects) {
        super(context, resource, objects);
        this.activity = activity;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The cast below assumes the item resource's root view is a TextView; any other root view
        // throws ClassCastException.
        View view = super.getDropDownView(position, convertView, parent);

        ((TextView) view).setTextColor(Color.WHITE);
        ((TextView) view).setTypeface(Typeface.DEFAULT_BOLD);
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The same restyling applies to the closed item, so a recycled convertView gets white and
        // bold again each time.
        View v = super.getView(position, convertView, parent);

        ((TextView) v).setTextColor(Color.WHITE);
        ((TextView) v).setTypeface(Typeface.DEFAULT_BOLD);


        return v;
    }

}
