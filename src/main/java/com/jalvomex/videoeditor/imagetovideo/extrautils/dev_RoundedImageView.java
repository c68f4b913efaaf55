/*
 * Draws an ImageView clipped to a rectangle with 5-pixel rounded corners that covers the view's
 * full width and height.
 */
package com.jalvomex.videoeditor.imagetovideo.extrautils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("DrawAllocation")
@SuppressWarnings("unused")
public class dev_RoundedImageView extends ImageView {

	public dev_RoundedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public dev_RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}


	@Override
	protected void onDraw(Canvas canvas) {

        // The path is rebuilt on every draw so it follows the current size, which is why the
        // allocation lint warning is suppressed.
        Path clipPath = new Path();
        RectF rect = new RectF(0, 0, this.getWidth(), this.getHeight());
        clipPath.addRoundRect(rect, 5, 5, Path.Direction.CW);
        // Clipping must come before super.onDraw so the image is painted inside the rounded shape.
        canvas.clipPath(clipPath);
		super.onDraw(canvas);
	}
}
