// View binding of res/layout/fragment_personal_details.xml, in the form Gradle's view binding generates; its caller
// looks the views up itself and calls the constructor.
package fragmentbindings;

import android.widget.RadioButton;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the personal-details views as final fields set once by the public constructor; nothing
 * here looks views up or checks them for null.
 */
public final class FragmentPersonalDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatEditText etEmail;

  @NonNull
  public final AppCompatEditText etFullName;

  /**
   * The two radio buttons are separate fields; whether they exclude each other is set by the
   * layout, not here.
   */
  @NonNull
  public final RadioButton radioNo;

  @NonNull
  public final RadioButton radioYes;

  /**
   * The order is the root, email, full name, then radioNo before radioYes; swapping the two
   * buttons compiles but reverses their meaning.
   */
  public FragmentPersonalDetailsBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatEditText etEmail, @NonNull AppCompatEditText etFullName, @NonNull RadioButton radioNo, @NonNull RadioButton radioYes) {
    this.rootView = rootView;
    this.etEmail = etEmail;
    this.etFullName = etFullName;
    this.radioNo = radioNo;
    this.radioYes = radioYes;
  }

  /**
   * Returns the root given to the constructor.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
