/*
 * Shows every file in the folder named by the "projname" extra as a grid headed "VIDEOS". When the
 * "fromactivity" extra is "editvideo", each file is also passed to the media scanner so it shows
 * up in the device media library. The paths sit in the public static videoPaths before
 * VideoSplitAdapter is created. Going back finishes this screen and returns to
 * dev_TabActionActivity with the activities above it cleared.
 */
package com.jalvomex.videoeditor.imagetovideo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.GridView;
import android.widget.TextView;

import com.jalvomex.videoeditor.imagetovideo.adapter.VideoSplitAdapter;
import com.jalvomex.videoeditor.imagetovideo.tabtool.dev_TabActionActivity;

import java.io.File;
import java.util.ArrayList;

public class dev_VideoSpilterListActivity extends Activity
{
    TextView headerText;
    GridView gridView;
    VideoSplitAdapter adapter;
    /**
     * Null before the first load, then rebuilt on each loadVideos call.
     */
    public static ArrayList videoPaths=null;
    String fromActivity;
    Context context;


    private void initViews()
    {
        gridView=(GridView)findViewById(R.id.dev_lvVideoList);
        headerText=(TextView)findViewById(R.id.dev_tvHeader);
        Typeface typeFace=Typeface.createFromAsset(getAssets(), "milfcd.ttf");
        headerText.setTypeface(typeFace, Typeface.BOLD);
        headerText.setText("VIDEOS");
    }

    /**
     * Adds every entry in the folder without filtering, in File.list order. A missing folder
     * leaves the list empty, and the grid still gets an adapter.
     */
    private void loadVideos(String folderPath)
    {
        videoPaths=new ArrayList();
        File videoFolder=new File(folderPath);
        if(videoFolder.exists())
        {
            String[] filesName=videoFolder.list();
            for(String fileName:filesName)
            {
                File realFile = new File(folderPath+"/"+fileName);
                // Both branches add the path; only the "editvideo" branch also scans the file.
                if(!fromActivity.equals("editvideo"))
                {
                    videoPaths.add(realFile.getAbsolutePath());
                }
                else
                {
                    videoPaths.add(realFile.getAbsolutePath());
                    // Extension is the text after the last dot. "clip.part1.mp4" gives "mp4", and
                    // a name without a dot gives the whole name. It is passed on as its MIME type.
                    String[] nameParts=realFile.getName().split("\\.");
                    String ext=nameParts[nameParts.length-1];
                    // Scanning runs in the background, and the null last argument means no
                    // callback when it finishes.
                    MediaScannerConnection.scanFile(context,new String[]{realFile.getAbsolutePath()},new String[]{MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)},null);
                }
            }
        }
        // fromActivity is overwritten after the loop, so any later read sees "videospilter"
        // instead of the extra.
        fromActivity="videospilter";
        adapter=new VideoSplitAdapter(this);
        gridView.setAdapter(adapter);
    }



    @Override
    public void onBackPressed()
    {
        // The base call finishes this screen. The tab screen then starts with NEW_TASK and
        // CLEAR_TOP, clearing activities above an existing instance of it.
        super.onBackPressed();

        Intent intent=new Intent(this,dev_TabActionActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.dev_sanp_image_list);
        context=this;
        initViews();

        Intent intent = getIntent();
        String filePath = intent.getStringExtra("projname");
        // Must be set before loadVideos, which branches on it for every file.
        this.fromActivity=intent.getStringExtra("fromactivity");
        loadVideos(filePath);
    }


}
