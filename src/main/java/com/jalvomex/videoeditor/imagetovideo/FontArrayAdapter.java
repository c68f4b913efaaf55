/*
 * Supplies rows for a drop-down list of fonts, styling each row and, except at position 0, drawing
 * it in the typeface loaded from assets at font/<position>.ttf. Drop-down rows are large, black
 * and centred, while the selected view is white and left-aligned. The owning
 * dev_WaterMarkTextEditorActivity provides the assets.
 */
package com.jalvomex.videoeditor.imagetovideo;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

// array adapter showing font names in their own typefaces
class FontArrayAdapter extends ArrayAdapter {
	final dev_WaterMarkTextEditorActivity activity;

	@Override
	@SuppressLint({ "ResourceAsColor" })
	public View getDropDownView(int pos, View v, ViewGroup p) {

		View row = super.getDropDownView(pos, v, p);

		((TextView) row).setTextSize(25);
		((TextView) row).setTextColor(Color.BLACK);

		((TextView) row).setGravity(Gravity.CENTER);

		// Position 0 keeps the default typeface, while position 2, for example, loads font/2.ttf,
		// so the asset files must be numbered to match the item order.
		if (pos != 0) {
			Typeface tf = Typeface.createFromAsset(activity.getAssets(), "font/"
					+ pos + ".ttf");
			((TextView) row).setTypeface(tf);
		}
		return row;
	}

	@Override
	@SuppressLint({ "NewApi" })
	@TargetApi(11)
	public View getView(int pos, View cnvtView, ViewGroup prnt) {
		View v = super.getView(pos, cnvtView, prnt);
		((TextView) v).setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		((TextView) v).setTextColor(Color.WHITE);
		((TextView) v).setTextSize(20);

		if (pos != 0) {
			Typeface tf = Typeface.createFromAsset(activity.getAssets(), "font/"
					+ pos + ".ttf");
			((TextView) v).setTypeface(tf);
		}
		v.setVisibility(View.GONE);
		return v;
	}

	FontArrayAdapter(dev_WaterMarkTextEditorActivity activity, Context cntxt,
			int txtVwRsrcId, Object[] items) {
		super(cntxt, txtVwRsrcId, items);
		this.activity = activity;
	}
}
