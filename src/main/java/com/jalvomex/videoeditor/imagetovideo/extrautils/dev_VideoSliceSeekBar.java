package com.jalvomex.videoeditor.imagetovideo.extrautils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Trim range bar: two handles over 0..maxValue. A handle is dragged by touch unless the slice is
 * blocked, and every move is reported to the RangeListener as (left, right). While a clip plays,
 * a marker shows the playing position and the slice stays blocked.
 */
public class dev_VideoSliceSeekBar extends View {

    /** No handle is being dragged. */
    static final int THUMB_NONE = 0;
    /** The left handle is being dragged. */
    static final int THUMB_LEFT = 1;
    /** The right handle is being dragged. */
    static final int THUMB_RIGHT = 2;

    RangeListener rangeListener;
    int maxValue = 100;
    int leftProgress = 0;
    int rightProgress = 100;
    int selectedThumb = THUMB_NONE;
    boolean sliceBlocked = false;
    boolean playing = false;
    int playingProgress = 0;
    int screenSize = 0;

    final int thumbRadius;
    final int barHeight;
    final int markerWidth;
    final int defaultHeight;

    final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Paint thumbEdgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public dev_VideoSliceSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbRadius = dp(10);
        barHeight = dp(4);
        markerWidth = dp(2);
        defaultHeight = dp(40);

        barPaint.setColor(0xFF888888);
        rangePaint.setColor(0xFF33B5E5);
        thumbPaint.setColor(0xFFFFFFFF);
        thumbEdgePaint.setColor(0xFF33B5E5);
        thumbEdgePaint.setStyle(Paint.Style.STROKE);
        thumbEdgePaint.setStrokeWidth(dp(2));
        markerPaint.setColor(0xFFFF4444);
        markerPaint.setStrokeWidth(markerWidth);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public void setSeekBarChangeListener(RangeListener listener) {
        this.rangeListener = listener;
    }

    /**
     * Sets the top of the range; both handles are kept within it.
     */
    public void setMaxValue(int maxValue) {
        this.maxValue = Math.max(0, maxValue);
        leftProgress = clamp(leftProgress, 0, this.maxValue);
        rightProgress = clamp(rightProgress, leftProgress, this.maxValue);
        invalidate();
    }

    /**
     * Moves the left handle, kept between 0 and the right handle, and reports the range.
     */
    public void setLeftProgress(int progress) {
        leftProgress = clamp(progress, 0, rightProgress);
        notifyRange();
    }

    /**
     * Moves the right handle, kept between the left handle and maxValue, and reports the range.
     */
    public void setRightProgress(int progress) {
        rightProgress = clamp(progress, leftProgress, maxValue);
        notifyRange();
    }

    public int getLeftProgress() {
        return leftProgress;
    }

    public int getRightProgress() {
        return rightProgress;
    }

    /**
     * 1 while the left handle is dragged, 2 for the right one, 0 otherwise.
     */
    public int getSelectedThumb() {
        return selectedThumb;
    }

    /**
     * A blocked slice ignores touches; blocking ends any drag in progress.
     */
    public void setSliceBlocked(boolean blocked) {
        this.sliceBlocked = blocked;
        if (blocked) {
            selectedThumb = THUMB_NONE;
        }
        invalidate();
    }

    /**
     * The width in pixels the bar is laid out on when its layout does not fix one.
     */
    public void setScreenSize(int width) {
        this.screenSize = width;
        requestLayout();
        invalidate();
    }

    /**
     * Shows the playing marker at position and blocks the slice.
     */
    public void startPlaybackProgress(int position) {
        playing = true;
        playingProgress = position;
        setSliceBlocked(true);
    }

    /**
     * Moves the playing marker.
     */
    public void updatePlayingProgress(int position) {
        playingProgress = position;
        invalidate();
    }

    /**
     * Hides the playing marker and unblocks the slice.
     */
    public void stopPlaybackProgress() {
        playing = false;
        setSliceBlocked(false);
    }

    private void notifyRange() {
        invalidate();
        if (rangeListener != null) {
            rangeListener.onRangeChanged(leftProgress, rightProgress);
        }
    }

