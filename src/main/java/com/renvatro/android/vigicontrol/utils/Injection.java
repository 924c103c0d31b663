/*
 * Builds a new use case on each call through its no-argument constructor; nothing is cached, so
 * callers never share an instance.
 */
package com.renvatro.android.vigicontrol.utils;

import com.renvatro.android.vigicontrol.features.assign.domain.usecase.GetAssignsUseCase;
import com.renvatro.android.vigicontrol.features.home.domain.usecase.GetGoogleApiKeyUseCase;

/**
 * Provides the use cases the presenters take.
 */
public class Injection {

    public static GetAssignsUseCase provideGetAssignsUseCase() {
        return new GetAssignsUseCase();
    }

    public static GetGoogleApiKeyUseCase provideGetGoogleApiKeyUseCase() {
        return new GetGoogleApiKeyUseCase();
    }
}
