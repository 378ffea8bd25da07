/*
 * Supplies Dagger with a new PreferenceStore on each get(), wrapping the SharedPreferences read
 * from the provider at that moment; create() is a static form of the constructor.
 */
package io.palette.utility.prefs;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferenceStoreFactory implements Factory<PreferenceStore> {
    private final Provider<SharedPreferences> preferences;

    public PreferenceStoreFactory(Provider<SharedPreferences> preferences) {
        this.preferences = preferences;
    }

    @Override
    public PreferenceStore get() {
        return newInstance();
    }

    public static PreferenceStoreFactory create(Provider<SharedPreferences> preferences) {
        return new PreferenceStoreFactory(preferences);
    }

    public PreferenceStore newInstance() {
        // Calls preferences.get() on every build, so the store wraps whatever that provider
        // returns at the time.
        return new PreferenceStore(preferences.get());
    }
}
