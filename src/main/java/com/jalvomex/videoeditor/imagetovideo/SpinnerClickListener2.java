package com.jalvomex.videoeditor.imagetovideo;

import android.view.View;

/**
 * Opens the spinner's dropdown
 */
class SpinnerClickListener2 implements View.OnClickListener {

    final dev_EditVideoActivity activity;

    SpinnerClickListener2(dev_EditVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Lets another view open the spinner's dropdown, as if the spinner itself had been tapped.
        activity.waterInputSpinner.performClick();
    }

}
