/*
 * Adds HomeActivity's support fragment manager to its graph and pulls in the three tab modules.
 */
package io.palette.ui.home

import android.support.v4.app.FragmentManager
import dagger.Module
import dagger.Provides

@Module(includes = [HomePickModule::class, HomeUnsplashModule::class, HomeProfileModule::class])
object HomeModule {

    @JvmStatic
    @Provides
    fun provideFragmentManager(activity: HomeActivity): FragmentManager = activity.supportFragmentManager
}
