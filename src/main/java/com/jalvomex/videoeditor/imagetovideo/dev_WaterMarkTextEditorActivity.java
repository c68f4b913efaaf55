/*
 * Lets the user type a watermark text, render it into a transparent bitmap in a chosen colour and
 * font, preview it, and return it through EditorState.watermarkBitmap with result code 100. The
 * add-text button opens the input panel. The done button stores the text, renders it and makes the
 * colour, send, font and delete buttons clickable. A colour change or a font choice renders the
 * stored text again with the new setting. Delete clears the text and makes those buttons
 * unclickable again. Each call to renderText also stores its result in textBitmap, so send hands
 * back whatever bitmap was rendered last.
 */
package com.jalvomex.videoeditor.imagetovideo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvomex.videoeditor.imagetovideo.utils.ColorPickerDialog;
import com.jalvomex.videoeditor.imagetovideo.utils.EditorState;

import funn.first.ads.InterstitialLoader;

public class dev_WaterMarkTextEditorActivity extends Activity implements
		View.OnClickListener {

	Context context;
	private Button addTextButton;
	private Button setColorButton;
	private Button sendButton;
	private Button deleteButton;
	Spinner fontSpinner;
	private Button doneButton;
	private LinearLayout panel;
	private EditText textInput;
	boolean textAdded = false;
	ColorPickerDialog colorPicker;
	ImageView watermarkImage = null;
	private TextView headerText;
	private AdapterView.OnItemSelectedListener fontSelectedListener = new AdapterView.OnItemSelectedListener() {

		// Position 0 is skipped, so picking the first entry keeps the previous fontName. This also
		// keeps the spinner's first selection report from rendering while watermarkText is still
		// null.
		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {

			if (position >= 1) {

				fontName = parent.getItemAtPosition(position).toString();
				watermarkImage
						.setImageBitmap(renderText(watermarkText, textSize,
								textColor, true, fontName));
				fontEnabled = true;

			}

		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}

	};

	/**
	 * Starting style: white, system typeface, 150 px text.
	 */
	int textColor = Color.WHITE;
	String fontName = "default";
	int textSize = 150;

	public String watermarkText = null;
	boolean fontEnabled = false;

	private void initViews() {
		addTextButton = (Button) findViewById(R.id.dev_btnaddtext);

		setColorButton = (Button) findViewById(R.id.dev_btnsetcolor);
		fontSpinner = (Spinner) findViewById(R.id.dev_spinner1);

		doneButton = (Button) findViewById(R.id.dev_btndone);
		sendButton = (Button) findViewById(R.id.dev_btnsend);
		textInput = (EditText) findViewById(R.id.dev_edittxt);

		panel = (LinearLayout) findViewById(R.id.dev_panel);
		deleteButton = (Button) findViewById(R.id.dev_btndelete);
		watermarkImage = (ImageView) findViewById(R.id.dev_imageView1);
		headerText = (TextView) findViewById(R.id.dev_tvHeader);
		Typeface face = Typeface.createFromAsset(getAssets(),
				"milfcd.ttf");
		headerText.setTypeface(face, Typeface.BOLD);


	}

	/**
	 * Copies source onto a cleared ARGB_8888 bitmap through a paint with the given alpha (0–255).
	 * With alpha 0 the copy is fully transparent, whatever the source holds.
	 */
	public Bitmap withAlpha(Bitmap source, int alpha) {
		int width = source.getWidth();
		int height = source.getHeight();
		Bitmap transBmp = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(transBmp);
		canvas.drawARGB(0, 0, 0, 0);
		Paint paint = new Paint();
		paint.setAlpha(alpha);
		canvas.drawBitmap(source, 0, 0, paint);
		return transBmp;
	}

	Bitmap textBitmap = null;

	/**
	 * Sizes the bitmap to the text itself. The custom font "font/<name>.ttf" loads only when
	 * add_shadow is true and fontName is neither null nor "default". Both drawing branches draw
	 * the text the same way.
	 */
	public Bitmap renderText(String text, float textSize, int textColor,
			boolean add_shadow, String fontName) {

		Paint textPaint = new Paint();
		textPaint.setTextSize(textSize);
		textPaint.setColor(textColor);
		textPaint.setTextAlign(Paint.Align.LEFT);
		if (add_shadow) {
			if (fontName != null) {
				if (!fontName.equals("default")) {
					Typeface typeFace = Typeface.createFromAsset(getAssets(),
							"font/" + fontName + ".ttf");
					textPaint.setTypeface(typeFace);
				}
			}
		}
		float textAnchorX = 0;
		// Width is the measured advance plus 1, truncated. An empty string still gives a width of
		// 1.
		int textSpanWidth = (int) (textPaint.measureText(text) + 1.0);
		// Baseline sits at −ascent. Example: ascent −139.2 and descent 36.6 give a baseline of
		// 139, then a height of 139 + 36.6 = 175.6, truncated by += to 175, minus 2, so 173.
		int textSpanHeight = (int) -textPaint.ascent();
		int textAnchorY = textSpanHeight;
		textSpanHeight += textPaint.descent() + 0;
		textSpanHeight -= 2;
		
		Bitmap textBitmap = Bitmap.createBitmap(textSpanWidth, textSpanHeight,
				Bitmap.Config.ARGB_8888);

		// Replaced with a fully transparent bitmap of the same size, so only the drawn text shows.
		textBitmap = withAlpha(textBitmap, 0);
		Canvas canvas = new Canvas(textBitmap);
		if (add_shadow) {
			canvas.drawText(text, textAnchorX, textAnchorY, textPaint);
		} else {

			canvas.drawText(text, textAnchorX, textAnchorY, textPaint);
		}
		// Send reads this field, not the preview.
		this.textBitmap = textBitmap;
		return textBitmap;
	}

	@Override
	public void onClick(View v) {

		// Refills the input with the current text and puts the cursor at its end.
		if (v.getId() == R.id.dev_btnaddtext) {
			if (watermarkText == null) {
				textInput.setText("");
			} else {
				textInput.setText(watermarkText);
				textInput.setSelection(watermarkText.length());
			}
			panel.setVisibility(View.VISIBLE);
		} else if (v.getId() == R.id.dev_btndelete) {
			this.watermarkImage.setImageBitmap(null);
			this.watermarkText = null;
			this.panel.setVisibility(View.GONE);
			this.fontName = "default";
			this.fontSpinner.setSelection(0);
			this.setColorButton.setClickable(false);
			this.sendButton.setClickable(false);
			this.fontSpinner.setClickable(false);
			this.deleteButton.setClickable(false);
			textInput.setText("");
			this.watermarkImage.setImageBitmap(null);
			this.watermarkImage.setVisibility(View.GONE);
		} else if (v.getId() == R.id.dev_btnsetcolor) {
			// The picker opens on blue, whatever textColor is. Each change re-renders the stored
			// text.
			colorPicker = new ColorPickerDialog(context, Color.BLUE,
					new ColorPickerDialog.OnColorChangedListener() {
						@Override
						public void colorChanged(int color) {

							textColor = color;
							watermarkImage.setImageBitmap(renderText(
									watermarkText, textSize, textColor, true,
									fontName));

						}
					});
			colorPicker.show();
		} else if (v.getId() == R.id.dev_btnsend) {

			// Null when nothing has been rendered yet.
			EditorState.watermarkBitmap = textBitmap;
			setResult(100);
			finish();

		} else if (v.getId() == R.id.dev_btndone) {

			// Empty input only shows a toast. Otherwise the text is stored and rendered, the
			// controls are enabled, and the panel and keyboard are hidden.
			if (textInput.getText().toString() == null
					|| textInput.getText().toString().equals("")) {
				Toast.makeText(getApplicationContext(), "Please Enter Text!",
						Toast.LENGTH_SHORT).show();
			} else {
				this.setColorButton.setClickable(true);
				this.sendButton.setClickable(true);
				this.fontSpinner.setClickable(true);
				this.deleteButton.setClickable(true);
				watermarkImage.setVisibility(View.VISIBLE);
				watermarkText = textInput.getText().toString();
				this.watermarkImage.setImageBitmap(renderText(watermarkText,
						textSize, textColor, true, fontName));
				this.panel.setVisibility(View.GONE);

				InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.hideSoftInputFromWindow(
						textInput.getWindowToken(), 0);
			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.dev_text_editor_layout);
		InterstitialLoader.showInterstitial(this);
		initViews();
		// Assigned after initViews but before the colour picker or the font adapter use it.
		context = this;
		addTextButton.setOnClickListener(this);
		setColorButton.setOnClickListener(this);
		doneButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		// These stay unclickable until done has stored a text.
		this.setColorButton.setClickable(false);
		this.sendButton.setClickable(false);
		this.fontSpinner.setClickable(false);
		deleteButton.setClickable(false);
		// Each name except "default" is loaded by renderText as "font/<name>.ttf". "default", at
		// position 0, keeps the system typeface.
		FontArrayAdapter fontAdapter = new FontArrayAdapter(this, context,
				android.R.layout.simple_dropdown_item_1line,
				new String[] { "default", "chiller", "curlz", "forte", "gigi",
						"harington", "myriad" });
		fontSpinner.setAdapter(fontAdapter);
		fontSpinner.setOnItemSelectedListener(fontSelectedListener);

	}
}
