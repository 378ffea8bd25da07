/*
 * Declares a subcomponent that injects MyFirebaseMessagingService and registers its builder in
 * dagger.android's map of Service injectors.
 */
package io.palette.di.module;

import android.app.Service;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.ServiceKey;
import dagger.multibindings.IntoMap;

import io.palette.utility.notification.MyFirebaseMessagingService;

@Module(subcomponents = MessagingServiceModule.MessagingServiceSubcomponent.class)
public abstract class MessagingServiceModule {

    private MessagingServiceModule() {
    }

    /**
     * This subcomponent installs no modules of its own, so the service receives only the bindings
     * inherited from the parent component.
     */
    @Subcomponent
    public interface MessagingServiceSubcomponent extends AndroidInjector<MyFirebaseMessagingService> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<MyFirebaseMessagingService> {
        }
    }

    /**
     * ServiceKey places this factory in the Service injector map rather than the Activity one,
     * keyed by MyFirebaseMessagingService's class.
     */
    @Binds
    @IntoMap
    @ServiceKey(MyFirebaseMessagingService.class)
    abstract AndroidInjector.Factory<? extends Service>
    bindMessagingServiceInjectorFactory(MessagingServiceSubcomponent.Builder builder);

}
