// View binding of res/layout/fragment_non_school.xml, in the form Gradle's view binding generates; its caller
// looks the views up itself and calls the constructor.
package fragmentbindings;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the non-school screen's views as final fields set once by the public constructor; nothing
 * here looks views up or checks them for null.
 */
public final class FragmentNonSchoolBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Five subject check boxes, one field each; grouping them, for example for a shared listener, is
   * left to the caller.
   */
  @NonNull
  public final CheckBox checkBoxEAccounting;

  @NonNull
  public final CheckBox checkBoxEnglishSpeaking;

  @NonNull
  public final CheckBox checkBoxExcel;

  @NonNull
  public final CheckBox checkBoxFinance;

  @NonNull
  public final CheckBox checkBoxTally;

  @NonNull
  public final TextView tvLearnerNonSchool;

  /**
   * Arguments come in field order: the root, then EAccounting, EnglishSpeaking, Excel, Finance and
   * Tally, then the text view; swapping two check boxes still compiles but binds the wrong box.
   */
  public FragmentNonSchoolBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkBoxEAccounting, @NonNull CheckBox checkBoxEnglishSpeaking, @NonNull CheckBox checkBoxExcel, @NonNull CheckBox checkBoxFinance, @NonNull CheckBox checkBoxTally, @NonNull TextView tvLearnerNonSchool) {
    this.rootView = rootView;
    this.checkBoxEAccounting = checkBoxEAccounting;
    this.checkBoxEnglishSpeaking = checkBoxEnglishSpeaking;
    this.checkBoxExcel = checkBoxExcel;
    this.checkBoxFinance = checkBoxFinance;
    this.checkBoxTally = checkBoxTally;
    this.tvLearnerNonSchool = tvLearnerNonSchool;
  }

  /**
   * Returns the root given to the constructor, the view a caller attaches.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
