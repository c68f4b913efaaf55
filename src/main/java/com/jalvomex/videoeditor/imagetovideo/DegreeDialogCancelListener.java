/*
 * Restores the activity's split choice when a dialog is cancelled: spinner back to its first
 * entry, splitCount back to "2", and the spinner layout hidden.
 */
package com.jalvomex.videoeditor.imagetovideo;

import android.content.DialogInterface;
import android.view.View;

class DegreeDialogCancelListener implements DialogInterface.OnCancelListener {
    final dev_MyVideoViewActivity activity;

    DegreeDialogCancelListener(dev_MyVideoViewActivity activity) {
        this.activity = activity;
    }

    public void onCancel(DialogInterface dialog) {
        this.activity.spinner.setSelection(0);
        this.activity.splitCount = "2";
        this.activity.spinnerLayout.setVisibility(View.GONE);

    }
}
