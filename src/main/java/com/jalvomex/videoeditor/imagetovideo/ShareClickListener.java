package com.jalvomex.videoeditor.imagetovideo;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class ShareClickListener implements View.OnClickListener {
    ShareClickListener(dev_GifViewerActivity activity) {
        this.activity = activity;
    }

     public void onClick(View view) {
         Intent intent = new Intent(Intent.ACTION_SEND);
         // Source names are compared case-sensitively.
         if(activity.sourceActivity.equals("gifviewer") )
         {
           intent.setType("image/gif");
           intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///" + activity.mediaPath));
           activity.startActivity(Intent.createChooser(intent, "Share Image"));
         }
           else
           if(activity.sourceActivity.equals("listviewer") )
           {
             // Only the suffix is tested: "a.gif" is sent as GIF and "a.png" as image/jpeg.
             if(activity.mediaPath.endsWith("gif") )
             {
               intent.setType("image/gif");
               
             } else
             {
               intent.setType("image/jpeg");
             }
             intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///" + activity.mediaPath));
               activity.startActivity(Intent.createChooser(intent, "Share Image"));
           } else if (activity.sourceActivity.equals("imgviewer")) {
             intent.setType("image/jpeg");
             intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///" + activity.mediaPath));
             activity.startActivity(Intent.createChooser(intent, "Share Image"));
           }
           else if (activity.sourceActivity.equals("audioviewer")) {
               // Audio uses a wildcard type and its own chooser title.
               intent.setType("audio/*");
               intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///" + this.activity.mediaPath));
               this.activity.startActivity(Intent.createChooser(intent, "Share Audio"));
           }

     }
    final dev_GifViewerActivity activity;
}
