/*
 * A Timber tree that forwards log calls to Crashlytics: each message that passes the priority and
 * network filters is written to the Crashlytics log, and any attached throwable is also recorded
 * as a non-fatal exception.
 */
package io.palette.utility

import android.util.Log
import com.crashlytics.android.Crashlytics
import timber.log.Timber
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class CrashlyticsTree : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // only warnings, errors and asserts are reported, network failures are skipped
        val reportedPriorities = arrayOf(Log.ERROR, Log.ASSERT, Log.WARN)

        // Verbose, debug and info calls stop here.
        if (!reportedPriorities.contains(priority))
            return
        if (t is SocketTimeoutException || t is SocketException || t is UnknownHostException)
            return

        Crashlytics.getInstance().core.log(priority, tag, message)

        if (t != null)
            Crashlytics.getInstance().core.logException(t)
    }
}
