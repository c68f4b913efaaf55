package com.jalvomex.videoeditor.imagetovideo;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Shares the viewer's current file through the system chooser. The MIME type depends on which
 * screen opened the viewer.
 */
class ShareClickListener implements View.OnClickListener {
    ShareClickListener(dev_GifViewerActivity activity) {
        this.activity = activity;
    }

     public void onClick(View view) {
         android.content.Intent intent = new Intent("android.intent.action.SEND");
         if(activity.sourceActivity.equals("gifviewer") )
         {
           intent.setType("image/gif");
           intent.putExtra("android.intent.extra.STREAM", Uri.parse((new StringBuilder()).append("file:///").append(activity.mediaPath).toString()));
           activity.startActivity(Intent.createChooser(intent, "Share Image"));
         }
           else
           if(activity.sourceActivity.equals("listviewer") )
           {
             // From the list viewer, a path ending in "gif" is shared as a GIF and anything else
             // as a JPEG.
             if(activity.mediaPath.endsWith("gif") )
             {
               intent.setType("image/gif");
               
             } else
             {
               intent.setType("image/jpeg");
             }
             intent.putExtra("android.intent.extra.STREAM", Uri.parse((new StringBuilder()).append("file:///").append(activity.mediaPath).toString()));
               activity.startActivity(Intent.createChooser(intent, "Share Image"));
           } else if (activity.sourceActivity.equals("imgviewer")) {
             intent.setType("image/jpeg");
             intent.putExtra("android.intent.extra.STREAM", Uri.parse((new StringBuilder()).append("file:///").append(activity.mediaPath).toString()));
             activity.startActivity(Intent.createChooser(intent, "Share Image"));
           }
           else if (activity.sourceActivity.equals("audioviewer")) {
               intent.setType("audio/*");
               intent.putExtra("android.intent.extra.STREAM", Uri.parse((new StringBuilder("file:///")).append(this.activity.mediaPath).toString()));
               this.activity.startActivity(Intent.createChooser(intent, "Share Audio"));
           }

     }
    final dev_GifViewerActivity activity;
}
