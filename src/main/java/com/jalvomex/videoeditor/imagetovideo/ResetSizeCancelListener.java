/*
 * When its dialog is cancelled, puts the watermark image back to the first spinner item and 100 by
 * 100 pixels at the top-left corner, and hides the size spinner layout.
 */
package com.jalvomex.videoeditor.imagetovideo;

import android.content.DialogInterface;
import android.view.View;
import android.widget.FrameLayout;

// reset the watermark size and location on cancel
class ResetSizeCancelListener
        implements DialogInterface.OnCancelListener {
    final dev_EditVideoActivity activity;

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.waterInputSpinner.setSelection(0);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(100,
                100);
        // Set alongside the layout params so the string and the view describe the same size.
        activity.selectedWaterMarkSize = "100X100";
        activity.waterMarkImage.setLayoutParams(params);
        activity.waterMarkImage.setX(0);
        activity.waterMarkImage.setY(0);
        activity.waterMarkSpinLayout.setVisibility(View.GONE);
    }

    ResetSizeCancelListener(dev_EditVideoActivity activity) {
        this.activity = activity;
    }
}
