/*
 * Shows a chosen video and builds the editing controls for the single action named in
 * EditorState.action, such as trim, convert, rotate or watermark. onCreate takes the video path
 * from the intent, or from a LabeledRange kept across a configuration change, then binds the views
 * and points the VideoView at the path. setupEditMode runs from onWindowFocusChanged, after
 * layout, because the crop mode needs the video view's real width and height. Helper listener
 * objects are built with this activity and act on its package-visible fields. onActivityResult
 * places a 100x100 draggable watermark from a gallery image, a prepared bitmap or a sticker.
 */
package com.jalvomex.videoeditor.imagetovideo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.edmodo.cropper.CropImageView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.jalvomex.videoeditor.imagetovideo.extrautils.ImageDragListener;
import com.jalvomex.videoeditor.imagetovideo.extrautils.LabeledRange;
import com.jalvomex.videoeditor.imagetovideo.extrautils.dev_MySpinner;
import com.jalvomex.videoeditor.imagetovideo.extrautils.dev_VideoSliceSeekBar;
import com.jalvomex.videoeditor.imagetovideo.utils.EditorState;
import com.jalvomex.videoeditor.imagetovideo.utils.ImageOrientationHelper;

import java.io.File;
import java.util.ArrayList;

public class dev_EditVideoActivity extends Activity {

	VideoView videoView;
	EditText inputEditText;
	Button playButton, createButton, addWaterMarkButton;
	TextView leftSeekLabel, rightSeekLabel;
	Handler handler = new Handler();
	/**
	 * Stops setupEditMode from running again. onWindowFocusChanged checks it on every focus
	 * change, and each onActivityResult branch that places a watermark sets it too.
	 */
	Boolean initialized = false;
	View.OnClickListener addWaterMarkListener = new EditMenuClickListener(this);
	View.OnClickListener createListener = new ExportClickListener(this);
	dev_VideoSliceSeekBar videoSeekBar;
	Bitmap watermarkBitmap;
	ProgressDialog progressDialog = null;
	Boolean playing = false;

	Runnable openResultRunnable = new OpenResultRunnable(this);
	CropImageView cropImageView;
	FrameLayout waterMarkFrame, waterInputFrame;
	ImageView waterMarkImage;
	/**
	 * Attached only in rotate mode and after a watermark is placed. hideEditors detaches it, so
	 * selections made while building the spinner do not reach it.
	 */
	AdapterView.OnItemSelectedListener spinnerSelectListener = new ResolutionSelectedListener(this);
	dev_MySpinner waterInputSpinner;
	/**
	 * Holds the spinner value in use. It is set to "90" for rotate and to "100X100" whenever a
	 * watermark is placed, matching the first entry of each list.
	 */
	String selectedWaterMarkSize;
	LinearLayout inputLayout, waterMarkSpinLayout;
	Context context;
	TextView watermarkLabel, headerText, spinnerHeaderText;
	/**
	 * The label is the video path and the end is meant to be the duration.
	 * onRetainNonConfigurationInstance hands this object back to onCreate after a rotation.
	 */
	LabeledRange videoData = new LabeledRange();
	/**
	 * scheduleUpdate is called each time togglePlayback starts the video.
	 */
	private ProgressHandler playbackTracker = new ProgressHandler(this);
	String chosenOption;

	/**
	 * Returns h:mm:ss. Seconds are always two digits, and hours and minutes get a leading zero
	 * only when padMinutes is set. For example, 3,725,000 ms gives hours 1, total minutes 62 and
	 * seconds (3,725,000 - 3,720,000) / 1000 = 5. That prints "01:02:05" with padding and "1:2:05"
	 * without.
	 */
	public static String formatTime(int millis, boolean padMinutes) {
		int hours = millis / 3600000;
		// This is the total number of minutes, so the hours are removed with % 60 below, both
		// for the padding and for the value printed.
		int minutes = millis / 60000;
		// Subtracting whole minutes leaves the remainder inside the current minute, so seconds
		// stay in 0..59.
		int seconds = (millis - minutes * 60 * 1000) / 1000;
		String timer = "", padding = (padMinutes && hours < 10) ? "0" : "";

		timer += padding;
		timer += hours;
		timer += ":";
		padding = (padMinutes && minutes % 60 < 10) ? "0" : "";
		timer += padding;
		timer += minutes % 60;
		timer += ":";

		if (seconds < 10)
			timer += "0" + seconds;
		else
			timer += seconds;

		return timer;
	}

