/*
 * Shows one saved result, picked by the "fromactivity" extra: a GIF in a WebView, a still image in
 * an ImageView, or an audio file's name. GIF rendering is put off until the window first gets
 * focus, because loadPreviewHtml sizes the image from the measured viewer frame. Back closes the
 * screen when opened from the list viewer, and otherwise reopens dev_TabActionActivity with the
 * activities above it cleared. An interstitial is requested as the screen is created.
 */
package com.jalvomex.videoeditor.imagetovideo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvomex.videoeditor.imagetovideo.tabtool.dev_TabActionActivity;

import funn.first.ads.InterstitialLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class dev_GifViewerActivity extends Activity {

	WebView webView;
	String sourceActivity;
	String mediaPath;
	FrameLayout viewerFrame;
	ImageView imageView, videoFrameView;
	LinearLayout audioLayout;
	TextView audioNameText;
	Button shareButton;
	/**
	 * Opened only for GIFs from the list viewer, and closed in onDestroy.
	 */
	InputStream gifStream = null;
	/**
	 * Stays true until the GIF page has been loaded once. For images and audio it never clears,
	 * and the focus check simply repeats.
	 */
	boolean pendingRender = true;

	private void bindViews() {
		webView = (WebView) findViewById(R.id.dev_webView);
		imageView = (ImageView) findViewById(R.id.dev_ivImage);
		videoFrameView = (ImageView) findViewById(R.id.dev_videoframe);
		viewerFrame = (FrameLayout) findViewById(R.id.dev_flViewer);
		audioNameText = (TextView) findViewById(R.id.dev_tvAudioName);
		audioLayout = (LinearLayout) findViewById(R.id.dev_llAudio);
		audioLayout.setOnClickListener(audioClickListener);
		shareButton = (Button) findViewById(R.id.dev_btnShare);
		shareButton.setOnClickListener(shareClickListener);
	}

	private void hideMediaViews() {
		webView.setVisibility(View.GONE);
		imageView.setVisibility(View.GONE);
		audioLayout.setVisibility(View.GONE);
		videoFrameView.setVisibility(View.GONE);
	}

	View.OnClickListener audioClickListener = new AudioClickListener(this);
	View.OnClickListener shareClickListener = new ShareClickListener(this);

	private void loadPreviewHtml() {
		int cellHeight = viewerFrame.getHeight();
		int cellWidth = viewerFrame.getWidth();
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		// The transparent background lets the frame behind show around the image.
		webView.setBackgroundColor(Color.parseColor("#00000000"));
		// Escape the path so it cannot break out of the src attribute
		String safePath = mediaPath == null ? null : TextUtils.htmlEncode(mediaPath);
		String html = "<html><head><meta http-equiv=Content-Type content=text/html; charset=utf-8 /><meta name=\"viewport\" content=\"target-densitydpi=device-dpi, width=device-width\" /></head> <body  style=\"margin: 0; padding: 0\"><img style=\"width:" + cellWidth + "px; height:" + cellHeight + "px;\" src=\"file://" + safePath + "\" /></body></html>";
		webView.loadDataWithBaseURL("", html, "text/html", "utf-8", "");
	}

	@Override
	public void onBackPressed() {
		// When opened from the list viewer, this returns to that caller. Every other source starts
		// dev_TabActionActivity instead.
		if (sourceActivity.equals("listviewer")) {
			finish();
		} else {
			Intent goBackIntent = new Intent(dev_GifViewerActivity.this, dev_TabActionActivity.class);
			goBackIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(goBackIntent);

		}
	}

	@Override
	protected void onDestroy() {
		// The web view shows the GIF from its path; the stream opened on it is released here.
		if (gifStream != null) {
			try {
				gifStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dev_gifviewer_layout);
		InterstitialLoader.showInterstitial(dev_GifViewerActivity.this);
		bindViews();
		Intent intent = getIntent();
		sourceActivity = intent.getStringExtra("fromactivity");

		// Show the viewer that fits the caller: GIF, image, list item or audio
		if (sourceActivity.equals("gifviewer")) {
			mediaPath = intent.getStringExtra("gifpath");
			hideMediaViews();
			webView.setVisibility(View.VISIBLE);
			videoFrameView.setVisibility(View.VISIBLE);
		} else if (sourceActivity.equals("imgviewer")) {
			mediaPath = intent.getStringExtra("imgpath");
			Bitmap bitmap = BitmapFactory.decodeFile(mediaPath);
			hideMediaViews();
			imageView.setVisibility(View.VISIBLE);
			imageView.setImageBitmap(bitmap);
			videoFrameView.setVisibility(View.VISIBLE);
		} else if (sourceActivity.equals("listviewer")) {
			mediaPath = intent.getStringExtra("imgpath");
			// Sorts by extension, case-sensitively. "a.gif" goes to the WebView, while "a.GIF"
			// goes to BitmapFactory in the image branch.
			if (mediaPath.endsWith("gif")) {
				File gifFile = new File(mediaPath);
				try {
					gifStream = new FileInputStream(gifFile);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				hideMediaViews();
				webView.setVisibility(View.VISIBLE);

				videoFrameView.setVisibility(View.VISIBLE);

			} else {
				Bitmap bitmap = BitmapFactory.decodeFile(mediaPath);
				hideMediaViews();
				imageView.setVisibility(View.VISIBLE);
				imageView.setImageBitmap(bitmap);

			}
			videoFrameView.setVisibility(View.VISIBLE);
		} else {
			// Any source not matched above is treated as audio, and only the file name is shown.
			mediaPath = intent.getStringExtra("audiopath");
			hideMediaViews();
			File audioFile = new File(mediaPath);
			audioNameText.setText(audioFile.getName());
			audioLayout.setVisibility(View.VISIBLE);
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (pendingRender) {
			// The mediaPath check catches GIFs opened from the list viewer, whose source is
			// "listviewer".
			if (sourceActivity.equals("gifviewer") || mediaPath.endsWith("gif")) {
				loadPreviewHtml();
				pendingRender = false;
			}
		}
	}
}
