// View binding of res/layout/fragment_pincode.xml, in the form Gradle's view binding generates; its caller
// looks the views up itself and calls the constructor.
package fragmentbindings;

import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the pin-code screen's views as final fields set once by the public constructor; nothing
 * here looks views up or checks them for null.
 */
public final class PinCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Input box for the pin code; its text is read by the caller, and nothing here checks it.
   */
  @NonNull
  public final AppCompatEditText etPincode;

  @NonNull
  public final TextView tvLearner;

  @NonNull
  public final TextView tvLearnerMessage;

  /**
   * The order is the root, the pin field, then tvLearner before tvLearnerMessage; the two
   * TextViews can be swapped without a compile error.
   */
  public PinCodeBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatEditText etPincode, @NonNull TextView tvLearner, @NonNull TextView tvLearnerMessage) {
    this.rootView = rootView;
    this.etPincode = etPincode;
    this.tvLearner = tvLearner;
    this.tvLearnerMessage = tvLearnerMessage;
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
