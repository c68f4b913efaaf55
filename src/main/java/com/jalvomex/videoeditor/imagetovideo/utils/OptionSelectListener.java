package com.jalvomex.videoeditor.imagetovideo.utils;

/**
 * Receives the picks made in a ColorPickerDialog.
 */
public interface OptionSelectListener {

    void onSizeDragStart(ColorPickerDialog colorDialog);

    void onSizeChanged(ColorPickerDialog colorDialog, int color);
}
