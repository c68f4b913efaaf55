/*
 * Reacts to a spinner choice depending on EditorState.action: for rotation it records an angle,
 * otherwise a watermark size, and "custom" opens the matching dialog instead. The result lands in
 * selectedWaterMarkSize, which ExportClickListener reads.
 */
package com.jalvomex.videoeditor.imagetovideo;

import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.jalvomex.videoeditor.imagetovideo.utils.EditorState;

/**
 * Handle selection of watermark size or rotation angle
 */
class ResolutionSelectedListener implements AdapterView.OnItemSelectedListener {

    final dev_EditVideoActivity activity;

    ResolutionSelectedListener(dev_EditVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {

        // All the work runs only when parent is null; with a non-null parent the call does
        // nothing.
        if (parent == null) {

            if (!EditorState.action.equals("vrotate")) {

                activity.chosenOption = activity.waterInputSpinner.getItemAtPosition(position).toString();

                // For "custom", the size dialog opens and waterMarkSpinLayout stays visible; any
                // preset hides it.
                if (activity.chosenOption.equalsIgnoreCase("custom")) {
                    activity.showSizeDialog();
                    activity.waterMarkSpinLayout.setVisibility(View.VISIBLE);
                } else {
                    activity.waterMarkSpinLayout.setVisibility(View.GONE);
                    activity.selectedWaterMarkSize = activity.chosenOption;

                    // A preset such as "200X100" splits on X into a 200x100 px layout for the
                    // mark, which then moves back to the top-left corner.
                    String[] split = activity.chosenOption.split("X");
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(Integer.parseInt(split[0]), Integer.parseInt(split[1]));
                    activity.waterMarkImage.setLayoutParams(params);
                    activity.waterMarkImage.setX(0);
                    activity.waterMarkImage.setY(0);
                }


            } else {


                activity.chosenOption = activity.waterInputSpinner.getItemAtPosition(position).toString();

                // A preset angle is stored as is, for example "90". "custom" opens the rotation
                // dialog instead.
                if (!activity.chosenOption.equalsIgnoreCase("custom")) {

                    activity.selectedWaterMarkSize = activity.chosenOption;
                    activity.waterMarkSpinLayout.setVisibility(View.GONE);
                } else {
                    activity.showRotationDialog();
                    activity.waterMarkSpinLayout.setVisibility(View.VISIBLE);
                }

            }


        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Another interface callback
    }

}
