// View binding of res/layout/fragment_get_otp.xml, as Gradle's view binding generates it.
package com.telsaza.accounts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skydoves.powerspinner.PowerSpinnerView;
import com.telsaza.accounts.R;

/**
 * Instances come only from bind, which finds all three views by id under the root before
 * construction.
 */
public final class FragmentGetOtpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonFirst;

  @NonNull
  public final EditText etNumber;

  @NonNull
  public final PowerSpinnerView spinnerFlag;

  private FragmentGetOtpBinding(@NonNull LinearLayout rootView, @NonNull Button buttonFirst,
      @NonNull EditText etNumber, @NonNull PowerSpinnerView spinnerFlag) {
    this.rootView = rootView;
    this.buttonFirst = buttonFirst;
    this.etNumber = etNumber;
    this.spinnerFlag = spinnerFlag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGetOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGetOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view afterward; attachToParent true therefore needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_get_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGetOtpBinding bind(@NonNull View rootView) {
    // id lives outside the labelled block so that after a break it still names the view that was
    // not found.
    int id;
    // Each lookup in turn breaks out on null, skipping the constructor; for example, if etNumber
    // is absent, id stays R.id.etNumber and the exception names that resource.
    missingId: {
      id = R.id.buttonFirst;
      Button buttonFirst = ViewBindings.findChildViewById(rootView, id);
      if (buttonFirst == null) {
        break missingId;
      }

      id = R.id.etNumber;
      EditText etNumber = ViewBindings.findChildViewById(rootView, id);
      if (etNumber == null) {
        break missingId;
      }

      id = R.id.spinnerFlag;
      PowerSpinnerView spinnerFlag = ViewBindings.findChildViewById(rootView, id);
      if (spinnerFlag == null) {
        break missingId;
      }

      // Assumes the layout's root is a LinearLayout; any other root type fails this cast.
      return new FragmentGetOtpBinding((LinearLayout) rootView, buttonFirst, etNumber, spinnerFlag);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
