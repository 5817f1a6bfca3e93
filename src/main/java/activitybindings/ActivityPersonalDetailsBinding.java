// View binding of res/layout/activity_personal_details.xml, in the form Gradle's view binding generates; its caller
// looks the views up itself and calls the constructor.
package activitybindings;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.kofigyan.stateprogressbar.StateProgressBar;

/**
 * Holds the root layout and three of its child views for the personal details screen. Every field
 * is final and is set once in the constructor, so a binding always refers to the views it was
 * built with.
 */
public final class ActivityPersonalDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final StateProgressBar stateProgressBar;

  @NonNull
  public final AppCompatImageView telsazaLogo;

  public ActivityPersonalDetailsBinding(@NonNull CoordinatorLayout rootView, @NonNull FloatingActionButton fab, @NonNull StateProgressBar stateProgressBar, @NonNull AppCompatImageView telsazaLogo) {
    this.rootView = rootView;
    this.fab = fab;
    this.stateProgressBar = stateProgressBar;
    this.telsazaLogo = telsazaLogo;
  }

  /**
   * Returns the same CoordinatorLayout the constructor received, as the binding's root view.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
