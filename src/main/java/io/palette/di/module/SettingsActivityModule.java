/*
 * Declares the subcomponent that injects SettingsActivity and puts its builder into
 * dagger.android's activity-injector map under SettingsActivity's class.
 */
package io.palette.di.module;

import android.app.Activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.ActivityKey;
import dagger.multibindings.IntoMap;

import io.palette.ui.settings.SettingsActivity;

@Module(subcomponents = SettingsActivityModule.SettingsActivitySubcomponent.class)
public abstract class SettingsActivityModule {

    private SettingsActivityModule() {}

    /**
     * The subcomponent lists no modules, so SettingsActivity gets only bindings inherited from the
     * parent component.
     */
    @Subcomponent
    public interface SettingsActivitySubcomponent extends AndroidInjector<SettingsActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SettingsActivity> {}
    }

    /**
     * The builder becomes the map's injector factory for SettingsActivity; a duplicate ActivityKey
     * would be rejected.
     */
    @Binds
    @IntoMap
    @ActivityKey(SettingsActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindSettingsActivityInjectorFactory(SettingsActivitySubcomponent.Builder builder);

}
