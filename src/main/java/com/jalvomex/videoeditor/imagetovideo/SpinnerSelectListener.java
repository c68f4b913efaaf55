/*
 * Stores the chosen split count text on the activity. Choosing "custom", in any case, opens the
 * split dialog for that position and shows the custom row, while any other choice hides that row.
 */
package com.jalvomex.videoeditor.imagetovideo;

import android.view.View;
import android.widget.AdapterView;

class SpinnerSelectListener implements AdapterView.OnItemSelectedListener {
    SpinnerSelectListener(dev_MyVideoViewActivity activity) {
        this.activity = activity;
    }
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        activity.splitCount = activity.spinner.getItemAtPosition(position).toString();
        if (activity.splitCount.equalsIgnoreCase("custom")) {
            activity.showSplitDialog(position);
            activity.spinnerLayout.setVisibility(View.VISIBLE);
        } else {
            activity.spinnerLayout.setVisibility(View.GONE);
        }
    }
    /**
     * No selection leaves the stored count unchanged.
     */
    public void onNothingSelected(AdapterView parent) {
    }
    final dev_MyVideoViewActivity activity;
}
