/*
 * Lets a user drag an ImageView with a finger while keeping it inside a width-by-height area given
 * to the constructor. A down event stores the offset between the raw touch point and the view's
 * translation. Each move event turns the new raw point back into a translation, then pins the view
 * to any edge or corner it passed.
 */
package com.jalvomex.videoeditor.imagetovideo.extrautils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class ImageDragListener implements View.OnTouchListener {
    /**
     * Raw screen position minus translation at touch down; later moves subtract it so the grabbed
     * point stays under the finger.
     */
    private int startOffsetX;
    private int startOffsetY;
    Bitmap bitmap = null;
    Context context = null;

    private int viewHeight = 0;
    private int viewWidth = 0;
    private int boundsHeight = 0;
    private int boundsWidth = 0;

    public ImageDragListener(Context context, int width, int height) {
        this.boundsWidth = width;
        this.boundsHeight = height;

        this.context = context;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        ImageView imageView = (ImageView) view;

        int x = (int) event.getRawX();
        int y = (int) event.getRawY();

        viewWidth = imageView.getWidth();
        viewHeight = imageView.getHeight();

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN: {
                // Example: rawX 300 with translationX 50 stores 250, so a move to rawX 340 gives
                // translation 90.
                startOffsetX = (int) (x - imageView.getTranslationX());
                startOffsetY = (int) (y - imageView.getTranslationY());

                break;
            }

            case MotionEvent.ACTION_MOVE: {
                // The view moves only while its X and Y lie in 0 to bounds minus view size, e.g.
                // 0..800 for a 200-wide view in 1000; after an overshoot this step is skipped and
                // the clamps below pull it back.
                if ((imageView.getX() >= 0) && (imageView.getY() >= 0) && (imageView.getX() <= (boundsWidth - viewWidth))&& (imageView.getY() <=(boundsHeight - viewHeight)))
                {
                    imageView.setTranslationX(x - startOffsetX);
                    imageView.setTranslationY(y - startOffsetY);
                }
                // Keep the view inside the bounds
                if ((imageView.getX() <= 0) && (imageView.getY() <= 0)){
                    imageView.setTranslationX(0);
                    imageView.setTranslationY(0);
                }else if ((imageView.getY() <= 0) && (imageView.getX() >= (boundsWidth - viewWidth))) {
                    imageView.setTranslationY(0);
                    imageView.setTranslationX(boundsWidth - viewWidth);

                }else if ((imageView.getY() >= (boundsHeight - viewHeight)) && (imageView.getX() <= 0) ) {
                    imageView.setTranslationX(0);
                    imageView.setTranslationY(boundsHeight - viewHeight);
                }else if (imageView.getX() <= 0){
                    imageView.setTranslationX(0);

                }else if (imageView.getY() <= 0) {
                    imageView.setTranslationY(0);

                }else if (imageView.getX() >= (boundsWidth - viewWidth) && (imageView.getY() >= (boundsHeight - viewHeight))) {
                    // Corners are tested before single edges because only the first matching
                    // branch of the chain runs.
                    imageView.setTranslationX(boundsWidth - viewWidth);
                    imageView.setTranslationY(boundsHeight - viewHeight);

                }else if (imageView.getX() >= (boundsWidth - viewWidth)) {
                    imageView.setTranslationX(boundsWidth - viewWidth);
                }else if (imageView.getY() >= (boundsHeight - viewHeight)) {
                    imageView.setTranslationY(boundsHeight - viewHeight);

                }

              break;
            }

            case MotionEvent.ACTION_UP:
                break;
        }

        // Returning true consumes the down event, which lets the view receive the gesture's later
        // move and up events.
        return true;
    }
}
