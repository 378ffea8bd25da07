/*
 * Provides app-wide singletons for Rx schedulers, notification channels and the default shared
 * preferences. Because this is an object with @JvmStatic methods, Dagger calls them statically
 * without creating a module instance.
 */
package io.palette.di.module

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import dagger.Module
import dagger.Provides
import io.palette.utility.notification.NotificationChannels
import io.palette.utility.scheduler.SchedulerProvider
import javax.inject.Singleton

@Module
object ServicesModule {

    @JvmStatic
    @Provides
    @Singleton
    fun provideSchedulerProvider(): SchedulerProvider = SchedulerProvider()

    @JvmStatic
    @Provides
    @Singleton
    fun provideNotificationChannels(context: Context): NotificationChannels = NotificationChannels(context)

    /**
     * Returns the app's default preferences file as one shared instance.
     */
    @JvmStatic
    @Provides
    @Singleton
    fun provideSharedPreferences(context: Context): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
}
