/*
 * Supplies ProfileViewModel instances to Dagger, built from a Repositories, a SchedulerProvider
 * and a FirebaseAuth that stay behind providers until a view model is requested.
 */
package io.palette.ui.profile;

import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;

import io.palette.repository.Repositories;
import io.palette.utility.scheduler.SchedulerProvider;

import javax.inject.Provider;

/**
 * Produces a new ProfileViewModel on each get() with no caching.
 */
public final class ProfileViewModelFactory implements Factory<ProfileViewModel> {
    private final Provider<Repositories> repository;

    private final Provider<SchedulerProvider> scheduler;

    private final Provider<FirebaseAuth> auth;

    public ProfileViewModelFactory(Provider<Repositories> repository, Provider<SchedulerProvider> scheduler, Provider<FirebaseAuth> auth) {
        this.repository = repository;
        this.scheduler = scheduler;
        this.auth = auth;
    }

    @Override
    public ProfileViewModel get() {
        return newInstance();
    }

    /**
     * Static counterpart of the constructor, with the same argument order: repository, scheduler,
     * auth.
     */
    public static ProfileViewModelFactory create(Provider<Repositories> repository,
                                                 Provider<SchedulerProvider> scheduler, Provider<FirebaseAuth> auth) {
        return new ProfileViewModelFactory(repository, scheduler, auth);
    }

    public ProfileViewModel newInstance() {
        // Providers are read in repository, scheduler, auth order, which must match
        // ProfileViewModel's constructor.
        return new ProfileViewModel(repository.get(), scheduler.get(), auth.get());
    }
}
