package com.jalvomex.videoeditor.imagetovideo.floataction;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * The tab screen's floating button: an image button placed from the layout.
 */
public class dev_FloatingActionButton extends ImageButton {

    public dev_FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
