/*
 * Forwards any click on the view it is attached to into a click on the activity's
 * waterInputSpinner.
 */
package com.jalvomex.videoeditor.imagetovideo;

import android.view.View;

/**
 * Opens the spinner's dropdown
 */
class EditSpinnerClickListener implements View.OnClickListener {

    final dev_EditVideoActivity activity;

    EditSpinnerClickListener(dev_EditVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.waterInputSpinner.performClick();
    }

}
