/*
 * Spinner listener that stores the chosen toolbar option in the shared RemConfigModel instance, so
 * the choice is held there rather than in the screen.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.telsaza.telsaza.models.RemConfigModel;
import com.telsaza.telsaza.models.ToolbarOption;

import java.util.List;

public final class ToolbarOptionSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final List<ToolbarOption> options;

    public ToolbarOptionSpinnerListener(List<? extends ToolbarOption> options) {
        // The unchecked cast is only used to read elements, because options is only ever read with
        // get.
        this.options = (List<ToolbarOption>) options;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // The spinner position indexes options directly, so the list must match the spinner's
        // items in order, or the wrong option or IndexOutOfBoundsException results.
        ToolbarOption selectedOption = this.options.get(pos);
        RemConfigModel.INSTANCE.setToolbarOption(selectedOption);
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
