/*
 * Registers an injector for UnsplashFragment by putting its subcomponent builder into Dagger's
 * fragment-keyed map, where the dispatching injector looks it up by the fragment's class.
 */
package io.palette.ui.home;

import android.support.v4.app.Fragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

import io.palette.ui.unsplash.UnsplashFragment;

@Module(subcomponents = {HomeUnsplashModule.UnsplashSubcomponent.class})
public abstract class HomeUnsplashModule {

    private HomeUnsplashModule() {
    }

    // @IntoMap with @FragmentKey means two bindings under the same class key would clash, so each
    // fragment class can be bound only once.
    @Binds
    @IntoMap
    @FragmentKey(UnsplashFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindUnsplashSubcomponentBuilder(UnsplashSubcomponent.Builder impl);

    @Subcomponent
    public interface UnsplashSubcomponent extends AndroidInjector<UnsplashFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<UnsplashFragment> {
        }
    }
}