	private void initViews() {
		leftSeekLabel = (TextView) findViewById(R.id.dev_tvLeftSeek);
		rightSeekLabel = (TextView) findViewById(R.id.dev_tvRightSeek);

		videoSeekBar = (dev_VideoSliceSeekBar) findViewById(R.id.dev_seekbarVideo);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// The seek bar is given the screen width in pixels, not its own view width.
		videoSeekBar.setScreenSize(metrics.widthPixels);

		playButton = (Button) findViewById(R.id.dev_btnPlay);
		videoView = (VideoView) findViewById(R.id.dev_videoview);

		waterInputSpinner = (dev_MySpinner) findViewById(R.id.dev_spWaterInput);
		createButton = (Button) findViewById(R.id.dev_btnCreate);
		createButton.setOnClickListener(createListener);
		cropImageView = (CropImageView) findViewById(R.id.dev_cropperView);
		inputEditText = (EditText) findViewById(R.id.dev_edInput);
		inputLayout = (LinearLayout) findViewById(R.id.dev_llInput);
		addWaterMarkButton = (Button) findViewById(R.id.dev_btnAddWaterMark);
		addWaterMarkButton.setOnClickListener(addWaterMarkListener);
		waterMarkFrame = (FrameLayout) findViewById(R.id.dev_flWaterMark);
		waterMarkImage = (ImageView) findViewById(R.id.dev_ivWaterMark);
		waterMarkSpinLayout = (LinearLayout) findViewById(R.id.dev_llWaterMarkSpin);
		waterMarkSpinLayout.setOnClickListener(new EditSpinnerClickListener(this));
		waterInputFrame = (FrameLayout) findViewById(R.id.dev_flWaterInput);
		watermarkLabel = (TextView) findViewById(R.id.dev_tvWaterMark);
		spinnerHeaderText = (TextView) findViewById(R.id.dev_tvSpinHeader);
		headerText = (TextView) findViewById(R.id.dev_tvHeader);
		Typeface customFont = Typeface.createFromAsset(getAssets(), "milfcd.ttf");
		headerText.setTypeface(customFont, Typeface.BOLD);

	}

	/**
	 * Returns the action controls to GONE so setupEditMode can show only those its mode needs.
	 * Clearing the spinner listener first keeps the reset from reading as a user choice.
	 */
	private void hideEditors() {
		cropImageView.setVisibility(View.GONE);
		waterInputSpinner.setOnItemSelectedEvenIfUnchangedListener(null);
		waterInputSpinner.setVisibility(View.GONE);
		inputLayout.setVisibility(View.GONE);
		addWaterMarkButton.setVisibility(View.GONE);
		waterMarkFrame.setVisibility(View.GONE);
		spinnerHeaderText.setVisibility(View.GONE);

	}

