/*
 * Creates PickViewModel instances for Dagger from an Application, a Repositories and a
 * SchedulerProvider. The providers are stored at construction and are read only when a view model
 * is built.
 */
package io.palette.ui.pick;

import android.app.Application;

import dagger.internal.Factory;

import io.palette.repository.Repositories;
import io.palette.utility.scheduler.SchedulerProvider;

import javax.inject.Provider;

/**
 * Each get() makes a new PickViewModel.
 */
public final class PickViewModelFactory implements Factory<PickViewModel> {
    private final Provider<Application> application;

    private final Provider<Repositories> repository;

    private final Provider<SchedulerProvider> scheduler;

    /**
     * Takes providers rather than values, so each dependency is resolved once per view model
     * built.
     */
    public PickViewModelFactory(Provider<Application> application,
                                Provider<Repositories> repository,
                                Provider<SchedulerProvider> scheduler) {
        this.application = application;
        this.repository = repository;
        this.scheduler = scheduler;
    }

    @Override
    public PickViewModel get() {
        return newInstance();
    }

    public static PickViewModelFactory create(Provider<Application> application,
                                              Provider<Repositories> repository, Provider<SchedulerProvider> scheduler) {
        return new PickViewModelFactory(application, repository, scheduler);
    }

    public PickViewModel newInstance() {
        // Reads the providers in application, repository, scheduler order, the same order
        // PickViewModel's constructor expects.
        return new PickViewModel(application.get(), repository.get(), scheduler.get());
    }
}
