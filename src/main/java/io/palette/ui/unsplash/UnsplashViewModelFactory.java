/*
 * Builds a new UnsplashViewModel on each get() from a Repositories, a FirebaseAuth and a
 * SchedulerProvider, each read from its provider at that moment.
 */
package io.palette.ui.unsplash;

import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;

import io.palette.repository.Repositories;
import io.palette.utility.scheduler.SchedulerProvider;

import javax.inject.Provider;

public final class UnsplashViewModelFactory implements Factory<UnsplashViewModel> {
    private final Provider<Repositories> repository;

    private final Provider<FirebaseAuth> auth;

    private final Provider<SchedulerProvider> scheduler;

    /**
     * The parameter order here is repository, auth, scheduler, unlike the detail and profile
     * factories; create() and newInstance() follow the same order.
     */
    public UnsplashViewModelFactory(Provider<Repositories> repository, Provider<FirebaseAuth> auth, Provider<SchedulerProvider> scheduler) {
        this.repository = repository;
        this.auth = auth;
        this.scheduler = scheduler;
    }

    @Override
    public UnsplashViewModel get() {
        return newInstance();
    }

    public static UnsplashViewModelFactory create(Provider<Repositories> repository,
                                                  Provider<FirebaseAuth> auth, Provider<SchedulerProvider> scheduler) {
        return new UnsplashViewModelFactory(repository, auth, scheduler);
    }

    public UnsplashViewModel newInstance() {
        return new UnsplashViewModel(repository.get(), auth.get(), scheduler.get());
    }
}
