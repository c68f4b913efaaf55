package com.jalvomex.videoeditor.imagetovideo.extrautils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.Spinner;

public class dev_MySpinner extends Spinner {

    AdapterView.OnItemSelectedListener itemSelectedListener;

    public dev_MySpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the OnItemSelectedListener for the Spinner.
     * This listener will be triggered even if the selected item is set to the same.
     *
     * @param listener the object to be called back with the selection notice.
     */
    public void setOnItemSelectedEvenIfUnchangedListener(AdapterView.OnItemSelectedListener listener) {
        itemSelectedListener = listener;
    }

    /**
     * Calls the listener on every setSelection, even for the same position. It passes a null
     * parent and view and an id of 0, so callbacks must use only the position.
     */
    @Override
    public void setSelection(int position) {
        super.setSelection(position);
        if (itemSelectedListener != null) {
            itemSelectedListener.onItemSelected(null, null, position, 0);
        }
    }


}
