/*
 * Binds the ProfileSubcomponent builder into Dagger's fragment-keyed injector map under the
 * ProfileActivity class key, so the dispatching injector can find it by that class and build a
 * subcomponent that injects the instance.
 */
package io.palette.ui.home;

import android.support.v4.app.Fragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

import io.palette.ui.profile.ProfileActivity;

@Module(subcomponents = {HomeProfileModule.ProfileSubcomponent.class})
public abstract class HomeProfileModule {

    private HomeProfileModule() {
    }

    @Binds
    @IntoMap
    @FragmentKey(ProfileActivity.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindProfileSubcomponentBuilder(ProfileSubcomponent.Builder impl);

    // Declares no modules of its own; its builder comes from AndroidInjector.Builder, which takes
    // the instance to inject.
    @Subcomponent
    public interface ProfileSubcomponent extends AndroidInjector<ProfileActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ProfileActivity> {
        }
    }
}
