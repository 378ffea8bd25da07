/*
 * Declares a Dagger subcomponent that injects AboutActivity and links its builder into
 * dagger.android's map of activity injectors, keyed by the activity class.
 */
package io.palette.di.module;

import android.app.Activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.ActivityKey;
import dagger.multibindings.IntoMap;

import io.palette.ui.about.AboutActivity;

@Module(subcomponents = AboutActivityModule.AboutActivitySubcomponent.class)
public abstract class AboutActivityModule {

    private AboutActivityModule() {}

    @Subcomponent
    public interface AboutActivitySubcomponent extends AndroidInjector<AboutActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<AboutActivity> {}
    }

    /**
     * The subcomponent's builder becomes the injector factory for AboutActivity; Dagger rejects a
     * second entry under the same map key.
     */
    @Binds
    @IntoMap
    @ActivityKey(AboutActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAboutActivityInjectorFactory(AboutActivitySubcomponent.Builder builder);

}
