// Stand-in for the QuadFlask colorpicker's ColorPickerClickListener (com.github.QuadFlask:colorpicker).
// This is not that library's code: a small replacement with only the member this app calls.
// The positive button of a ColorPickerDialogBuilder dialog calls it with the selected colour.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface d, int lastSelectedColor, Integer[] allColors);
}
