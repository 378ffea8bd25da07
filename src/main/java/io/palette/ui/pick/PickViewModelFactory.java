package io.palette.ui.pick;

import android.app.Application;

import dagger.internal.Factory;

import io.palette.repository.Repositories;
import io.palette.utility.scheduler.SchedulerProvider;

import javax.inject.Provider;

/**
 * Each get() makes a new PickViewModel. The field userPreferences holds a SchedulerProvider
 * provider, not preferences.
 */
public final class PickViewModelFactory implements Factory<PickViewModel> {
    private final Provider<Application> application;

    private final Provider<Repositories> repository;

    private final Provider<SchedulerProvider> userPreferences;

    public PickViewModelFactory(Provider<Application> application,
                                Provider<Repositories> repository,
                                Provider<SchedulerProvider> userPreferences) {
        this.application = application;
        this.repository = repository;
        this.userPreferences = userPreferences;
    }

    @Override
    public PickViewModel get() {
        return newInstance();
    }

    public static PickViewModelFactory create(Provider<Application> application,
                                              Provider<Repositories> repository, Provider<SchedulerProvider> userPreferences) {
        return new PickViewModelFactory(application, repository, userPreferences);
    }

    public PickViewModel newInstance() {
        // Order must match the PickViewModel constructor: application, repositories, scheduler
        // provider.
        return new PickViewModel(application.get(), repository.get(), userPreferences.get());
    }
}
