/*
 * Runs an image pick through the repository's pickRepository and publishes each outcome to
 * results, which PickFragment observes. Each call to pickImage starts a new subscription and adds
 * it to compositeDisposable.
 */
package io.palette.ui.pick

import android.app.Application
import android.net.Uri
import android.support.v4.app.FragmentManager
import io.palette.data.models.Response
import io.palette.data.models.Source
import io.palette.repository.Repositories
import io.palette.ui.base.BaseAndroidViewModel
import io.palette.utility.extensions.subscribeOnAndObserveOnMainThread
import io.palette.utility.scheduler.SchedulerProvider
import io.palette.viewmodel.ActionLiveData
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import javax.inject.Inject

class PickViewModel @Inject constructor(
    application: Application,
    private val repository: Repositories,
    private val scheduler: SchedulerProvider
) : BaseAndroidViewModel(application) {

    /**
     * Holds either a success carrying the picked Uri or an error carrying the throwable.
     */
    val results = ActionLiveData<Response<Uri>>()

    /**
     * Each Uri the stream emits becomes a success response. An error is emitted as an error
     * response and logged, and by Rx rules it ends that subscription.
     */
    fun pickImage(fragmentManager: FragmentManager, source: Source) {
        repository.pickRepository.pickImage(fragmentManager, source)
            .subscribeOnAndObserveOnMainThread(scheduler)
            .subscribeBy(
                onError = {
                    results.emit(Response.error(it))
                    Timber.e(it, "Error occurred while getting image")
                },

                onNext = {
                    results.emit(Response.success(it))
                })
            .addTo(compositeDisposable)
    }
}
