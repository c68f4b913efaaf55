/*
 * Builds an ffmpeg-style argument array from EditorState.action, the input at
 * EditorState.videoPath, the trim range in activity.videoData and the activity's spinner, text
 * field and watermark view. It then shows a non-cancelable progress dialog and hands the array to
 * FfmpegTask. Output goes to the app folder under external storage, under a name carrying
 * System.currentTimeMillis(). Before the task starts, EditorState.videoPath is replaced by that
 * output path, which OpenResultRunnable later reads to pick and open the result. The watermark
 * branches first scale the overlay bitmap to video pixels and write it to tmp.png for ffmpeg's
 * movie filter.
 */
package com.jalvomex.videoeditor.imagetovideo;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.jalvomex.videoeditor.imagetovideo.utils.EditorState;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

/**
 * Export/save output
 */
class ExportClickListener implements View.OnClickListener {

    /**
     * Supplies the UI state that onClick reads and the shared fields it writes: progressDialog,
     * watermarkBitmap and the video data.
     */
    final dev_EditVideoActivity activity;

    ExportClickListener(dev_EditVideoActivity activity) {
        this.activity = activity;
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onClick(View v) {

        System.out.println(" ~~~~~~~~~~~~~~~No perfect in this method in Edit Video Activity Classs~~~~~~~~~~~");

        // A new dialog is made on each click and replaces the previous reference. Each branch sets
        // its own message and shows it, and the watermark branches dismiss it again when they bail
        // out.
        activity.progressDialog = new ProgressDialog(activity.context);

        // The app folder sits at the external storage root, named by a string resource. mkdirs
        // also creates missing parents, and its result is not checked.
        String appDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + activity.getResources().getString(R.string.dev_dev_folder_name);

        File dir = new File(appDir);

        if (!dir.exists()) {
            dir.mkdirs();
        }

        String path = EditorState.videoPath;
        File f = new File(EditorState.videoPath);
        // The extension is the text after the last dot, so "clip.final.mp4" gives "mp4". A name
        // without a dot yields the whole name.
        String[] strings = f.getName().split("\\.");
        String ext = strings[strings.length - 1];
        // Integer division drops the milliseconds. The trim duration is passed to
        // -t. For example, start 12500 ms and duration 8900 ms give "-ss 12 -t 8".
        String startTime = activity.videoData.getStart() / 1000 + "";
        String duration = activity.videoData.getLength() / 1000 + "";
        // The default output keeps the input's extension. The v2mp3, vconvertor, v2gif and
        // vsnapatinterval branches replace it.
        String opath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + activity.getResources().getString(R.string.dev_dev_folder_name) + "/VIDEO_" + System.currentTimeMillis() + "." + ext;


        String[] cmd = null;

        // Actions are matched with case-sensitive equals, while OpenResultRunnable compares them
        // with equalsIgnoreCase.
        if (EditorState.action.equals("v2mp3")) {

            activity.progressDialog.setMessage("Extracting Audio...");
            activity.progressDialog.setCancelable(false);
            activity.progressDialog.show();

            // The audio goes into an .mp4 container named AUDIO_ plus the current milliseconds.
            opath = appDir + "/" + "AUDIO_" + System.currentTimeMillis() + ".mp4";

            // -ss and -t before -i trim the input. -vn drops the video stream and -acodec copy
            // keeps the audio bytes unchanged.
            cmd = new String[]{"ve", "-y","-ss", startTime , "-t" , duration, "-i", path, "-vn" , "-acodec" , "copy" , "-preset", "ultrafast",opath};

        } else if (EditorState.action.equals("vcuttor")) {

            activity.progressDialog.setMessage("Trimming Video...");
            activity.progressDialog.setCancelable(false);
            activity.progressDialog.show();
            // Both streams are stream-copied over the trimmed range, with no re-encoding.
            cmd = new String[]{"ve", "-y","-ss", startTime , "-t" , duration, "-i", path, "-vcodec","copy","-acodec","copy","-preset", "ultrafast",opath};


        } else if (EditorState.action.equals("vconvertor")) {

            // The spinner label picks the target container, so "MKV" gives an output ending in
            // ".mkv", and ffmpeg infers the format from that extension.
            String selected = activity.waterInputSpinner.getSelectedItem() + "";

            opath = appDir + "/VIDEO_" + System.currentTimeMillis() + "." + selected.toLowerCase();

            activity.progressDialog.setMessage("Converting Video to " + selected + " Format...");
            activity.progressDialog.setCancelable(false);
            activity.progressDialog.show();

            // Both streams are copied, so only the container changes, over the trimmed range.
            cmd = new String[]{"ve", "-y","-ss", startTime , "-t" , duration, "-i", path, "-vcodec","copy","-acodec","copy","-preset", "ultrafast",opath};


        } else if (EditorState.action.equals("vcompress")) {




            activity.progressDialog.setMessage("Compressing Video...");
            activity.progressDialog.setCancelable(false);
            activity.progressDialog.show();

            String selected = activity.waterInputSpinner.getSelectedItem() + "";

            // High and any unmatched label give 500k, Medium gives 400k and Low gives 320k of
            // video bitrate.
            String br = "500k";

            if (selected.equalsIgnoreCase("High")) {
                br = "500k";
            } else if (selected.equalsIgnoreCase("Medium")) {
                br = "400k";
            }else if (selected.equalsIgnoreCase("Low")) {
                br = "320k";
            }

            // The video is re-encoded with libx264 at the chosen bitrate. scale=-1:360 fixes the
            // height at 360 and derives the width from the aspect ratio, so 1920x1080 becomes
            // 640x360. Audio is copied.
            cmd = new String[]{"ve", "-y","-ss", startTime , "-t" , duration, "-i", path, "-b:v", br , "-vf" , "scale=-1:360", "-b:a", "96k" , "-vcodec" , "libx264", "-acodec" ,"copy", "-preset", "ultrafast",opath};


        } else if (EditorState.action.equals("vslowmotion")) {




            activity.progressDialog.setMessage("Processing Video...");
            activity.progressDialog.setCancelable(false);
            activity.progressDialog.show();

            String selected = activity.waterInputSpinner.getSelectedItem() + "";

            String factor = "2";

            if(selected!=null) {
                // A label "1/N" becomes factor "N", so "1/4" gives 4.
                factor = selected.replace("1/", "");
            }


            // -t before -i limits the input, so with duration "8" the 8 s range is read and
            // setpts=4*PTS plays each frame four times longer, 32 s. -an drops the audio.

             cmd = new String[]{"ve", "-y","-ss", startTime , "-t" , duration, "-i", path,"-vf","setpts="+factor+"*PTS","-an", "-preset", "ultrafast",opath};


        } else if (EditorState.action.equals("vfastmotion")) {

            activity.progressDialog.setMessage("Processing Video...");
            activity.progressDialog.setCancelable(false);
            activity.progressDialog.show();

            String selected = activity.waterInputSpinner.getSelectedItem() + "";
            // The label itself is the factor, so "2" gives setpts=1/2*PTS: the 8 s range read
            // under -t 8 lasts 4 s.
            String factor = selected;


                 cmd = new String[]{"ve", "-y","-ss", startTime , "-t" , duration, "-i", path,"-vf","setpts=1/"+factor+"*PTS","-an", "-preset", "ultrafast",opath};


        } else if (EditorState.action.equals("vwatermark")) {

            activity.progressDialog.setMessage("Adding WaterMark...");
            activity.progressDialog.setCancelable(false);
            activity.progressDialog.show();

            String wpath = null;

           // The width and height are read from the file at videoData.getLabel(). extractMetadata
           // returns null for a missing key, and Float.parseFloat(null) then throws a
           // NullPointerException.
           MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(activity.videoData.getLabel());

            String videoHeight = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String videoWidth = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            // release() sits in its own try, so a failure there only prints a trace and the export
            // continues.
            try { retriever.release(); } catch (IOException e) { e.printStackTrace(); }

            float x = activity.waterMarkImage.getX();
            float y = activity.waterMarkImage.getY();
            float wv = Float.parseFloat(videoWidth);
            float hv = Float.parseFloat(videoHeight);
            float pv = activity.videoView.getWidth();
            float ph = activity.videoView.getHeight();

            // Each view coordinate is scaled by the ratio of video size to VideoView size. For
            // example, a 540x304 view over a 1920x1080 video with the mark at x 54, y 30.4 gives
            // ex 192, ey 108.
            int ex = (int) (x * wv / pv);
            int ey = (int) (y * hv / ph);

            float mw = activity.waterMarkImage.getWidth();
            float mh = activity.waterMarkImage.getHeight();

            // The on-screen mark size is mapped the same way: 100x50 in that view becomes 355x177
            // after the int casts truncate.
            int nw = (int) (mw * wv / pv);
            int nh = (int) (mh * hv / ph);

            // Without a bitmap, the method toasts, closes the dialog and returns. No command runs
            // and EditorState.videoPath keeps the input path.
            if(activity.watermarkBitmap == null){

                Toast.makeText(activity.context, "Watermark Not Added... ", Toast.LENGTH_SHORT).show();

                if (activity.progressDialog != null && activity.progressDialog.isShowing())
                    activity.progressDialog.dismiss();
                return;
            }


            File file = new File(appDir);
            if(!file.exists()){
                file.mkdirs();
            }

            // The overlay always goes to the fixed name tmp.png in the app folder. A previous copy
            // is deleted first, so each export overwrites it.
            file = new File(file,"tmp.png");
            if(file.exists()){
                file.delete();
            }

            try {

                if(activity.watermarkBitmap != null){

                    FileOutputStream out = new FileOutputStream(file);
                    // The scaled copy (height plus 2) replaces activity.watermarkBitmap, so a
                    // later export starts from this already scaled image. PNG is lossless, so the
                    // quality value 90 does not change the output.
                    activity.watermarkBitmap = Bitmap.createScaledBitmap(activity.watermarkBitmap, nw, nh+2, true);
                    activity.watermarkBitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
                    out.flush();
                    out.close();

                    wpath = appDir + "/"+"tmp.png";

                }


            } catch (final Exception e) {

                Toast.makeText(activity.context, "Watermark Not Added... ", Toast.LENGTH_SHORT).show();

                if (activity.progressDialog != null && activity.progressDialog.isShowing())
                    activity.progressDialog.dismiss();
                return;
            }



            // The movie filter loads the PNG and overlays its top-left corner at ex:ey in video
            // pixels. -t is given both before the input and before the output; the input seek
            // already starts the output at the trim start.
            cmd = new String[]{"ffmpeg", "-y","-ss", startTime , "-t" , duration, "-i", path, "-vf", "movie="+wpath+" [watermark]; [in][watermark] overlay="+ex+":"+ey+" [out]", "-c:a", "copy","-strict", "experimental","-preset", "ultrafast", "-t" , duration,opath};


        }

        else if (EditorState.action.equals("vresizer")) {

            activity.progressDialog.setMessage("Resizing Video...");
            activity.progressDialog.setCancelable(false);
            activity.progressDialog.show();


            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(activity.videoData.getLabel());

            String videoHeight = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String videoWidth = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            try { retriever.release(); } catch (IOException e) { e.printStackTrace(); }


            // The labels have the form "1/2X" or "2X". The X is stripped and the rest is split on
            // "/".
            String resol = activity.waterInputSpinner.getSelectedItem().toString();

            resol = resol.replace("X", "");

            String[] selected = resol.split("/");

            int rw = 0;
            int rh = 0;

            if(selected.length == 2){


                float wv = Float.parseFloat(videoWidth);
                float hv = Float.parseFloat(videoHeight);

                // A fraction scales both sides. For "1/2" the rate is 0.5, so 1920x1080 becomes
                // 960x540 after truncation.
                float rate = Float.parseFloat(selected[0])/Float.parseFloat(selected[1]);
                rw = (int)(wv * rate);
                rh = (int) (hv * rate);

            }else {
                // A whole number multiplies both sides, so "2" turns 640x360 into 1280x720. Any
                // other label makes parseInt throw a NumberFormatException.
                rw = Integer.parseInt(videoWidth) * Integer.parseInt(resol);
                rh = Integer.parseInt(videoHeight) * Integer.parseInt(resol);
            }


            // scale=rw:rh forces the exact computed size, and audio is copied.
            cmd = new String[]{"ffmpeg", "-y","-ss", startTime, "-t", duration, "-i", path, "-vf", "scale="+rw+":"+rh, "-c:a", "copy","-strict", "experimental","-preset", "ultrafast",opath};

        }else if(EditorState.action.equals("v2gif")){

            activity.progressDialog.setMessage("Converting Video to GIF...");
            activity.progressDialog.setCancelable(false);
            activity.progressDialog.show();

            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(activity.videoData.getLabel());

            String videoHeight = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String videoWidth = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            try { retriever.release(); } catch (IOException e) { e.printStackTrace(); }

            // A GIF keeps its own GIFVID_ name and .gif extension, whatever the input format.
            opath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + activity.getResources().getString(R.string.dev_dev_folder_name) + "/GIFVID_" + System.currentTimeMillis() + ".gif";

            // Integer division halves each side, so 1280x720 gives 640x360 and an odd 1081 gives
            // 540.
            int w = Integer.parseInt(videoWidth)/2;
            int h = Integer.parseInt(videoHeight)/2;

            // -f gif writes a GIF at 10 frames per second, scaled to the halved size given by -s.
            cmd = new String[]{"ffmpeg", "-y","-ss", startTime , "-t" , duration, "-i", path, "-f","gif","-r","10","-s",w+"x"+h,"-preset", "ultrafast",opath};


        }else if (EditorState.action.equals("vtextmark")) {

            // This branch mirrors the image watermark, but it checks, scales and writes
            // EditorState.watermarkBitmap instead of the activity's field, and stores the scaled
            // copy back there.
            activity.progressDialog.setMessage("Adding WaterMark...");
            activity.progressDialog.setCancelable(false);
            activity.progressDialog.show();

            String wpath = null;

            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(activity.videoData.getLabel());

            String videoHeight = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String videoWidth = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            try { retriever.release(); } catch (IOException e) { e.printStackTrace(); }

            float x = activity.waterMarkImage.getX();
            float y = activity.waterMarkImage.getY();
            float wv = Float.parseFloat(videoWidth);
            float hv = Float.parseFloat(videoHeight);
            float pv = activity.videoView.getWidth();
            float ph = activity.videoView.getHeight();

            int ex = (int) (x * wv / pv);
            int ey = (int) (y * hv / ph);

            float mw = activity.waterMarkImage.getWidth();
            float mh = activity.waterMarkImage.getHeight();

            int nw = (int) (mw * wv / pv);
            int nh = (int) (mh * hv / ph);

            // Without a bitmap, the method toasts, closes the dialog and returns before any
            // command is built.
            if(EditorState.watermarkBitmap == null){

                Toast.makeText(activity.context, "Watermark Not Added... ", Toast.LENGTH_SHORT).show();

                if (activity.progressDialog != null && activity.progressDialog.isShowing())
                    activity.progressDialog.dismiss();
                return;
            }


            File file = new File(appDir);
            if(!file.exists()){
                file.mkdirs();
            }

            file = new File(file,"tmp.png");
            if(file.exists()){
                file.delete();
            }

            try {

                if(EditorState.watermarkBitmap != null){

                    FileOutputStream out = new FileOutputStream(file);
                    // The scaled copy (height plus 2) overwrites EditorState.watermarkBitmap, so
                    // the next export scales this version again.
                    EditorState.watermarkBitmap = Bitmap.createScaledBitmap(EditorState.watermarkBitmap, nw, nh+2, true);
                    EditorState.watermarkBitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
                    out.flush();
                    out.close();

                    wpath = appDir + "/"+"tmp.png";

                }


            } catch (final Exception e) {

                Toast.makeText(activity.context, "Watermark Not Added... ", Toast.LENGTH_SHORT).show();

                if (activity.progressDialog != null && activity.progressDialog.isShowing())
                    activity.progressDialog.dismiss();
                return;
            }


            // This is the same overlay command as the image watermark, pointing at the tmp.png
            // just written and placing it at ex:ey.
            cmd = new String[]{"ffmpeg", "-y","-ss", startTime , "-t" , duration, "-i", path, "-vf", "movie="+wpath+" [watermark]; [in][watermark] overlay="+ex+":"+ey+" [out]", "-c:a", "copy","-strict", "experimental","-preset", "ultrafast", "-t" , duration,opath};


        }
        else if (EditorState.action.equals("vstickermark")) {

            // The sticker branch repeats the image watermark steps on activity.watermarkBitmap:
            // map position and size, write tmp.png, then overlay.
            activity.progressDialog.setMessage("Adding WaterMark...");
            activity.progressDialog.setCancelable(false);
            activity.progressDialog.show();

            String wpath = null;

            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(activity.videoData.getLabel());

            String videoHeight = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String videoWidth = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            try { retriever.release(); } catch (IOException e) { e.printStackTrace(); }

            float x = activity.waterMarkImage.getX();
            float y = activity.waterMarkImage.getY();
            float wv = Float.parseFloat(videoWidth);
            float hv = Float.parseFloat(videoHeight);
            float pv = activity.videoView.getWidth();
            float ph = activity.videoView.getHeight();

            int ex = (int) (x * wv / pv);
            int ey = (int) (y * hv / ph);

            float mw = activity.waterMarkImage.getWidth();
            float mh = activity.waterMarkImage.getHeight();

            int nw = (int) (mw * wv / pv);
            int nh = (int) (mh * hv / ph);

            if(activity.watermarkBitmap == null){

                Toast.makeText(activity.context, "Watermark Not Added... ", Toast.LENGTH_SHORT).show();

                if (activity.progressDialog != null && activity.progressDialog.isShowing())
                    activity.progressDialog.dismiss();
                return;
            }


            File file = new File(appDir);
            if(!file.exists()){
                file.mkdirs();
            }

            file = new File(file,"tmp.png");
            if(file.exists()){
                file.delete();
            }

            try {

                if(activity.watermarkBitmap != null){

                    FileOutputStream out = new FileOutputStream(file);
                    // As in the image branch, the scaled copy replaces activity.watermarkBitmap.
                    activity.watermarkBitmap = Bitmap.createScaledBitmap(activity.watermarkBitmap, nw, nh+2, true);
                    activity.watermarkBitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
                    out.flush();
                    out.close();

                    wpath = appDir + "/"+"tmp.png";

                }


            } catch (final Exception e) {

                Toast.makeText(activity.context, "Watermark Not Added... ", Toast.LENGTH_SHORT).show();

                if (activity.progressDialog != null && activity.progressDialog.isShowing())
                    activity.progressDialog.dismiss();
                return;
            }


            cmd = new String[]{"ffmpeg", "-y","-ss", startTime , "-t" , duration, "-i", path, "-vf", "movie="+wpath+" [watermark]; [in][watermark] overlay="+ex+":"+ey+" [out]", "-c:a", "copy","-strict", "experimental","-preset", "ultrafast", "-t" , duration,opath};


        }
        else if (EditorState.action.equals("vrotate")) {

            // selectedWaterMarkSize holds the angle in degrees here; in the rotate case
            // ResolutionSelectedListener stores the chosen label in it.
            activity.progressDialog.setMessage("Rotate Video on " + activity.selectedWaterMarkSize+" Degree...");
            activity.progressDialog.setCancelable(false);
            activity.progressDialog.show();

            // The rotate filter takes radians, so "90" becomes rotate=90*PI/180. Audio is copied.
            cmd = new String[]{"ffmpeg", "-y","-ss", startTime , "-t" , duration, "-i", path, "-vf","rotate=" + activity.selectedWaterMarkSize + "*PI/180", "-c:a", "copy","-strict", "experimental","-preset", "ultrafast",opath};

        }

        else if (EditorState.action.equals("vsnapatinterval")) {




            File inputFile = new File(EditorState.videoPath);
            String[] nameParts = inputFile.getName().split("\\.");
            // The folder name uses the text before the first dot of the input name plus the
            // current milliseconds, so "my.clip.mp4" gives "my_<millis>".
            String snapDirPath = appDir+"/"+nameParts[0]+"_"+System.currentTimeMillis();

            File snapDir = new File(snapDirPath);

            if (!snapDir.exists()) {
                snapDir.mkdirs();
            }

            // The interval in seconds comes straight from the text field as typed.
            String times = activity.inputEditText.getText()+"";

            // the snapshot folder becomes the result path
            opath = snapDir.getAbsolutePath();
            activity.progressDialog.setMessage("Snapping image at Every "+ times +" Sec...");
            activity.progressDialog.setCancelable(false);
            activity.progressDialog.show();

            // fps=1/N keeps one frame every N seconds of the trimmed range, so "5" over 20 s
            // yields about four images, numbered im1.jpg, im2.jpg and so on.
            cmd = new String[]{"ffmpeg", "-y","-ss", startTime , "-t" , duration, "-i", path, "-vf","fps=fps=1/"+times, "-preset", "ultrafast", opath+"/im%1d.jpg"};

        }



        // From here on, EditorState.videoPath names the output. OpenResultRunnable passes it to
        // the result screen, and a further export would read it as its input.
        EditorState.videoPath = opath;

        // requireNonNull throws at once if activity is null, before the task is built.
        new FfmpegTask(Objects.requireNonNull(activity), cmd).execute();






    }
}
