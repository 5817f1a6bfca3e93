/*
 * Static Android helpers that share the app's store link through a chooser, show a snackbar with
 * white message text, return a view model's coroutine scope and read an object's simple class
 * name. The methods keep no state and do not call one another.
 */
package app.telsaza.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.google.android.material.snackbar.Snackbar;

import kotlinx.coroutines.CoroutineScope;

public class AppUtils {
  public static final void shareAppLink(Context context) {
    // The subject line is the app label, read as a string resource.
    int labelRes = context.getApplicationInfo().labelRes;
    Intent intent = new Intent("android.intent.action.SEND");
    intent.setType("text/plain");
    intent.putExtra("android.intent.extra.SUBJECT", context.getString(labelRes));
    intent.putExtra("android.intent.extra.TEXT", "Install StudyApp, learn Maths Accounts Tax and much more.  ".concat("https://play.google.com/store/apps/details?id=" + "com.example.accounts"));
    // The chooser makes the user pick a target app instead of using a saved default.
    context.startActivity(Intent.createChooser(intent, "Share link:"));
  }

  public static final void showSnackbar(View view, CharSequence message, int duration) {
    View snackbarText;
    Snackbar snackbar;
    // A null view leaves every later step skipped, so the call then does nothing.
    if (view == null) {
      snackbar = null;
    } else {
      snackbar = Snackbar.make(view, message, duration);
    }
    View snackbarView;
    if (snackbar != null && (snackbarView = snackbar.getView()) != null) {
      // The message text is looked up by id inside the snackbar's own layout.
      snackbarText = snackbarView.findViewById(com.telsaza.accounts.R.id.snackbar_text);
    } else {
      snackbarText = null;
    }
    TextView textView = null;
    if (snackbarText instanceof TextView) {
      textView = (TextView) snackbarText;
    }
    if (textView != null) {
      // The colour is set only when the snackbar_text view is a TextView.
      textView.setTextColor(Color.WHITE);
    }
    if (snackbar != null) {
      snackbar.show();
    }
  }

  // The view model's own scope: cancelled when the view model is cleared.
  public static final CoroutineScope getViewModelScope(ViewModel viewModel) {
    return ViewModelKt.getViewModelScope(viewModel);
  }

  public static final String getSimpleClassName(Object obj) {
    // A null object throws NullPointerException, and an anonymous class gives an empty name.
    return obj.getClass().getSimpleName();
  }

  public AppUtils() {
  }

}
