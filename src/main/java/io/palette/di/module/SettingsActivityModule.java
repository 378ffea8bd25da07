package io.palette.di.module;

import android.app.Activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import io.palette.ui.settings.SettingsActivity;

@Module(subcomponents = SettingsActivityModule.SettingsActivitySubcomponent.class)
public abstract class SettingsActivityModule {

    /**
     * Only abstract bindings live here, so no instance is ever created.
     */
    private SettingsActivityModule() {}

    @Subcomponent
    public interface SettingsActivitySubcomponent extends AndroidInjector<SettingsActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SettingsActivity> {}
    }

    @Binds
    abstract AndroidInjector.Factory<? extends Activity> bindSettingsActivityInjectorFactory(SettingsActivitySubcomponent.Builder builder);

}
