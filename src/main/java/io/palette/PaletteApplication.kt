/*
 * Builds the app's Dagger component, then at startup plants a logging tree and creates the
 * notification channels.
 */
package io.palette

import dagger.android.AndroidInjector
import dagger.android.DaggerApplication
import io.palette.di.DaggerAppComponent
import io.palette.utility.CrashlyticsTree
import io.palette.utility.notification.NotificationChannels
import timber.log.Timber
import javax.inject.Inject

class PaletteApplication : DaggerApplication() {

    @Inject
    lateinit var channels: NotificationChannels

    override fun applicationInjector(): AndroidInjector<out DaggerApplication> =
            DaggerAppComponent.builder().application(this).build()

    override fun onCreate() {
        super.onCreate()
        Timber.plant(CrashlyticsTree())
        // Runs after super.onCreate() because DaggerApplication injects channels there; before
        // that call the lateinit field is still unset.
        channels.createChannels()
    }
}
