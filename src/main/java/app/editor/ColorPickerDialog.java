package app.editor;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.LinearLayout;

import com.flask.colorpicker.ColorPickerView;
import com.telsaza.accounts.R;

public final class ColorPickerDialog {
    public static final int DEFAULT_INDEX = 0;

    public interface ValueCallback {
        void onResult(String str);
    }

    public static void showColorPicker(final Context context, final ValueCallback valueCallback) {
        d7.c_2 builder = new d7.c_2(context);
        builder.a.a.e = "Choose color";
        e7.c_2 renderer = d7.d_2.a(ColorPickerView.WHEEL_TYPE.FLOWER);
        builder.c.setRenderer(renderer);
        builder.c.setDensity(12);
        c7.c_2 selectedListener = new c7.c_2() {
            @Override // c7.c_2
            public final void a(int i) {
                // Logs each selection in hex, e.g. 0xffff0000 for opaque red.
                Log.d("d", "onColorSelected: 0x" + Integer.toHexString(i));
            }
        };
        builder.c.R.add(selectedListener);
        d7.a_2 clickListener = new d7.a_2() {
        };
        builder.a.e("ok", new d7.b_2(builder, clickListener));
        // Cancel only closes the dialog.
        builder.a.c("cancel", new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public final void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        Context context2 = builder.a.a.a;
        ColorPickerView colorPickerView2 = builder.c;
        Integer[] numArr = builder.g;
        // The initial color comes from the preset array at the index builder.c picks. A null slot
        // falls back to -1, which is opaque white.
        int c = builder.c(numArr);
        colorPickerView2.H = numArr;
        colorPickerView2.I = c;
        Integer num = numArr[c];
        colorPickerView2.c(num == null ? -1 : num.intValue(), true);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, d7.c_2.a(context2, R.dimen.default_slider_height));
        builder.d = new f7.c_2(context2);
        builder.d.setLayoutParams(layoutParams);
        // The lightness and alpha sliders are added below the wheel in this order. Each is linked
        // to the picker view and seeded with the same initial color.
        builder.b.addView(builder.d);
        builder.c.setLightnessSlider(builder.d);
        builder.d.setColor(builder.b(builder.g));
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, d7.c_2.a(context2, R.dimen.default_slider_height));
        builder.e = new f7.b_2(context2);
        builder.e.setLayoutParams(layoutParams2);
        builder.b.addView(builder.e);
        builder.c.setAlphaSlider(builder.e);
        builder.e.setColor(builder.b(builder.g));
        builder.a.a().show();
    }
}
