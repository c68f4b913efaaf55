/*
 * Plays the video whose path arrives in the "videopath" extra. The "fromactivity" extra picks one
 * of three modes: split controls, a snap create button, or a share button. The path is copied into
 * EditorState.videoPath, and initVideoView loads it from there, so the copy must come first.
 * Playback, seeking, spinner choices and the custom-count dialog are handled by separate listener
 * and runnable objects, each given this activity. They share its fields, such as handler, seekBar,
 * splitCount and progressUpdater. Wherever playback is paused here, progressUpdater is also
 * removed from handler.
 */
package com.jalvomex.videoeditor.imagetovideo;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.jalvomex.videoeditor.imagetovideo.extrautils.dev_MySpinner;
import com.jalvomex.videoeditor.imagetovideo.utils.EditorState;

import funn.first.ads.InterstitialLoader;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class dev_MyVideoViewActivity extends Activity implements SeekBar.OnSeekBarChangeListener
{
    Handler handler=new Handler();

    VideoView videoView;
    TextView headerText;
    String fromActivity;
    TextView spinnerText;
    TextView spinnerHeader,spinnerHeader2;
    LinearLayout spinnerLayout;
    dev_MySpinner spinner;
    Button playButton,shareButton,createButton;
    String splitCount;
    TextView leftSeekText,rightSeekText;
    SeekBar seekBar;
    Boolean started=true;
    Context context;
    View.OnClickListener playClickListener=new MyVideoPlayPauseClickListener(this);
    View.OnClickListener createClickListener=new SplitOrSnapClickListener(this);
    View.OnClickListener shareClickListener=new ShareVideoClickListener(this);
    ProgressDialog progressDialog=null;
    /**
     * Posted on handler from outside this class. Every pause here removes progressUpdater so
     * progress updates stop with the video.
     */
    Runnable openResultRunnable= new OpenResultActivityRunnable(this);
    Runnable progressUpdater=new ProgressUpdateRunnable(this);


    /**
     * Formats milliseconds as minutes:seconds, both two digits. Seconds are total seconds minus
     * whole minutes: 125000 ms is 2 minutes and 125 - 120 = 5 seconds, giving "02:05". Minutes do
     * not roll over into hours, so 3900000 ms gives "65:00".
     */
    public static  String formatTime(long millis) {
        return String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(millis),
                TimeUnit.MILLISECONDS.toSeconds(millis) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))
        );
    }

    private void initViews()
    {

        playButton=(Button)findViewById(R.id.dev_btnPlay);
        playButton.setOnClickListener(playClickListener);
        videoView=(VideoView)findViewById(R.id.dev_videoview);
        shareButton=(Button)findViewById(R.id.dev_btnShare);
        shareButton.setOnClickListener(shareClickListener);
        createButton=(Button)findViewById(R.id.dev_btnCreate);
        createButton.setOnClickListener(createClickListener);

        spinner=(dev_MySpinner)findViewById(R.id.dev_spInput);
        spinnerLayout=(LinearLayout)findViewById(R.id.dev_llSpin);
        spinnerLayout.setOnClickListener(new SpinnerClickListener(this));
        spinnerText=(TextView)findViewById(R.id.dev_tvSpin);
        spinnerHeader=(TextView)findViewById(R.id.dev_tvSpinHeader);
        spinnerHeader2=(TextView)findViewById(R.id.dev_tvSpinHeader2);

        seekBar=(SeekBar)findViewById(R.id.dev_sbVideo);
        seekBar.setOnSeekBarChangeListener(this);
        leftSeekText=(TextView)findViewById(R.id.dev_tvLeftSeek);
        rightSeekText=(TextView)findViewById(R.id.dev_tvRightSeek);
        headerText=(TextView)findViewById(R.id.dev_tvHeader);
        // The header typeface is loaded from the app assets each time the views are set up.
        Typeface typeFace=Typeface.createFromAsset(getAssets(), "milfcd.ttf");
        headerText.setTypeface(typeFace, Typeface.BOLD);

    }

    private void initVideoView()
    {
        videoView.setVideoPath(EditorState.videoPath);
        videoView.setOnTouchListener(new PauseOnTouchListener(this));
        videoView.setOnPreparedListener(new VideoPreparedListener(this));
        videoView.setOnCompletionListener(new VideoCompletionListener(this));
    }


    /**
     * Builds the split-count choices from a duration in milliseconds, allowing at least two
     * seconds per part. Counts run from 2 to duration/1000/2, and only those up to 5 are added.
     * "10" follows if the whole seconds are at least 20, and "custom" always comes last. For 13000
     * ms the list is 2,3,4,5,custom. For 25000 ms it is 2,3,4,5,10,custom. For 19999 ms, 19 whole
     * seconds add no "10". Under 4000 ms only custom remains.
     */
    void setupSplitSpinner(int duration)
    {
        int maxSplits=((duration / 1000)/2);
        int count=2;
        ArrayList values=new ArrayList();
        while(count<=maxSplits)
        {
            if (count <= 5)
            {
                values.add(count + "");
            }
            count=count+1;
        }

        if((duration/1000)>=20)
        {
            values.add("10");
        }

        values.add("custom");
        // The adapter is given both this activity and the application context.
        ColoredArrayAdapter adapter=new ColoredArrayAdapter(this,
                getApplicationContext(),
                android.R.layout.simple_spinner_dropdown_item,
                values);
        spinner.setAdapter(adapter);
    }

    /**
     * Asks for a custom split count. The OK listener receives the input field, the spinner position
     * and the dialog so it can close it.
     */
    void showSplitDialog(final int position)
    {
        // The spinner label is blanked while a custom count is being entered.
        spinnerText.setText("");
        final Dialog dialog=new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dev_input_single_dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        final EditText countInput=(EditText)dialog.findViewById(R.id.dev_edInput1);
        TextView dialogHeader=(TextView)dialog.findViewById(R.id.dev_tvDialogHeader);
        dialogHeader.setText("Enter Spilt Number");
        countInput.requestFocus();
        Button btnOk=(Button)dialog.findViewById(R.id.dev_btnOk);
        btnOk.setOnClickListener(new DegreeDialogOkListener(this,countInput,position,dialog));
        dialog.show();
        // Cancelling the dialog goes to its own listener instead of the OK path.
        dialog.setOnCancelListener(new DegreeDialogCancelListener(this));
    }


    @Override
    public void onBackPressed()
    {
        // Pauses playback and stops progress updates before finishing, so progressUpdater does not
        // keep firing on handler after the screen closes.
        if(videoView!=null && videoView.isPlaying())
        {
            videoView.pause();
            handler.removeCallbacks(progressUpdater);
        }

        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.dev_myvideo_view_layout);
        InterstitialLoader.showInterstitial(this);
        AdView mAdView = (AdView) findViewById(R.id.dev_adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        context=this;

        Intent thisIntent=getIntent();
        fromActivity=thisIntent.getStringExtra("fromactivity");
        String videoPath=thisIntent.getStringExtra("videopath");
        // The extra goes into the shared EditorState before initVideoView reads it from there.
        EditorState.videoPath=videoPath;
        initViews();
        initVideoView();

        // Split mode shows the create button and the split spinner with its labels, and starts
        // splitCount at "2". Its listener is registered to fire even when the selected item is
        // chosen again.
        if (fromActivity.equals("editactivity"))
        {
            createButton.setVisibility(View.VISIBLE);
            spinner.setVisibility(View.VISIBLE);
            spinnerHeader.setText("Spilt into");
            spinnerHeader.setVisibility(View.VISIBLE);
            spinnerHeader2.setText(" Parts");
            spinnerHeader2.setVisibility(View.VISIBLE);
            this.splitCount = "2";
            spinner.setOnItemSelectedEvenIfUnchangedListener(new SpinnerSelectListener(this));
            headerText.setText("SPILT VIDEO");
        }
        else if(fromActivity.equals("editsanpactivity"))
        {
            headerText.setText(getResources().getString(R.string.dev_edit_videosnap));
            createButton.setVisibility(View.VISIBLE);
        }
        else
        {
            shareButton.setVisibility(View.VISIBLE);
            headerText.setText("PREVIEW");
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Stops a playing video and its progress updates when the activity is destroyed.
        if(videoView!=null && videoView.isPlaying())
        {
            videoView.pause();
            handler.removeCallbacks(progressUpdater);
        }
    }

    /**
     * Drag changes are ignored here. The seek happens only on release, in onStopTrackingTouch.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
        // A playing video is paused and the button switched to its play image, so after a seek the
        // user resumes playback by hand.
        if(videoView!=null && videoView.isPlaying()) {
            videoView.pause();
            handler.removeCallbacks(progressUpdater);
            playButton.setBackgroundResource(R.drawable.dev_play);
        }

        int progress=seekBar.getProgress();
        // Progress is used as milliseconds both for the seek and for the label: a bar at 65000
        // seeks to 65 s and shows "01:05".
        videoView.seekTo(progress);
        seekBar.setProgress(progress);
        leftSeekText.setText(formatTime(progress));

    }
}
