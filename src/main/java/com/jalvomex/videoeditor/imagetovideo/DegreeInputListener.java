package com.jalvomex.videoeditor.imagetovideo;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

 /*
 *
 Listener for Degree Input Dialog
*/
 
class DegreeInputListener implements View.OnClickListener{

	private final EditText input;
	private final Dialog dialog;
	final dev_EditVideoActivity activity;
	DegreeInputListener(final dev_EditVideoActivity activity,EditText inputBox, Dialog dialog){
		this.activity=activity;
		input = inputBox;
		this.dialog = dialog;
	}

	/**
	 * An empty value, or one outside 0 to 360, leaves the dialog open. Then waterMarkSpinLayout is
	 * hidden unless chosenOption is "custom". A valid value is stored as a string in
	 * selectedWaterMarkSize and shown. The keyboard is hidden in every case.
	 */
	@Override
	public void onClick(View v) {

		// processing the input when empty
		if (input.getText().length() <= 0) {
			Toast.makeText(activity.context, "It doesn't allow Blank!", Toast.LENGTH_SHORT).show();
			if (!(activity.chosenOption.equalsIgnoreCase("custom")))
				activity.waterMarkSpinLayout.setVisibility(View.GONE);
		
		} else {

		int value = Integer.parseInt (input.getText().toString());
		// processing the input when it is out of range

		if (value >= 0 && value <= 360) {
			activity.selectedWaterMarkSize = "" + value;
			activity.watermarkLabel.setText(activity.selectedWaterMarkSize);
			activity.waterMarkSpinLayout.setVisibility(View.VISIBLE);
			dialog.dismiss();
		} else {


			input.setText("");
			Toast.makeText(activity.context, "Degree Values Must Between 0 and 360",
					Toast.LENGTH_SHORT).show();
			if (!(activity.chosenOption.equalsIgnoreCase("custom")))
				activity.waterMarkSpinLayout.setVisibility(View.GONE);
		}
		}
		
	
		// hide the keyboard
		InputMethodManager imm = (InputMethodManager)activity.
				 getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
		
	}
}
