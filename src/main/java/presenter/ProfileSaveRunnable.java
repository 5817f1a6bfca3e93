/*
 * Running it calls onSaveRequested on the presenter's listener with itself as the request. It can
 * therefore be handed to presenter.executor to make that call on the main thread.
 */
package presenter;

import contracts.SaveRequest;

/**
 * A save of the profile for presenter; run it to send the request, its result goes to
 * presenter.view.
 */
public final class ProfileSaveRunnable implements SaveRequest, Runnable {
    public final ProfilePresenter presenter;

    public ProfileSaveRunnable(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.loader.onSaveRequested(this);
    }
}
