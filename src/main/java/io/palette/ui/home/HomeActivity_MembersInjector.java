/*
 * Implements MembersInjector for HomeActivity. It holds providers for the navigator and the two
 * fragment injectors and reads each one once per injectMembers call.
 */
package io.palette.ui.home;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

/**
 * Sets the navigator on a HomeActivity.
 */
public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
    /**
     * Whether each activity gets a new HomeNavigator or a shared one depends on the binding's
     * scope, not on this class.
     */
    private Provider<HomeNavigator> navigator;

    private Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector;

    private Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector;

    public HomeActivity_MembersInjector(Provider<HomeNavigator> navigator, Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector, Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector) {
        this.navigator = navigator;
        this.supportFragmentInjector = supportFragmentInjector;
        this.frameworkFragmentInjector = frameworkFragmentInjector;
    }

    /**
     * Writes the field directly, which the Kotlin lateinit property exposes; this needs no
     * injector instance.
     */
    public static void injectNavigator(HomeActivity instance, HomeNavigator navigator) {
        instance.navigator = navigator;
    }

    @Override
    public void injectMembers(HomeActivity instance) {
        // The base-class fragment injectors go first, then the activity's own navigator field.
        DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjector.get());
        DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjector.get());
        injectNavigator(instance, navigator.get());
    }
}
