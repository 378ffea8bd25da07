/*
 * Implements Dagger's MembersInjector for DetailActivity. It holds one provider per injected field
 * and, in injectMembers, pulls an instance from each and writes it into the activity. The static
 * inject methods each set a single field directly; this works because a Kotlin lateinit property
 * exposes a field with the property's visibility.
 */
package io.palette.ui.detail;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import io.palette.utility.prefs.PreferenceStore;

import javax.inject.Provider;

/**
 * Fills the injected fields of a DetailActivity. Each provider is asked once per injectMembers
 * call, so the binding's scope decides whether instances are shared.
 */
public final class DetailActivity_MembersInjector implements MembersInjector<DetailActivity> {
    /**
     * Providers are stored rather than instances, so each injected activity gets whatever the
     * binding hands out at that moment.
     */
    private Provider<ViewModelProvider.Factory> viewModelFactory;

    private Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector;

    private Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector;

    private Provider<PreferenceStore> preferenceStore;

    public DetailActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactory, Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector, Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector, Provider<PreferenceStore> preferenceStore) {
        this.viewModelFactory = viewModelFactory;
        this.supportFragmentInjector = supportFragmentInjector;
        this.frameworkFragmentInjector = frameworkFragmentInjector;
        this.preferenceStore = preferenceStore;
    }

    public static void injectViewModelFactory(DetailActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    /**
     * The palette adapter later reads preferenceStore at bind time.
     */
    public static void injectPreferenceStore(DetailActivity instance, PreferenceStore preferenceStore) {
        instance.preferenceStore = preferenceStore;
    }

    @Override
    public void injectMembers(DetailActivity instance) {
        // The base activity's fragment injectors are set before the activity's own fields.
        DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjector.get());
        DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjector.get());
        injectViewModelFactory(instance, viewModelFactory.get());
        injectPreferenceStore(instance, preferenceStore.get());
    }
}
