/*
 * Receives a ColorPickerDialog's chosen colour and re-renders the text watermark preview in it
 * with the current text, size and font.
 */
package com.jalvomex.videoeditor.imagetovideo;

import com.jalvomex.videoeditor.imagetovideo.utils.ColorPickerDialog;
import com.jalvomex.videoeditor.imagetovideo.utils.OptionSelectListener;

//color chooser listener
class WaterMarkSizeListener implements OptionSelectListener
{
    final dev_WaterMarkTextEditorActivity activity;

    @Override
    public void onColorPickStart(ColorPickerDialog colorDialog)
    {
    }

    @Override
    public void onColorPicked(ColorPickerDialog colorDialog, int color)
    {
        activity.watermarkImage.setImageBitmap(activity.renderText(activity.watermarkText, activity.textSize, color, true, activity.fontName));
        // Stored after rendering so later re-renders, such as a font change, reuse this colour.
        activity.textColor = color;
    }

    WaterMarkSizeListener(dev_WaterMarkTextEditorActivity activity)
    {
        this.activity = activity;
    }
}
