/*
 * Forwards a click on another view to the activity's spinner, opening its selection as if the
 * spinner itself were tapped.
 */
package com.jalvomex.videoeditor.imagetovideo;

import android.view.View;

class SpinnerClickListener implements View.OnClickListener {
    final dev_MyVideoViewActivity activity;

    SpinnerClickListener(dev_MyVideoViewActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.spinner.performClick();
    }
}
