package com.jalvomex.videoeditor.imagetovideo;

import android.view.View;
import android.widget.AdapterView;

class SpinnerSelectListener implements AdapterView.OnItemSelectedListener {
    SpinnerSelectListener(dev_MyVideoViewActivity dev_myvideoviewactivity) {
        super();
        activity = dev_myvideoviewactivity;
    }
    /**
     * The selected label is kept in splitCount. Only "custom", matched ignoring case, opens the
     * split dialog and shows the extra layout.
     */
    public void onItemSelected(AdapterView adapterview, View view, int i, long l) {
        activity.splitCount = activity.spinner.getItemAtPosition(i).toString();
        if (activity.splitCount.equalsIgnoreCase("custom")) {
            activity.showSplitDialog(i);
            activity.spinnerLayout.setVisibility(View.VISIBLE);
        } else {
            activity.spinnerLayout.setVisibility(View.GONE);
        }
    }
    public void onNothingSelected(AdapterView adapterview) {
    }
    final dev_MyVideoViewActivity activity;
}
