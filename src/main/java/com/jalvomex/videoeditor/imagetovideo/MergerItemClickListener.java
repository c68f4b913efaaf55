/*
 * Tapping the "add" placeholder in the shared merge list removes it and opens the video picker;
 * taps on real video entries do nothing.
 */
package com.jalvomex.videoeditor.imagetovideo;

import android.view.View;
import android.widget.AdapterView;

class MergerItemClickListener implements AdapterView.OnItemClickListener {
    MergerItemClickListener(dev_MergerCollageActivity activity) {
        this.activity = activity;
    }
     public void onItemClick(AdapterView parent, View view, int position, long id) {
         if (((String) dev_MergerCollageActivity.videoPaths.get(position)).equalsIgnoreCase("add")) {
           // Removes the first exact "add" entry, while the check above ignores case.
           dev_MergerCollageActivity.videoPaths.remove("add");
           activity.openVideoPicker();
         }
     }
    final dev_MergerCollageActivity activity;
}
