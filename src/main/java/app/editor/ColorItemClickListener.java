/*
 * Handles a tap on a colour in the picker dialog. It stores the tapped item on the owning
 * EditorController as selectedColor, applies that colour to the RichEditor and closes the dialog.
 * key is fixed to "textColor" in the constructor, so taps set the text colour.
 */
package app.editor;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import jp.wasabeef.richeditor.RichEditor;

public final class ColorItemClickListener implements AdapterView.OnItemClickListener {
    public final AlertDialog dialog;
    public final RichEditor editor;
    public final String key;
    public final EditorController owner;

    public ColorItemClickListener(EditorController editorController, RichEditor richEditor, AlertDialog alertDialog) {
        this.owner = editorController;
        this.key = "textColor";
        this.editor = richEditor;
        this.dialog = alertDialog;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast requires the adapter's items to be Integer colours, as ColorAdapter's items
        // are.
        this.owner.selectedColor = (Integer) parent.getItemAtPosition(position);
        if (this.key.equalsIgnoreCase("textColor")) {
            this.editor.setTextColor(this.owner.selectedColor.intValue());
        } else {
            this.editor.setBackgroundColor(this.owner.selectedColor.intValue());
        }
        this.dialog.dismiss();
    }
}
