/*
 * Shorthands for activities and lifecycle owners: getting a ViewModel with or without a factory,
 * observing LiveData with a lambda through LambdaObserver, and setting an action bar title with
 * the up button shown.
 */
package io.palette.utility.extensions

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.support.v4.app.FragmentActivity
import android.support.v7.app.ActionBar

fun <T : ViewModel> FragmentActivity.viewModel(modelClass: Class<T>, provider: ViewModelProvider.Factory?): T {
    // A null factory falls back to the default provider.
    return provider?.let { ViewModelProviders.of(this, it).get(modelClass) } ?: ViewModelProviders.of(this).get(modelClass)
}

fun <T, L : LiveData<T>> LifecycleOwner.observe(liveData: L, body: (T) -> Unit) {
    liveData.observe(this, LambdaObserver(body))
}

fun ActionBar.setActionBarTitle(screenTitle: String) {
    setDisplayHomeAsUpEnabled(true)
    title = screenTitle
}
