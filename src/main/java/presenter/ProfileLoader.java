package presenter;

import contracts.LoadRequest;

/**
 * A load of the profile for presenter; its result goes to presenter.view.
 */
public final class ProfileLoader implements LoadRequest {
    public final ProfileValidator presenter;

    public ProfileLoader(ProfileValidator presenter) {
        this.presenter = presenter;
    }
}
