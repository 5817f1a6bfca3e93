// Stand-in for the QuadFlask colorpicker's OnColorSelectedListener (com.github.QuadFlask:colorpicker).
// This is not that library's code: a small replacement with only the member this app calls.
// ColorPickerView calls it with the colour of the swatch the user taps.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
