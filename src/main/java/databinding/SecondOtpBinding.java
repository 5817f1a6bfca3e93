// View binding of res/layout/second_otp.xml (the OTP entry screen), as Gradle's view binding
// generates it.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telsaza.accounts.R;

/**
 * Holds the OTP screen's views; instances come only from bind, directly or through inflate,
 * because the constructor is private.
 */
public final class SecondOtpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonSecond;

  /**
   * The six digit boxes are separate fields, one per OTP character, so code that reads the whole
   * code must join otpDigit1 to otpDigit6 in order.
   */
  @NonNull
  public final EditText otpDigit1;

  @NonNull
  public final EditText otpDigit2;

  @NonNull
  public final EditText otpDigit3;

  @NonNull
  public final EditText otpDigit4;

  @NonNull
  public final EditText otpDigit5;

  @NonNull
  public final EditText otpDigit6;

  /**
   * Resend is a TextView, not a Button; it is made clickable through its own listener.
   */
  @NonNull
  public final TextView resendButton;

  @NonNull
  public final TextView tvMobileNumber;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvTerms;

  private SecondOtpBinding(@NonNull LinearLayout rootView, @NonNull Button buttonSecond,
      @NonNull EditText otpDigit1, @NonNull EditText otpDigit2, @NonNull EditText otpDigit3,
      @NonNull EditText otpDigit4, @NonNull EditText otpDigit5, @NonNull EditText otpDigit6,
      @NonNull TextView resendButton, @NonNull TextView tvMobileNumber,
      @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvTerms) {
    this.rootView = rootView;
    this.buttonSecond = buttonSecond;
    this.otpDigit1 = otpDigit1;
    this.otpDigit2 = otpDigit2;
    this.otpDigit3 = otpDigit3;
    this.otpDigit4 = otpDigit4;
    this.otpDigit5 = otpDigit5;
    this.otpDigit6 = otpDigit6;
    this.resendButton = resendButton;
    this.tvMobileNumber = tvMobileNumber;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvTerms = tvTerms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container.
   */
  @NonNull
  public static SecondOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecondOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attaching is done afterwards by addView, so the parent's
    // layout parameters still apply. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.second_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every path ends in bind, so a layout lacking any of the eleven views fails here, not later
    // on first use.
    return bind(root);
  }

  @NonNull
  public static SecondOtpBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // Labeled block: any failed lookup jumps past the return to the error at its end, and only a
    // complete set of views reaches the constructor.
    missingId: {
      id = R.id.buttonSecond;
      // findChildViewById searches the descendants of rootView by id and returns null when none
      // matches.
      Button buttonSecond = ViewBindings.findChildViewById(rootView, id);
      if (buttonSecond == null) {
        break missingId;
      }

      id = R.id.otpDigit1;
      EditText otpDigit1 = ViewBindings.findChildViewById(rootView, id);
      if (otpDigit1 == null) {
        break missingId;
      }

      id = R.id.otpDigit2;
      EditText otpDigit2 = ViewBindings.findChildViewById(rootView, id);
      if (otpDigit2 == null) {
        break missingId;
      }

      id = R.id.otpDigit3;
      EditText otpDigit3 = ViewBindings.findChildViewById(rootView, id);
      if (otpDigit3 == null) {
        break missingId;
      }

      id = R.id.otpDigit4;
      EditText otpDigit4 = ViewBindings.findChildViewById(rootView, id);
      if (otpDigit4 == null) {
        break missingId;
      }

      id = R.id.otpDigit5;
      EditText otpDigit5 = ViewBindings.findChildViewById(rootView, id);
      if (otpDigit5 == null) {
        break missingId;
      }

      id = R.id.otpDigit6;
      EditText otpDigit6 = ViewBindings.findChildViewById(rootView, id);
      if (otpDigit6 == null) {
        break missingId;
      }

      id = R.id.resendButton;
      TextView resendButton = ViewBindings.findChildViewById(rootView, id);
      if (resendButton == null) {
        break missingId;
      }

      id = R.id.tvMobileNumber;
      TextView tvMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileNumber == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tvTerms;
      TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      // The cast needs the layout's top-level view to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new SecondOtpBinding((LinearLayout) rootView, buttonSecond, otpDigit1, otpDigit2,
          otpDigit3, otpDigit4, otpDigit5, otpDigit6, resendButton, tvMobileNumber,
          tvPrivacyPolicy, tvTerms);
    }
    // getResourceName gives the full "package:id/name" form; for example, a missing otpDigit4
    // leaves id at R.id.otpDigit4, and the message ends with id/otpDigit4.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
