/*
 * Fills in a SettingsActivity's injected members from the three providers given to the
 * constructor. The two fragment injectors go in through the static setters that the base
 * activity's own injector exposes, and the store goes in through this class's
 * injectPreferenceStore. Each injectMembers call asks every provider for a value with get(), so
 * how many instances activities share depends on how those providers are scoped.
 */
package io.palette.ui.settings;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import io.palette.utility.prefs.PreferenceStore;

import javax.inject.Provider;

/**
 * SettingsActivity gets only its base class's two fragment injectors and a PreferenceStore, which
 * goes into the field named preferences.
 */
public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {

    private Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector;

    private Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector;

    private Provider<PreferenceStore> preferenceStore;

    public SettingsActivity_MembersInjector(Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector, Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector, Provider<PreferenceStore> preferenceStore) {
        this.frameworkFragmentInjector = frameworkFragmentInjector;
        this.supportFragmentInjector = supportFragmentInjector;
        this.preferenceStore = preferenceStore;
    }

    /**
     * Static so that code already holding a store can set the field without a provider; the
     * reference is written as given, with no null check.
     */
    public static void injectPreferenceStore(SettingsActivity instance, PreferenceStore preferenceStore) {
        instance.preferences = preferenceStore;
    }

    @Override
    public void injectMembers(SettingsActivity instance) {
        // The support injector is set before the framework one, then the store.
        DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjector.get());
        DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjector.get());
        // The store is fetched when injection runs, so a provider that yields a new
        // PreferenceStore on each get() gives each activity its own wrapper over the preferences.
        injectPreferenceStore(instance, preferenceStore.get());
    }
}
