/*
 * Injects an UnsplashFragment in three steps: the child fragment injector through dagger.android's
 * DaggerFragment helper, then the ViewModelProvider.Factory, then the PreferenceStore. Every value
 * is taken from its provider at injection time. The static inject methods each set a single field
 * directly on the instance.
 */
package io.palette.ui.unsplash;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import io.palette.utility.prefs.PreferenceStore;

import javax.inject.Provider;

public final class UnsplashActivityInjector implements MembersInjector<UnsplashFragment> {
    private Provider<ViewModelProvider.Factory> viewModelFactory;

    private Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector;

    private Provider<PreferenceStore> preferenceStore;

    public UnsplashActivityInjector(Provider<ViewModelProvider.Factory> viewModelFactory, Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector, Provider<PreferenceStore> preferenceStore) {
        this.viewModelFactory = viewModelFactory;
        this.supportFragmentInjector = supportFragmentInjector;
        this.preferenceStore = preferenceStore;
    }

    /**
     * Writes the field directly, so UnsplashFragment.viewModelFactory must be accessible from this
     * package.
     */
    public static void injectViewModelFactory(UnsplashFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    /**
     * The PreferenceStore goes into the fragment's field named preference, not preferenceStore, so
     * renaming either side means updating this assignment too.
     */
    public static void injectPreferenceStore(UnsplashFragment instance, PreferenceStore preferenceStore) {
        instance.preference = preferenceStore;
    }

    /**
     * Sets the base-class child injector first, then the fragment's own view model factory and
     * preference store.
     */
    @Override
    public void injectMembers(UnsplashFragment instance) {
        DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, supportFragmentInjector.get());
        injectViewModelFactory(instance, viewModelFactory.get());
        injectPreferenceStore(instance, preferenceStore.get());
    }
}
