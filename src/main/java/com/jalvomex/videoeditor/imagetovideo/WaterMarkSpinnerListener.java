/*
 * Applies the font chosen in the spinner to the text watermark, re-rendering the preview when
 * there is text.
 */
package com.jalvomex.videoeditor.imagetovideo;

import android.view.View;
import android.widget.AdapterView;

//spinner select listener changes the font
class WaterMarkSpinnerListener implements AdapterView.OnItemSelectedListener {
    final dev_WaterMarkTextEditorActivity activity;

    @Override
    public void onItemSelected(AdapterView<?> adapter, View v, int pos,
            long id) {

        // While fontEnabled is false, a selection only sets it to true, so that one call changes
        // neither fontName nor the preview; every later selection applies.
        if (activity.fontEnabled) {
            // Position 3 becomes fontName "3" and position 0 becomes "default", the same numbering
            // FontArrayAdapter uses for font/<n>.ttf.
            activity.fontName = String.valueOf(pos);
            if (pos == 0)
                activity.fontName = "default";
            if (activity.watermarkText != null) {
                activity.watermarkImage.setImageBitmap(activity.renderText(activity.watermarkText,
                        activity.textSize, activity.textColor, true, activity.fontName));
            }

        }
        activity.fontEnabled = true;
    }

    @Override
    public void onNothingSelected(AdapterView<?> argOptions) {
    }

    WaterMarkSpinnerListener(dev_WaterMarkTextEditorActivity activity) {
        this.activity = activity;
    }
}
