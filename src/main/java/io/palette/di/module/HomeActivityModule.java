/*
 * Declares the subcomponent that injects HomeActivity and registers its builder in
 * dagger.android's activity-injector map under HomeActivity's class.
 */
package io.palette.di.module;

import android.app.Activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.ActivityKey;
import dagger.multibindings.IntoMap;

import io.palette.ui.home.HomeActivity;
import io.palette.ui.home.HomeModule;

@Module(subcomponents = HomeActivityModule.HomeActivitySubcomponent.class)
public abstract class HomeActivityModule {

    private HomeActivityModule() {}

    /**
     * HomeModule is installed here, so its bindings exist only inside this subcomponent. They are
     * available while HomeActivity is injected, along with everything the parent component
     * provides.
     */
    @Subcomponent(modules = HomeModule.class)
    public interface HomeActivitySubcomponent extends AndroidInjector<HomeActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<HomeActivity> {}
    }

    /**
     * Maps HomeActivity's class to this subcomponent's builder, which serves as its injector
     * factory.
     */
    @Binds
    @IntoMap
    @ActivityKey(HomeActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindHomeActivityInjectorFactory(HomeActivitySubcomponent.Builder builder);
}
