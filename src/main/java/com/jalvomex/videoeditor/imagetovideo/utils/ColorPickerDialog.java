package com.jalvomex.videoeditor.imagetovideo.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A dialog of colour swatches built in code. Tapping a swatch hands its colour to the listener and
 * closes the dialog. The swatch of the initial colour is outlined.
 */
public class ColorPickerDialog extends Dialog {

    /**
     * Receives the colour the user picked.
     */
    public interface OnColorChangedListener {
        void colorChanged(int color);
    }

    /**
     * Four rows of four swatches.
     */
    static final int[] COLORS = {
            Color.BLACK, Color.DKGRAY, Color.GRAY, Color.WHITE,
            Color.RED, 0xFFFF8800, Color.YELLOW, 0xFF795548,
            Color.GREEN, 0xFF009688, Color.CYAN, Color.BLUE,
            0xFF8800FF, Color.MAGENTA, 0xFFFF4081, Color.LTGRAY };
    static final int COLUMNS = 4;

    final OnColorChangedListener listener;
    final int initialColor;

    public ColorPickerDialog(Context context, int initialColor, OnColorChangedListener listener) {
        super(context);
        this.initialColor = initialColor;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Pick a Color");
        float density = getContext().getResources().getDisplayMetrics().density;
        int size = (int) (48 * density);
        int margin = (int) (4 * density);

        LinearLayout grid = new LinearLayout(getContext());
        grid.setOrientation(LinearLayout.VERTICAL);
        grid.setPadding(margin * 2, margin * 2, margin * 2, margin * 2);
        LinearLayout row = null;
        for (int i = 0; i < COLORS.length; i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                grid.addView(row);
            }
            View swatch = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(COLORS[i]);
            // The initial colour gets a thick outline, the others a thin grey one.
            if (COLORS[i] == initialColor) {
                shape.setStroke(margin, Color.parseColor("#FF33B5E5"));
            } else {
                shape.setStroke(Math.max(1, margin / 4), Color.GRAY);
            }
            swatch.setBackgroundDrawable(shape);
            swatch.setOnClickListener(new SwatchClickListener(COLORS[i]));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            row.addView(swatch, params);
        }
        setContentView(grid);
    }

    /**
     * Hands one swatch's colour to the listener and closes the dialog.
     */
    class SwatchClickListener implements View.OnClickListener {
        final int color;

        SwatchClickListener(int color) {
            this.color = color;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.colorChanged(color);
            }
            dismiss();
        }
    }
}
