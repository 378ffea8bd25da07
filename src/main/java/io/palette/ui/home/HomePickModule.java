/*
 * Registers a per-fragment injector for PickFragment: the subcomponent builder is bound into
 * Dagger's map keyed by fragment class, which the dispatching injector consults when a
 * PickFragment asks to be injected.
 */
package io.palette.ui.home;

import android.support.v4.app.Fragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

import io.palette.ui.pick.PickFragment;

@Module(subcomponents = {HomePickModule.PickSubcomponent.class})
public abstract class HomePickModule {

    // The class only carries bindings and is never instantiated.
    private HomePickModule() {
    }

    @Binds
    @IntoMap
    @FragmentKey(PickFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindPickSubcomponentBuilder(PickSubcomponent.Builder impl);

    @Subcomponent
    public interface PickSubcomponent extends AndroidInjector<PickFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<PickFragment> {
        }
    }
}
