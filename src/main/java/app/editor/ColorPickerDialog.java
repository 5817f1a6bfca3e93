/*
 * Shows a flower-wheel colour picker dialog with lightness and alpha sliders. The choice reaches
 * ValueCallback only when "ok" is pressed. Moving on the wheel only logs the colour, and "cancel"
 * reports nothing. showColorPicker is static and returns as soon as the dialog is shown, so the
 * result arrives later through the callback, on the dialog's click.
 */
package app.editor;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

public final class ColorPickerDialog {
    public static final int DEFAULT_INDEX = 0;

    public interface ValueCallback {
        void onResult(String hexColor);
    }

    public static void showColorPicker(final Context context, final ValueCallback valueCallback) {
        ColorPickerDialogBuilder builder = ColorPickerDialogBuilder.with(context);
        builder.setTitle("Choose color");
        builder.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
        // Density controls how many colour dots the wheel draws; a higher value offers finer
        // choices.
        builder.density(12);
        OnColorSelectedListener selectedListener = new OnColorSelectedListener() {
            @Override
            public final void onColorSelected(int selectedColor) {
                Log.d("d", "onColorSelected: 0x" + Integer.toHexString(selectedColor));
            }
        };
        builder.setOnColorSelectedListener(selectedListener);
        // "ok" hands the chosen colour to the caller as hex digits without "#", e.g. "ffff5722".
        ColorPickerClickListener clickListener = new ColorPickerClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int selectedColor, Integer[] allColors) {
                // toHexString drops leading zeros, so the length varies with alpha. For example,
                // 0xFFFF5722 gives "ffff5722", but 0x0AFF0000 gives the seven-digit "aff0000".
                valueCallback.onResult(Integer.toHexString(selectedColor));
            }
        };
        builder.setPositiveButton("ok", clickListener);
        // AlertDialog buttons close the dialog by themselves, so the empty handler just closes it
        // without a result.
        builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public final void onClick(DialogInterface dialogInterface, int which) {
            }
        });
        builder.showLightnessSlider(true);
        builder.showAlphaSlider(true);
        builder.build().show();
    }
}
