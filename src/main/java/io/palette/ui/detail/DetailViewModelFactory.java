/*
 * Builds a DetailViewModel for Dagger from a Repositories, a SchedulerProvider and a FirebaseAuth,
 * each held behind a provider until a view model is requested. get() and newInstance() do the same
 * work, and create() is a static form of the constructor.
 */
package io.palette.ui.detail;

import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;

import io.palette.repository.Repositories;
import io.palette.utility.scheduler.SchedulerProvider;

import javax.inject.Provider;

public final class DetailViewModelFactory implements Factory<DetailViewModel> {
    private final Provider<Repositories> repository;

    private final Provider<SchedulerProvider> scheduler;

    private final Provider<FirebaseAuth> auth;

    public DetailViewModelFactory(Provider<Repositories> repository, Provider<SchedulerProvider> scheduler, Provider<FirebaseAuth> auth) {
        this.repository = repository;
        this.scheduler = scheduler;
        this.auth = auth;
    }

    /**
     * Delegates to newInstance(), so each call yields a new view model rather than a cached one.
     */
    @Override
    public DetailViewModel get() {
        return newInstance();
    }

    public static DetailViewModelFactory create(Provider<Repositories> repository,
                                                Provider<SchedulerProvider> scheduler, Provider<FirebaseAuth> auth) {
        return new DetailViewModelFactory(repository, scheduler, auth);
    }

    public DetailViewModel newInstance() {
        // Providers are read at call time in repository, scheduler, auth order, which must match
        // DetailViewModel's constructor.
        return new DetailViewModel(repository.get(), scheduler.get(), auth.get());
    }
}
