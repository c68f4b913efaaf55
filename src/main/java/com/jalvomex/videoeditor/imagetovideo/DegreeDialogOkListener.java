/*
 * Validates a count typed into a dialog against the activity's spinner: a number from 2 up to the
 * value of the spinner's second-to-last item is stored in splitCount, shown in spinnerText, and
 * closes the dialog; blank or out-of-range input keeps the dialog open, resets splitCount to "2"
 * and shows a toast.
 */
package com.jalvomex.videoeditor.imagetovideo;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

class DegreeDialogOkListener implements View.OnClickListener {
    final dev_MyVideoViewActivity activity;
    private final EditText textInput;
    private final int position;
    private final Dialog dialog;

    DegreeDialogOkListener(dev_MyVideoViewActivity activity, EditText text, int position, Dialog dialog) {
        this.activity = activity;
        this.textInput = text;
        this.position = position;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        if (this.textInput.getText().length() > 0) {
            // Only emptiness is checked first, so text that parseInt rejects, such as a value
            // beyond int range, throws NumberFormatException here.
            int enteredCount = Integer.parseInt(this.textInput.getText().toString());
            // The upper limit is read from index getCount() - 2, e.g. index 3 when the spinner
            // holds 5 items.
            int last = Integer.parseInt(this.activity.spinner.getItemAtPosition(this.activity.spinner.getCount() - 2).toString());
            if (enteredCount < 2 || enteredCount > last) {
                this.textInput.setText("");
                Toast.makeText(this.activity.context, "Degree Values Must Between 2 and " + last, Toast.LENGTH_SHORT).show();
                // The layout stays visible only when the item at the chosen position reads
                // "custom", ignoring case.
                if (!this.activity.spinner.getItemAtPosition(this.position).toString().equalsIgnoreCase("custom")) {
                    this.activity.spinnerLayout.setVisibility(View.GONE);

                }
                this.activity.splitCount = "2";
            } else {
                this.activity.splitCount = enteredCount + "";
                this.activity.spinnerText.setText(enteredCount + "");
                this.activity.spinnerLayout.setVisibility(View.VISIBLE);
                dialog.dismiss();
            }
        } else {
            if (!this.activity.spinner.getItemAtPosition(this.position).toString().equalsIgnoreCase("custom")) {
                this.activity.spinnerLayout.setVisibility(View.GONE);

            }
            this.activity.splitCount = "2";
            Toast.makeText(this.activity.context, "It doesn't allow Blank!", Toast.LENGTH_SHORT).show();
        }

        // Reached on every path, so the keyboard closes whether or not the input was accepted.
        InputMethodManager imm = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.textInput.getWindowToken(), 0);
    }
}
