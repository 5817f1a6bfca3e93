// Stand-in for the QuadFlask colorpicker's ColorPickerView (com.github.QuadFlask:colorpicker).
// This is not that library's code: a small replacement with only the members this app calls.
// Instead of a colour wheel it shows a grid of `density` fully saturated hues, evenly spaced
// round the colour circle, as square swatches; tapping one selects it (it gets a dark outline)
// and tells the OnColorSelectedListeners. The wheel type is kept but changes nothing here.
// Until a swatch is tapped the selected colour is white, the real view's default start colour.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.GridLayout;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerView extends GridLayout {
    public enum WHEEL_TYPE {
        FLOWER
    }

    private static final int MAX_COLUMNS = 6;

    private final List<OnColorSelectedListener> listeners = new ArrayList<>();
    private final List<View> swatches = new ArrayList<>();
    private int selectedColor = Color.WHITE;

    public ColorPickerView(Context context) {
        super(context);
        setDensity(10);
    }

    /** Accepted and ignored: this stand-in draws swatches, not a wheel. */
    public void setRenderer(WHEEL_TYPE type) {
    }

    /** Lays out `density` swatches, hue i * 360 / density for the i-th. */
    public void setDensity(int density) {
        removeAllViews();
        swatches.clear();
        int count = Math.max(density, 1);
        setColumnCount(Math.min(count, MAX_COLUMNS));
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        int margin = size / 8;
        for (int i = 0; i < count; i++) {
            final int color = Color.HSVToColor(new float[]{i * 360f / count, 1f, 1f});
            View swatch = new View(getContext());
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(margin, margin, margin, margin);
            swatch.setLayoutParams(params);
            swatch.setBackground(swatchDrawable(color, false));
            swatch.setContentDescription("#" + Integer.toHexString(color));
            swatch.setTag(color);
            swatch.setOnClickListener(v -> select(color));
            swatches.add(swatch);
            addView(swatch);
        }
    }

    public void addOnColorSelectedListener(OnColorSelectedListener listener) {
        listeners.add(listener);
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    /** The colours the builder hands to ColorPickerClickListener: here just the selected one. */
    public Integer[] getAllColors() {
        return new Integer[]{selectedColor};
    }

    private void select(int color) {
        selectedColor = color;
        for (View swatch : swatches) {
            int swatchColor = (Integer) swatch.getTag();
            swatch.setBackground(swatchDrawable(swatchColor, swatchColor == color));
        }
        for (OnColorSelectedListener listener : listeners) {
            listener.onColorSelected(color);
        }
    }

    private GradientDrawable swatchDrawable(int color, boolean selected) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        if (selected) {
            drawable.setStroke((int) (3 * getResources().getDisplayMetrics().density), Color.DKGRAY);
        }
        return drawable;
    }
}
