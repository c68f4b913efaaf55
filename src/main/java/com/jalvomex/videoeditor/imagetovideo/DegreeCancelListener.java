/*
 * Undoes the degree choice when its dialog is cancelled: the spinner returns to position 0,
 * selectedWaterMarkSize goes back to "90" and the spin layout is hidden.
 */
package com.jalvomex.videoeditor.imagetovideo;

import android.content.DialogInterface;
import android.view.View;

 /*
 
Listener for Degree Cancel Dialog
*/
 
class DegreeCancelListener implements DialogInterface.OnCancelListener{

	final dev_EditVideoActivity activity;

	DegreeCancelListener(final dev_EditVideoActivity activity){
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		    
			activity.waterInputSpinner.setSelection(0);
			activity.selectedWaterMarkSize = "90";
			activity.waterMarkSpinLayout.setVisibility(View.GONE);
			
	}
}
