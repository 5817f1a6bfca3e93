/*
 * Two entry points, one per request type; each implementer receives the whole request object.
 */
package com.telsaza.telsaza.activities;

import contracts.LoadRequest;
import contracts.SaveRequest;

/**
 * Carries out the profile requests of the presenter.
 */
public interface ProfileListener {
    void onSaveRequested(SaveRequest request);

    void onLoadRequested(LoadRequest request);
}
