/*
 * Makes a new HomeNavigator on each get() from a Context and a FragmentManager, both taken from
 * providers at call time; create() just wraps the constructor.
 */
package io.palette.ui.home;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeNavigatorFactory implements Factory<HomeNavigator> {
    private final Provider<Context> context;

    private final Provider<FragmentManager> fragmentManager;

    public HomeNavigatorFactory(Provider<Context> context, Provider<FragmentManager> fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public HomeNavigator get() {
        return newInstance();
    }

    public static HomeNavigatorFactory create(Provider<Context> context,
                                              Provider<FragmentManager> fragmentManager) {
        return new HomeNavigatorFactory(context, fragmentManager);
    }

    public HomeNavigator newInstance() {
        // The context comes first and the fragment manager second, matching HomeNavigator's
        // constructor.
        return new HomeNavigator(context.get(), fragmentManager.get());
    }
}
