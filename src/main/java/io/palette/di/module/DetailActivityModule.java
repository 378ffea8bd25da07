/*
 * Declares a Dagger subcomponent that injects DetailActivity and registers its builder in
 * dagger.android's activity-injector map under DetailActivity's class.
 */
package io.palette.di.module;

import android.app.Activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.ActivityKey;
import dagger.multibindings.IntoMap;

import io.palette.ui.detail.DetailActivity;

@Module(subcomponents = DetailActivityModule.DetailActivitySubcomponent.class)
public abstract class DetailActivityModule {

    private DetailActivityModule() {}

    /**
     * No modules are listed, so DetailActivity's injected fields come only from bindings inherited
     * from the parent component.
     */
    @Subcomponent
    public interface DetailActivitySubcomponent extends AndroidInjector<DetailActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<DetailActivity> {}
    }

    /**
     * Only one binding may exist per ActivityKey, or Dagger rejects the map.
     */
    @Binds
    @IntoMap
    @ActivityKey(DetailActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindDetailActivityInjectorFactory(DetailActivitySubcomponent.Builder builder);
}
