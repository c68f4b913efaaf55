package com.jalvomex.videoeditor.imagetovideo.utils;

/**
 * Receives the picks made in a ColorPickerDialog.
 */
public interface OptionSelectListener {

    void onColorPickStart(ColorPickerDialog colorDialog);

    void onColorPicked(ColorPickerDialog colorDialog, int color);
}