	/**
	 * Each action sets the header text and, where it has options, fills list. After the chain,
	 * option modes other than the three watermark modes get a WhiteTextAdapter spinner. The
	 * watermark modes set their own adapter and keep the spinner disabled until onActivityResult
	 * places an image.
	 */
	private void setupEditMode() {
		initialized = true;
		hideEditors();
		Boolean hasOptions = false;
		ArrayList<String> list = null;
		if (EditorState.action.equals("v2mp3")) {
			headerText.setText(getResources().getString(R.string.dev_edit_videotomp));
		} else if (EditorState.action.equals("vcuttor")) {
			headerText.setText(getResources().getString(R.string.dev_edit_trim));
		} else if (EditorState.action.equals("vconvertor")) {
			headerText.setText(getResources().getString(R.string.dev_edit_convert));
			spinnerHeaderText.setText("Video Format : ");
			hasOptions = true;
			list = new ArrayList<String>();
			String formats[] = { "avi", "flv", "mkv", "mov", "wmv", "mpg", "mpeg" };
			int len = formats.length;
			// Removes the video's current format from the choices by comparing the text after the
			// last dot. For example, "clip.mkv" leaves avi, flv, mov, wmv, mpg and mpeg. A name
			// without a dot yields the whole name, so nothing is removed. The match is
			// case-sensitive, so "clip.MKV" keeps mkv.
			File selectedPathFile = new File(EditorState.videoPath);
			String[] chunks = selectedPathFile.getName().split("\\.");
			String origExtension = chunks[chunks.length - 1];
			for (int i = 0; i < len; i++) {
				if (!formats[i].equals(origExtension)) {
					list.add(formats[i]);
				}
			}
		} else if (EditorState.action.equals("vcompress")) {
			hasOptions = true;
			headerText.setText(getResources().getString(R.string.dev_edit_compress));
			spinnerHeaderText.setText("Compress Quality : ");
			list = new ArrayList<String>();
			list.add("High");
			list.add("Low");
			list.add("Medium");
		} else if (EditorState.action.equals("vslowmotion")) {
			hasOptions = true;
			headerText.setText(getResources().getString(R.string.dev_edit_slowmotion));
			spinnerHeaderText.setText("Track Speed : ");
			list = new ArrayList<String>();
			list.add("1/2");
			list.add("1/3");
			list.add("1/4");
			list.add("1/5");
			list.add("1/6");
			list.add("1/7");
			list.add("1/8");
			list.add("1/9");
			list.add("1/10");
		} else if (EditorState.action.equals("vfastmotion")) {
			hasOptions = true;
			headerText.setText(getResources().getString(R.string.dev_edit_fastmotion));
			spinnerHeaderText.setText("Track Speed : ");
			list = new ArrayList<String>();
			list.add("2");
			list.add("3");
			list.add("4");
			list.add("5");
			list.add("6");
			list.add("7");
			list.add("8");
			list.add("9");
			list.add("10");
		} else if (EditorState.action.equals("vwatermark")) {
			hasOptions = true;
			headerText.setText(getResources().getString(R.string.dev_edit_watermark));
			list = new ArrayList<String>();
			list.add("100X100");
			list.add("200X200");
			list.add("Custom");
			ArrayAdapter<String> sizeAdapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, list);
			waterInputSpinner.setAdapter(sizeAdapter);
			waterInputSpinner.setVisibility(View.VISIBLE);
			waterInputFrame.setVisibility(View.VISIBLE);
			waterInputSpinner.setEnabled(false);
			waterInputSpinner.setClickable(false);
			addWaterMarkButton.setVisibility(View.VISIBLE);
		} else if (EditorState.action.equals("vmerger")) {

		} else if (EditorState.action.equals("vcrop")) {
			headerText.setText(getResources().getString(R.string.dev_edit_cropvideo));
			cropImageView.setVisibility(View.VISIBLE);
			// Bitmap.createBitmap throws on a zero width or height. This step therefore depends on
			// setupEditMode running after layout, and the blank bitmap gives the crop overlay the
			// video view's size.
			Bitmap blankBitmap = Bitmap.createBitmap(videoView.getWidth(), videoView.getHeight(), Bitmap.Config.ARGB_4444);
			cropImageView.setImageBitmap(blankBitmap);
		} else if (EditorState.action.equals("vresizer")) {
			hasOptions = true;
			headerText.setText(getResources().getString(R.string.dev_edit_resizevideo));
			spinnerHeaderText.setText("Resize Video : ");
			list = new ArrayList<String>();
			list.add("2X");
			list.add("3X");
			list.add("4X");
			list.add("1/2X");
			list.add("1/3X");
			list.add("1/4X");
		} else if (EditorState.action.equals("v2gif")) {
			headerText.setText(getResources().getString(R.string.dev_edit_videotogif));
		} else if (EditorState.action.equals("vtextmark")) {
			hasOptions = true;
			headerText.setText(getResources().getString(R.string.dev_edit_textwatermark));
			list = new ArrayList<String>();
			list.add("100X100");
			list.add("200X200");
			list.add("Custom");
			ArrayAdapter<String> sizeAdapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, list);
			waterInputSpinner.setAdapter(sizeAdapter);
			waterInputSpinner.setVisibility(View.VISIBLE);
			waterInputFrame.setVisibility(View.VISIBLE);
			waterInputSpinner.setEnabled(false);
			waterInputSpinner.setClickable(false);
			addWaterMarkButton.setVisibility(View.VISIBLE);
		} else if (EditorState.action.equals("vstickermark")) {
			hasOptions = true;
			headerText.setText(getResources().getString(R.string.dev_edit_stickerwatermark));
			list = new ArrayList<String>();
			list.add("100X100");
			list.add("200X200");
			list.add("Custom");
			ArrayAdapter<String> sizeAdapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, list);
			waterInputSpinner.setAdapter(sizeAdapter);
			waterInputSpinner.setVisibility(View.VISIBLE);
			waterInputFrame.setVisibility(View.VISIBLE);
			waterInputSpinner.setEnabled(false);
			waterInputSpinner.setClickable(false);
			addWaterMarkButton.setVisibility(View.VISIBLE);
		} else if (EditorState.action.equals("vrotate")) {
			hasOptions = true;
			headerText.setText(getResources().getString(R.string.dev_edit_rotatevideo));
			spinnerHeaderText.setText("Rotation Degree : ");
			list = new ArrayList<String>();
			list.add("90");
			list.add("180");
			list.add("270");
			list.add("360");
			list.add("Custom");
		} else if (EditorState.action.equals("vsnapatinterval")) {
			headerText.setText(getResources().getString(R.string.dev_edit_videotoimages));
			inputEditText.setText("");
			inputLayout.setVisibility(View.VISIBLE);

		}
		if (hasOptions) {
			WhiteTextAdapter adapter = new WhiteTextAdapter(this, getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, list);
			// The watermark modes already set their adapter and visibility above, so nothing more
			// is done for them here.
			if (EditorState.action.equals("vwatermark") || EditorState.action.equals("vtextmark") || EditorState.action.equals("vstickermark")) {
			} else {
				waterInputSpinner.setVisibility(View.VISIBLE);
				waterInputFrame.setVisibility(View.VISIBLE);
				spinnerHeaderText.setVisibility(View.VISIBLE);
				waterInputSpinner.setSelection(0);
				waterInputSpinner.setAdapter(adapter);
				// Of the option modes, only rotate listens to the spinner from the start. The
				// default "90" matches the first item.
				if (EditorState.action.equals("vrotate")) {
					selectedWaterMarkSize = "90";
					waterInputSpinner.setOnItemSelectedEvenIfUnchangedListener(spinnerSelectListener);
				}
			}
		}

	}

	/**
	 * The listener given to setOnPreparedListener gets the callback once the player has loaded the
	 * path.
	 */
	private void setupVideoPlayer() {
		videoView.setOnTouchListener(new EditPauseOnTouchListener(this));
		videoView.setVideoPath(videoData.getLabel());
		videoView.setOnPreparedListener(new PlayerPreparedListener(this));
		videoData.setEnd(videoView.getDuration());
	}

	/**
	 * Pausing frees the slice handles and stops the progress marker. Playing always restarts from
	 * the left handle, so playback covers the trimmed range from its start rather than resuming
	 * where it paused.
	 */
	final void togglePlayback() {
		if (videoView.isPlaying()) {
			videoView.pause();
			videoSeekBar.setSliceBlocked(false);
			videoSeekBar.stopPlaybackProgress();
		} else {
			videoView.seekTo(videoSeekBar.getLeftProgress());
			videoView.start();
			videoSeekBar.startPlaybackProgress(videoSeekBar.getLeftProgress());
			playbackTracker.scheduleUpdate();
		}
	}

	/**
	 * Clears the watermark label, then shows a two-field dialog. ResizeDialogConfirmListener
	 * receives both inputs and the dialog, and ResetSizeCancelListener handles a cancel.
	 */
	void showSizeDialog() {
		watermarkLabel.setText("");
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dev_input_dialog);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		final EditText widthInput = (EditText) dialog.findViewById(R.id.dev_edInput1);
		widthInput.requestFocus();
		final EditText heightInput = (EditText) dialog.findViewById(R.id.dev_edInput2);
		Button okButton = (Button) dialog.findViewById(R.id.dev_btnOk);
		okButton.setOnClickListener(new ResizeDialogConfirmListener(this, widthInput, heightInput, dialog));
		dialog.show();
		dialog.setOnCancelListener(new ResetSizeCancelListener(this));
	}

	/**
	 * Same pattern as showSizeDialog with one input for the degree. DegreeInputListener gets the
	 * field and the dialog.
	 */
	void showRotationDialog() {
		watermarkLabel.setText("");
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dev_input_single_dialog);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		final EditText degreeInput = (EditText) dialog.findViewById(R.id.dev_edInput1);
		TextView header = (TextView) dialog.findViewById(R.id.dev_tvDialogHeader);
		header.setText("Enter Rotation Degree");
		degreeInput.requestFocus();
		Button okButton = (Button) dialog.findViewById(R.id.dev_btnOk);
		okButton.setOnClickListener(new DegreeInputListener(this, degreeInput, dialog));
		dialog.show();
		dialog.setOnCancelListener(new DegreeCancelListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		System.out.println("~~~~~~~~~~~~~~~~No Decode in This Method in EditVideo Activity Class~~~~~~~~~~~~~~~~");
		// There are three result paths: 99 is a gallery image, 98 with the custom result code 100
		// is a bitmap left in EditorState.watermarkBitmap, and 97 is a sticker file path. Each one
		// resets the watermark to 100x100 at the top-left corner and enables the size spinner.
		if (resultCode == RESULT_OK && requestCode == 99) {
			// Image picked from the gallery
			Uri selectedUri = data.getData();
			String[] projection = { MediaStore.Images.Media.DATA };
			try {
				// Converts the content Uri to a file path through the MediaStore DATA column,
				// because BitmapFactory.decodeFile needs a path. An exception anywhere in this try
				// is only printed, and the steps that already ran stay in effect.
				Cursor cursor = getContentResolver().query(selectedUri, projection, null, null, null);
				cursor.moveToFirst();
				int columnIndex = cursor.getColumnIndex(projection[0]);
				String filePath = cursor.getString(columnIndex);
				cursor.close();
				BitmapFactory.Options options = new BitmapFactory.Options();
				// Decodes at a quarter of the width and height to save memory. For example, a
				// 4000x3000 photo loads as 1000x750.
				options.inSampleSize = 4;
				watermarkBitmap = BitmapFactory.decodeFile(filePath, options);
				Matrix matrix = ImageOrientationHelper.getOrientationMatrix(context, selectedUri);
				int width = watermarkBitmap.getWidth();
				int height = watermarkBitmap.getHeight();
				// Redraws the decoded image through the orientation matrix so it shows upright.
				watermarkBitmap = Bitmap.createBitmap(watermarkBitmap, 0, 0, width, height, matrix, false);
				waterMarkFrame.setVisibility(View.VISIBLE);
				// Fixed 100x100 pixel size, matching the "100X100" selection set a few lines
				// below.
				FrameLayout.LayoutParams lParams = new FrameLayout.LayoutParams(100, 100);
				waterMarkImage.setLayoutParams(lParams);
				waterMarkImage.setX(0);
				waterMarkImage.setY(0);

				waterMarkImage.setImageBitmap(watermarkBitmap);

				width = videoView.getWidth();
				height = videoView.getHeight();
				// The drag listener gets the video view's size.
				waterMarkImage.setOnTouchListener(new ImageDragListener(context, width, height));
				waterInputSpinner.setSelection(0);
				selectedWaterMarkSize = "100X100";
				waterInputSpinner.setVisibility(View.VISIBLE);
				waterInputSpinner.setEnabled(true);
				waterInputSpinner.setClickable(true);
				waterInputSpinner.setOnItemSelectedEvenIfUnchangedListener(spinnerSelectListener);
				// Setting this keeps a later focus change from rerunning setupEditMode, which
				// would call hideEditors and hide the watermark just placed.
				initialized = true;

			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (resultCode == 100 && requestCode == 98) {
			// Watermark bitmap prepared in the shared editor state
			waterMarkFrame.setVisibility(View.VISIBLE);
			FrameLayout.LayoutParams lParams = new FrameLayout.LayoutParams(100, 100);
			waterMarkImage.setLayoutParams(lParams);
			waterMarkImage.setX(0);
			waterMarkImage.setY(0);
			waterMarkImage.setImageBitmap(EditorState.watermarkBitmap);

			int width = videoView.getWidth();
			int height = videoView.getHeight();
			waterMarkImage.setOnTouchListener(new ImageDragListener(context, width, height));
			waterInputSpinner.setSelection(0);
			selectedWaterMarkSize = "100X100";
			waterInputSpinner.setEnabled(true);
			waterInputSpinner.setClickable(true);
			waterInputSpinner.setVisibility(View.VISIBLE);
			waterInputSpinner.setOnItemSelectedEvenIfUnchangedListener(spinnerSelectListener);
			initialized = true;
		} else if (resultCode == RESULT_OK && requestCode == 97) {
			// Sticker chosen, its file path comes back in the result
			try {
				String stickerPath = data.getStringExtra("stickerpath");
				watermarkBitmap = BitmapFactory.decodeFile(stickerPath);

				waterMarkFrame.setVisibility(View.VISIBLE);
				FrameLayout.LayoutParams lParams = new FrameLayout.LayoutParams(100, 100);
				waterMarkImage.setLayoutParams(lParams);
				waterMarkImage.setX(0);
				waterMarkImage.setY(0);

				waterMarkImage.setImageBitmap(watermarkBitmap);

				int width = videoView.getWidth();
				int height = videoView.getHeight();
				waterMarkImage.setOnTouchListener(new ImageDragListener(context, width, height));
				waterInputSpinner.setSelection(0);
				selectedWaterMarkSize = "100X100";
				waterInputSpinner.setEnabled(true);
				waterInputSpinner.setClickable(true);
				waterInputSpinner.setVisibility(View.VISIBLE);
				waterInputSpinner.setOnItemSelectedEvenIfUnchangedListener(spinnerSelectListener);
				initialized = true;
			} catch (Exception e) {
			}

		}

	}

	@Override
	public void onBackPressed() {
		// Clears the keep-screen-on flag that onCreate adds, so the window stops holding the
		// screen awake.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		if (videoView != null && videoView.isPlaying()) {
			videoView.pause();
		}
		finish();
	}

	@Override
	public void onContentChanged() {
		super.onContentChanged();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.dev_edit_video_layout);

		context = this;
		AdView adView = (AdView) findViewById(R.id.dev_adView);
		AdRequest adRequest = new AdRequest.Builder().build();

		adView.loadAd(adRequest);
		// After a configuration change the retained LabeledRange already holds the path. Otherwise
		// the path is read from the "videopath" extra and stored in both EditorState and
		// videoData.
		Object retained = getLastNonConfigurationInstance();
		if (retained != null) {
			videoData = (LabeledRange) retained;
		} else {
			Bundle bundle = getIntent().getExtras();
			EditorState.videoPath = bundle.getString("videopath");
			videoData.setLabel(EditorState.videoPath);
		}

		// initViews must run first because setupVideoPlayer uses videoView.
		initViews();
		setupVideoPlayer();
	}

	@Override
	protected void onDestroy() {
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public Object onRetainNonConfigurationInstance() {
		return videoData;
	}

	@SuppressLint("NewApi")
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Window focus arrives after the first layout, so the view sizes that setupEditMode reads
		// are set by then.
		if (!initialized) {
			setupEditMode();
		}
	}
}
