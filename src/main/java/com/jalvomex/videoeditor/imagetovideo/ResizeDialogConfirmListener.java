/*
 * Confirms the watermark size dialog. Blank fields, or a size larger than the video view, are
 * rejected with a toast. Otherwise the watermark image is resized to the typed pixels and moved to
 * the top-left corner, and the size is recorded and shown. On a rejection the watermark size row
 * is hidden unless the chosen option is "custom". The keyboard is hidden for both fields on every
 * path, and the dialog is dismissed only on success.
 */
package com.jalvomex.videoeditor.imagetovideo;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

class ResizeDialogConfirmListener implements View.OnClickListener {
    ResizeDialogConfirmListener(dev_EditVideoActivity activity, EditText widthInput, EditText heightInput, Dialog dialog) {
        this.activity = activity;
        this.widthInput = widthInput;
        this.heightInput = heightInput;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        // Blank means either field is empty; the dialog stays open.
        if (widthInput.getText().length() <= 0 || heightInput.getText().length() <= 0)
        {
          Toast.makeText(activity.getApplicationContext(), "It doesn't allow Blank!", Toast.LENGTH_SHORT).show();
          if(!activity.chosenOption.equalsIgnoreCase("custom") )
          {
            activity.waterMarkSpinLayout.setVisibility(View.GONE);
          }
        }
        else
        {
          int maxWidth = activity.videoView.getWidth();
          int maxHeight = activity.videoView.getHeight();
          // Label form: width 300 and height 200 give "300X200", and parsing drops leading zeros,
          // so "0300" also gives 300.
          String size = Integer.parseInt(widthInput.getText().toString()) + "X" + Integer.parseInt(heightInput.getText().toString());
          // The requested size must fit inside the video view
          if(maxWidth >= Integer.parseInt(widthInput.getText().toString()) && maxHeight >= Integer.parseInt(heightInput.getText().toString()))
          {
            // Sizes are in pixels and both limits are inclusive, so in a 720 by 480 view 720X480
            // passes while 721X100 is rejected.
            android.widget.FrameLayout.LayoutParams layoutparams = new android.widget.FrameLayout.LayoutParams(Integer.parseInt(widthInput.getText().toString()), Integer.parseInt(heightInput.getText().toString()));
            activity.waterMarkImage.setLayoutParams(layoutparams);
            activity.waterMarkImage.setX(0.0f);
            activity.waterMarkImage.setY(0.0f);
            activity.selectedWaterMarkSize = size;
            activity.watermarkLabel.setText(size);
            activity.waterMarkSpinLayout.setVisibility(View.VISIBLE);
            dialog.dismiss();
          }
          else
          {
            // A rejected size clears both fields, so new values must be typed.
            widthInput.setText("");
            heightInput.setText("");
            Toast.makeText(activity.getApplicationContext(), "It allow only " + maxWidth + " Width and " + maxHeight + " Hieght", Toast.LENGTH_SHORT).show();
            if(!activity.chosenOption.equalsIgnoreCase("custom") )
            {
              activity.waterMarkSpinLayout.setVisibility(View.GONE);
            }
          }
        }
        ((InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(widthInput.getWindowToken(), 0);
        ((InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(heightInput.getWindowToken(), 0);

    }

    final dev_EditVideoActivity activity;
    private final Dialog dialog;
    private final EditText heightInput;
    private final EditText widthInput;
}
