package com.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import da.computer.programming.R;

/**
 * The colour picker of the settings: a round swatch of each of the app's colours. A tap reports
 * that colour's resource id and closes the dialog; Cancel closes it without a choice.
 */
public class ColorDialog extends Dialog {
    public interface Listener {
        void onColorSelected(int colorId);
    }

    public static final int[] COLORS = {R.color.colorPrimaryGreen, R.color.colorPrimaryIndigo, R.color.white, R.color.black};

    public Listener listener;

    public ColorDialog(Context context, Listener listener) {
        this(context, "Select Colour", COLORS);
        this.listener = listener;
    }

    /** Shows a swatch of each colour; a tap hands its index to select(int). */
    public ColorDialog(Context context, String title, int[] colors) {
        super(context);
        setTitle(title);
        setContentView(R.layout.dialog_colour_picker);
        LinearLayout swatches = findViewById(R.id.swatches);
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < colors.length; i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(context.getResources().getColor(colors[i]));
            circle.setStroke(1, context.getResources().getColor(R.color.black));
            Button swatch = new Button(context);
            swatch.setBackground(circle);
            final int index = i;
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    select(index);
                    dismiss();
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 8, size / 8, size / 8, size / 8);
            swatches.addView(swatch, params);
        }
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /** Reports the colour of the tapped swatch. */
    public void select(int index) {
        listener.onColorSelected(COLORS[index]);
    }
}
