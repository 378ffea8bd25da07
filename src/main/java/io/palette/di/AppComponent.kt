/*
 * Declares the app-wide singleton component that joins the network, Firebase, service and
 * per-screen modules and injects the application object. The builder takes the Application
 * instance before build(), so providers such as the HTTP cache can depend on it.
 */
package io.palette.di

import android.app.Application
import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjector
import dagger.android.DaggerApplication
import dagger.android.support.AndroidSupportInjectionModule
import io.palette.AppModule
import io.palette.PaletteApplication
import io.palette.di.module.AboutActivityModule
import io.palette.di.module.DetailActivityModule
import io.palette.di.module.FirebaseModule
import io.palette.di.module.HomeActivityModule
import io.palette.di.module.MessagingServiceModule
import io.palette.di.module.NetworkModule
import io.palette.di.module.ServicesModule
import io.palette.di.module.SettingsActivityModule
import javax.inject.Singleton

@Singleton
@Component(modules = [AndroidSupportInjectionModule::class, AppModule::class, NetworkModule::class,
    FirebaseModule::class, ServicesModule::class, HomeActivityModule::class, DetailActivityModule::class,
    SettingsActivityModule::class, AboutActivityModule::class, MessagingServiceModule::class])
/**
 * Extends AndroidInjector so that PaletteApplication's applicationInjector() can return it and
 * dagger.android can inject the app through inject().
 */
interface AppComponent : AndroidInjector<PaletteApplication> {

    fun inject(application: DaggerApplication)

    override fun inject(application: PaletteApplication)

    @Component.Builder
    interface Builder {
        // Bound as an instance; build() fails if application() was not called first.
        @BindsInstance
        fun application(application: Application): Builder

        fun build(): AppComponent
    }
}