    private static int clamp(int value, int min, int max) {
        if (value < min) {
            return min;
        }
        return value > max ? max : value;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int width;
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else if (screenSize > 0) {
            width = widthMode == MeasureSpec.AT_MOST ? Math.min(screenSize, widthSize) : screenSize;
        } else {
            width = widthMode == MeasureSpec.AT_MOST ? widthSize : thumbRadius * 4;
        }
        int height = resolveSize(Math.max(defaultHeight, getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private int layoutWidth() {
        return getWidth() > 0 ? getWidth() : screenSize;
    }

    private float barLeft() {
        return getPaddingLeft() + thumbRadius;
    }

    private float barRight() {
        return layoutWidth() - getPaddingRight() - thumbRadius;
    }

    private float valueToX(int value) {
        float left = barLeft();
        if (maxValue <= 0) {
            return left;
        }
        return left + (barRight() - left) * ((float) value / maxValue);
    }

    private int xToValue(float x) {
        float left = barLeft();
        float span = barRight() - left;
        if (span <= 0) {
            return 0;
        }
        long value = Math.round((double) (x - left) / span * maxValue);
        return (int) Math.max(0, Math.min(maxValue, value));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float half = barHeight / 2f;
        float leftX = valueToX(leftProgress);
        float rightX = valueToX(rightProgress);

        canvas.drawRect(barLeft(), centerY - half, barRight(), centerY + half, barPaint);
        canvas.drawRect(leftX, centerY - half, rightX, centerY + half, rangePaint);

        if (playing) {
            float markerX = valueToX(clamp(playingProgress, 0, maxValue));
            canvas.drawLine(markerX, getPaddingTop(), markerX, getHeight() - getPaddingBottom(), markerPaint);
        }

        drawThumb(canvas, leftX, centerY, selectedThumb == THUMB_LEFT);
        drawThumb(canvas, rightX, centerY, selectedThumb == THUMB_RIGHT);
    }

    private void drawThumb(Canvas canvas, float x, float y, boolean pressed) {
        thumbPaint.setColor(pressed ? 0xFF33B5E5 : 0xFFFFFFFF);
        canvas.drawCircle(x, y, thumbRadius, thumbPaint);
        canvas.drawCircle(x, y, thumbRadius - thumbEdgePaint.getStrokeWidth() / 2f, thumbEdgePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (sliceBlocked || !isEnabled()) {
                    return false;
                }
                selectedThumb = nearestThumb(x);
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                moveSelectedThumb(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (selectedThumb == THUMB_NONE) {
                    return false;
                }
                if (!sliceBlocked) {
                    moveSelectedThumb(x);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (selectedThumb == THUMB_NONE) {
                    return false;
                }
                if (!sliceBlocked && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    moveSelectedThumb(x);
                }
                selectedThumb = THUMB_NONE;
                invalidate();
                return true;
            default:
                return selectedThumb != THUMB_NONE;
        }
    }

    /**
     * The handle nearer to x; when both sit on the same spot, the one that can move towards x.
     */
    private int nearestThumb(float x) {
        float leftX = valueToX(leftProgress);
        float rightX = valueToX(rightProgress);
        float toLeft = Math.abs(x - leftX);
        float toRight = Math.abs(x - rightX);
        if (toLeft < toRight) {
            return THUMB_LEFT;
        }
        if (toRight < toLeft) {
            return THUMB_RIGHT;
        }
        if (x < leftX) {
            return THUMB_LEFT;
        }
        if (x > rightX) {
            return THUMB_RIGHT;
        }
        return rightProgress >= maxValue ? THUMB_LEFT : THUMB_RIGHT;
    }

    /**
     * Moves the dragged handle to x, within the other handle, and reports a change.
     */
    private void moveSelectedThumb(float x) {
        int value = xToValue(x);
        if (selectedThumb == THUMB_LEFT) {
            value = clamp(value, 0, rightProgress);
            if (value != leftProgress) {
                leftProgress = value;
                notifyRange();
                return;
            }
        } else if (selectedThumb == THUMB_RIGHT) {
            value = clamp(value, leftProgress, maxValue);
            if (value != rightProgress) {
                rightProgress = value;
                notifyRange();
                return;
            }
        }
        invalidate();
    }
}
