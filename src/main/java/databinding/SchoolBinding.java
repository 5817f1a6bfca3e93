// View binding of res/layout/fragment_school.xml, in the form Gradle's view binding generates; its caller
// looks the views up itself and calls the constructor.
package databinding;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import com.skydoves.powerspinner.PowerSpinnerView;

public final class SchoolBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The class boxes checkBox6 to checkBox12 are seven separate fields with no list, so code that
   * treats them as a group must gather all seven itself.
   */
  @NonNull
  public final CheckBox checkBox10;

  @NonNull
  public final CheckBox checkBox11;

  @NonNull
  public final CheckBox checkBox12;

  @NonNull
  public final CheckBox checkBox6;

  @NonNull
  public final CheckBox checkBox7;

  @NonNull
  public final CheckBox checkBox8;

  @NonNull
  public final CheckBox checkBox9;

  @NonNull
  public final LinearLayoutCompat llStream;

  /**
   * Dropdown view for the stream choice, kept next to its container llStream.
   */
  @NonNull
  public final PowerSpinnerView spinnerStream;

  @NonNull
  public final TextView tvLearner;

  /**
   * Arguments come in field order: the root, then boxes 10, 11, 12, 6, 7, 8 and 9, then llStream,
   * spinnerStream and tvLearner; swapping two check boxes still compiles but binds the wrong box.
   */
  public SchoolBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkBox10, @NonNull CheckBox checkBox11, @NonNull CheckBox checkBox12, @NonNull CheckBox checkBox6, @NonNull CheckBox checkBox7, @NonNull CheckBox checkBox8, @NonNull CheckBox checkBox9, @NonNull LinearLayoutCompat llStream, @NonNull PowerSpinnerView spinnerStream, @NonNull TextView tvLearner) {
    this.rootView = rootView;
    this.checkBox10 = checkBox10;
    this.checkBox11 = checkBox11;
    this.checkBox12 = checkBox12;
    this.checkBox6 = checkBox6;
    this.checkBox7 = checkBox7;
    this.checkBox8 = checkBox8;
    this.checkBox9 = checkBox9;
    this.llStream = llStream;
    this.spinnerStream = spinnerStream;
    this.tvLearner = tvLearner;
  }

  /**
   * Returns the root given to the constructor; this is the view a caller attaches to show the
   * screen.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
