/*
 * Plays the video whose path onCreate reads from the "videopath" extra into the shared
 * EditorState.videoPath, with a seek bar and two time labels. While the video plays,
 * progressUpdater reposts itself on the handler about every 100 ms to move the bar and the labels.
 * Every path that pauses or stops playback also removes any pending tick. The share button sends
 * the same file through a chooser, and the edit button opens a grid dialog of tools. The back key
 * either finishes the activity or returns to the tab screen, depending on the "fromactivity"
 * extra.
 */
package com.jalvomex.videoeditor.imagetovideo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.jalvomex.videoeditor.imagetovideo.adapter.CommandListAdapter;
import com.jalvomex.videoeditor.imagetovideo.tabtool.dev_TabActionActivity;
import com.jalvomex.videoeditor.imagetovideo.utils.EditorState;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class dev_VideoViewActivity extends Activity implements SeekBar.OnSeekBarChangeListener {


	Button playButton;
	Button shareButton;
	VideoView videoView;
	SeekBar videoSeekBar;
	TextView rightSeekText;
	TextView leftSeekText;
	String sourceActivity;
	SharedPreferences prefs;
	/**
	 * Built on the UI thread with the default looper, so posted Runnables run there and may touch
	 * views.
	 */
	Handler handler = new Handler();
	/**
	 * Read in onPrepared; nothing shown here sets it to false, so playback starts as soon as the
	 * video is prepared.
	 */
	boolean autoPlay = true;
	private Button editButton;
	private CommandListAdapter toolAdapter;

	/**
	 * Toggles playback. Starting sets the bar to 0, and the first tick 100 ms later moves it to
	 * the real position.
	 */
	View.OnClickListener playClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (videoView.isPlaying()) {
				videoView.pause();
				handler.removeCallbacks(progressUpdater);
				playButton.setBackgroundResource(R.drawable.dev_play);
			}

			else {
				if (videoView != null) {
					videoView.start();
					playButton.setBackgroundResource(R.drawable.dev_pause);
					videoSeekBar.setProgress(0);
					handler.postDelayed(progressUpdater, 100);
				}
			}
		}
	};

	/**
	 * The same play and pause handling as the play button's own listener.
	 */
	void onPlayButtonClick() {
		playClickListener.onClick(playButton);
	}

	View.OnClickListener shareClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (videoView.isPlaying()) {
				videoView.pause();
				handler.removeCallbacks(progressUpdater);
			}

			// Below API 16 a share click only pauses the video.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {

			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("video/*");
			share.putExtra(Intent.EXTRA_SUBJECT, "My Video!");
			share.putExtra(Intent.EXTRA_TEXT, "Made with 'Video Maker'");

			Uri uri = Uri.fromFile(new File(EditorState.videoPath));
			share.putExtra(Intent.EXTRA_STREAM, uri);
			startActivity(Intent.createChooser(share,
					"Share Video Using..."));
			}
			}			

	};
	
	/**
	 * Stops reposting once the video is no longer playing. Example: duration 90000 ms and position
	 * 30000 ms give "01:00" on the right and "00:30" on the left. The bar takes the position in ms
	 * because onPrepared sets its max to the duration in ms.
	 */
	Runnable progressUpdater = new Runnable() {
		@Override
		public void run() {
			if (videoView.isPlaying()) {
				long totalDuration = videoView.getDuration();
				long currentDuration = videoView.getCurrentPosition();

				rightSeekText
						.setText(formatTime(totalDuration - currentDuration));
				leftSeekText.setText(formatTime(currentDuration));

				videoSeekBar.setProgress((int) currentDuration);
				handler.postDelayed(this, 100);
			}

		}
	};

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
	}

	/**
	 * Seeks to the millisecond position the user dropped the thumb on. Playback is left paused,
	 * and the play button must restart it.
	 */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		if (videoView != null && videoView.isPlaying()) {
			videoView.pause();
			handler.removeCallbacks(progressUpdater);
			playButton.setBackgroundResource(R.drawable.dev_play);
		}
		int progress = seekBar.getProgress();
		videoView.seekTo(progress);
		seekBar.setProgress(progress);
		leftSeekText.setText(formatTime(progress));
	}

	
	/**
	 * Whole minutes, then the seconds left over, each at least two digits, with sub-second parts
	 * dropped. Example: 125000 ms gives 2 min and 125 − 120 = 5 s, so "02:05". Minutes are not
	 * capped at 59, so 3720000 ms gives "62:00".
	 */
	public static String formatTime(long millis) {
		return String
				.format("%02d:%02d",
						TimeUnit.MILLISECONDS.toMinutes(millis),
						TimeUnit.MILLISECONDS.toSeconds(millis)
								- TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS
										.toMinutes(millis)));

	}

	/**
	 * Must run after setContentView, since findViewById searches the current layout. The edit
	 * button's listener is attached later, in onCreate.
	 */
	private void initViews() {
		playButton = (Button) findViewById(R.id.dev_btnPlay);
		playButton.setOnClickListener(playClickListener);
		videoView = (VideoView) findViewById(R.id.dev_videoview);
		shareButton = (Button) findViewById(R.id.dev_btnShare);
		shareButton.setOnClickListener(shareClickListener);
		videoSeekBar = (SeekBar) findViewById(R.id.dev_sbVideo);
		videoSeekBar.setOnSeekBarChangeListener(this);
		leftSeekText = (TextView) findViewById(R.id.dev_tvLeftSeek);
		rightSeekText = (TextView) findViewById(R.id.dev_tvRightSeek);
		editButton = (Button)findViewById(R.id.dev_Edit);

	}

	/**
	 * The seek bar max is only set once the player is prepared, because getDuration is not known
	 * before then. With autoplay, the first tick is posted after 250 ms.
	 */
	private void loadVideo() {
		videoView.setVideoPath(EditorState.videoPath);
		videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				int totalDuration = videoView.getDuration();
				videoSeekBar.setMax(totalDuration);
				rightSeekText
						.setText(formatTime(totalDuration));
				if (autoPlay) {
					videoView.start();
					playButton.setBackgroundResource(R.drawable.dev_pause);
					handler.postDelayed(progressUpdater, 250);
				} else {
					playButton.setBackgroundResource(R.drawable.dev_play);
					videoSeekBar.setProgress(0);
				}
			}
		});

		videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				// On completion the bar and button reset and the pending tick is dropped.
				videoSeekBar.setProgress(0);
				handler.removeCallbacks(progressUpdater);
				playButton.setBackgroundResource(R.drawable.dev_play);
			}
		});
	}
	
	/**
	 * Shows the tools from toolAdapter in a 4-column grid under a bold, centred title. It relies
	 * on onCreate having created the adapter before the edit button can be clicked.
	 */
	final void showToolsDialog(){
		android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
		GridView grid = new GridView(this);
		grid.setAdapter(toolAdapter);
		grid.setNumColumns(4);
		TextView title = new TextView(this);
		title.setText("Video Tools");
		title.setGravity(Gravity.CENTER_HORIZONTAL);
		title.setTextSize(25.0f);
		title.setTypeface(null,Typeface.BOLD);
		title.setTextColor(Color.BLACK);
		builder.setCustomTitle(title);
		builder.setView(grid);
		builder.show();
	}
	

	/* ---------------- activity overrides */
	@Override
	public void onBackPressed() {
		if (videoView != null) {
			if (videoView.isPlaying()) {
				videoView.pause();
				handler.removeCallbacks(progressUpdater);
			}
		}

		// "main" just finishes the activity. Any other source starts dev_TabActionActivity with
		// CLEAR_TOP: if that activity is already in the task, the activities above it, this one
		// included, are finished.
		if (sourceActivity.equals("main")) {
			finish();
		} else {
			Intent intent = new Intent(this, dev_TabActionActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.dev_video_view_layout);
		prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
		Intent intent = getIntent();
		// Must be set before loadVideo and before any share click, since both read this shared
		// path.
		EditorState.videoPath = intent.getStringExtra("videopath");
		sourceActivity = intent.getStringExtra("fromactivity");
		initViews();
		// The share button is shown only when the source is "result". Otherwise the layout's own
		// visibility stands.
		if (sourceActivity.equals("result")) {
			shareButton.setVisibility(View.VISIBLE);
		}
		loadVideo();
		toolAdapter = new CommandListAdapter(this);
		editButton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
				showToolsDialog();
				}
			}
			
		});
	}

	/**
	 * Pauses a still-playing video and cancels the pending tick, so no tick is left in the handler
	 * queue after destroy.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (videoView != null) {
			if (videoView.isPlaying()) {
				videoView.pause();
				handler.removeCallbacks(progressUpdater);
			}
		}
	}

}
