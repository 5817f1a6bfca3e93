/*
 * Spinner listener that copies the chosen class type from the activity's classTypeNames list into
 * its selectedClassType field, where the activity can read it later.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.telsaza.telsaza.activities.MathsRegisterActivity;

public final class MathsRegisterSecondSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final MathsRegisterActivity activity;

    public MathsRegisterSecondSpinnerListener(MathsRegisterActivity mathsRegisterActivity) {
        this.activity = mathsRegisterActivity;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // The spinner position is used as a list index, so classTypeNames must list the spinner's
        // items in the same order. A shorter list throws IndexOutOfBoundsException.
        this.activity.selectedClassType = this.activity.classTypeNames.get(pos);
    }

    /**
     * When the selection is cleared, selectedClassType keeps its last value.
     */
    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
