/*
 * Injects a ProfileActivity in three steps: the child fragment injector through dagger.android's
 * DaggerFragment helper, then the ViewModelProvider.Factory, then the PreferenceStore. Each value
 * comes from its provider when injectMembers runs. The static inject methods let a caller set one
 * field without building this injector.
 */
package io.palette.ui.profile;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import io.palette.utility.prefs.PreferenceStore;

import javax.inject.Provider;

public final class ProfileActivityInjector implements MembersInjector<ProfileActivity> {
    private Provider<ViewModelProvider.Factory> viewModelFactory;

    private Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector;

    private Provider<PreferenceStore> preferenceStore;

    public ProfileActivityInjector(Provider<ViewModelProvider.Factory> viewModelFactory, Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector, Provider<PreferenceStore> preferenceStore) {
        this.viewModelFactory = viewModelFactory;
        this.supportFragmentInjector = supportFragmentInjector;
        this.preferenceStore = preferenceStore;
    }

    /**
     * Writes the field directly, so ProfileActivity.viewModelFactory must be accessible from this
     * package.
     */
    public static void injectViewModelFactory(ProfileActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    /**
     * Same direct assignment, this time into the preferenceStore field.
     */
    public static void injectPreferenceStore(ProfileActivity instance, PreferenceStore preferenceStore) {
        instance.preferenceStore = preferenceStore;
    }

    /**
     * Takes one value from each provider per call, and calling it again overwrites the fields.
     */
    @Override
    public void injectMembers(ProfileActivity instance) {
        DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, supportFragmentInjector.get());
        injectViewModelFactory(instance, viewModelFactory.get());
        injectPreferenceStore(instance, preferenceStore.get());
    }
}
