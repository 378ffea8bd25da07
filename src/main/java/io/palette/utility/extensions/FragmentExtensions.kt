/*
 * Gets a fragment-scoped ViewModel, built by the given factory or, when it is null, by the default
 * provider.
 */
package io.palette.utility.extensions

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.support.v4.app.Fragment

fun <T : ViewModel> Fragment.viewModel(modelClass: Class<T>, provider: ViewModelProvider.Factory?): T {
    return provider?.let { ViewModelProviders.of(this, it).get(modelClass) } ?: ViewModelProviders.of(this).get(modelClass)
}
