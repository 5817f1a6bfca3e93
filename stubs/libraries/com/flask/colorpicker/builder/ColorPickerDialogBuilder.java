// Stand-in for the QuadFlask colorpicker's ColorPickerDialogBuilder (com.github.QuadFlask:colorpicker).
// This is not that library's code: a small replacement with only the members this app calls.
// Builds an AlertDialog holding a ColorPickerView (a grid of `density` hue swatches); tapping a
// swatch selects it, and the positive button hands the selected colour to the
// ColorPickerClickListener. The lightness and alpha sliders are not drawn: showLightnessSlider and
// showAlphaSlider are accepted and ignored, so colours are always full lightness and opaque.
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;

public class ColorPickerDialogBuilder {
    private final AlertDialog.Builder builder;
    private final ColorPickerView colorPickerView;

    private ColorPickerDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
        colorPickerView = new ColorPickerView(context);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        colorPickerView.setRenderer(wheelType);
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        colorPickerView.setDensity(density);
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
        colorPickerView.addOnColorSelectedListener(listener);
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(CharSequence text, final ColorPickerClickListener onClickListener) {
        builder.setPositiveButton(text, (dialog, which) -> onClickListener.onClick(dialog,
                colorPickerView.getSelectedColor(), colorPickerView.getAllColors()));
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener onClickListener) {
        builder.setNegativeButton(text, onClickListener);
        return this;
    }

    /** Accepted and ignored: this stand-in draws no lightness slider. */
    public ColorPickerDialogBuilder showLightnessSlider(boolean showLightness) {
        return this;
    }

    /** Accepted and ignored: this stand-in draws no alpha slider. */
    public ColorPickerDialogBuilder showAlphaSlider(boolean showAlpha) {
        return this;
    }

    public AlertDialog build() {
        Context context = builder.getContext();
        FrameLayout frame = new FrameLayout(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        frame.setPadding(padding, padding, padding, padding);
        frame.addView(colorPickerView);
        builder.setView(frame);
        return builder.create();
    }
}
