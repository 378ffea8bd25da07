/*
 * Supplies the home screen's FragmentManager by asking HomeModule to derive it from the
 * HomeActivity, which is read from its provider on each get().
 */
package io.palette.ui.home;

import android.support.v4.app.FragmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeFragmentManagerFactory implements Factory<FragmentManager> {
    private final Provider<HomeActivity> activity;

    public HomeFragmentManagerFactory(Provider<HomeActivity> activity) {
        this.activity = activity;
    }

    @Override
    public FragmentManager get() {
        return provideFragmentManager();
    }

    public static HomeFragmentManagerFactory create(Provider<HomeActivity> activity) {
        return new HomeFragmentManagerFactory(activity);
    }

    public FragmentManager provideFragmentManager() {
        // checkNotNull turns a null from HomeModule into a NullPointerException with this message,
        // so callers never receive null.
        return Preconditions.checkNotNull(HomeModule.provideFragmentManager(activity.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
