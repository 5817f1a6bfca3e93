/*
 * Carries the presenter as a LoadRequest, so whoever receives the request can reach the
 * presenter's view, listener and executor.
 */
package presenter;

import contracts.LoadRequest;

/**
 * A load of the profile for presenter; its result goes to presenter.view.
 */
public final class ProfileLoader implements LoadRequest {
    public final ProfilePresenter presenter;

    public ProfileLoader(ProfilePresenter presenter) {
        this.presenter = presenter;
    }
}
