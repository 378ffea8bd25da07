/*
 * Fills a PickFragment's injected fields: the child fragment injector, set through
 * dagger.android's DaggerFragment helper, and the ViewModelProvider.Factory. Both values are taken
 * from their providers each time injectMembers runs.
 */
package io.palette.ui.pick;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class PickActivityInjector implements MembersInjector<PickFragment> {
    private Provider<ViewModelProvider.Factory> viewModelFactory;

    private Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector;

    public PickActivityInjector(Provider<ViewModelProvider.Factory> viewModelFactory, Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector) {
        this.viewModelFactory = viewModelFactory;
        this.supportFragmentInjector = supportFragmentInjector;
    }

    @Override
    public void injectMembers(PickFragment instance) {
        // The base-class field is injected before PickFragment's own field.
        DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, supportFragmentInjector.get());
        injectViewModelFactory(instance, viewModelFactory.get());
    }

    /**
     * Assigns the field directly, so PickFragment.viewModelFactory must stay visible to this
     * package; because it is static, it can be called without an injector instance.
     */
    public static void injectViewModelFactory(PickFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
