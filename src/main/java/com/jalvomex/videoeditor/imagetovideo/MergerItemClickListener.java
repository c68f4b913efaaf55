package com.jalvomex.videoeditor.imagetovideo;

import android.view.View;
import android.widget.AdapterView;

class MergerItemClickListener implements AdapterView.OnItemClickListener {
    MergerItemClickListener(dev_MergerCollageActivity dev_mergercollageactivity) {
        super();
        activity = dev_mergercollageactivity;
    }
     public void onItemClick(AdapterView adapterview, View view, int i, long l) {
         // Only the "add" placeholder entry reacts. It is removed from the shared list before the
         // picker opens.
         if (((String) dev_MergerCollageActivity.imagePaths.get(i)).equalsIgnoreCase("add")) {
           dev_MergerCollageActivity.imagePaths.remove("add");
           activity.openVideoPicker();
         }
     }
    final dev_MergerCollageActivity activity;
}
