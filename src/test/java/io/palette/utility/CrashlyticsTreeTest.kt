/*
 * Checks which Timber calls CrashlyticsTree passes to Crashlytics' core, whose logs and exceptions
 * lists record each report. The first test plants no tree, so it relies on one planted when the
 * application starts. The second calls a tree directly: verbose, debug and info are dropped, and
 * warnings or errors carrying SocketTimeoutException, SocketException or UnknownHostException are
 * dropped too. Plain messages are logged without an exception, and any other throwable adds both a
 * log and the exception itself.
 */
package io.palette.utility

import com.crashlytics.android.Crashlytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import timber.log.Timber
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

@RunWith(RobolectricTestRunner::class)
class CrashlyticsTreeTest {

    /**
     * The lists live on the shared core and outlive each test, hence the clearing before each one.
     */
    private val core = Crashlytics.getInstance().core

    @Before
    fun clearReports() {
        core.logs.clear()
        core.exceptions.clear()
    }

    @Test
    fun appReportsErrorsButNotNetworkFailuresOrDebugLines() {
        Timber.d("debug line")
        Timber.e(SocketTimeoutException(), "timed out")
        assertTrue(core.logs.isEmpty() && core.exceptions.isEmpty())

        val failure = IllegalStateException("broken")
        Timber.e(failure, "failed")
        // Identity check: the exact throwable passed to Timber is reported, not a wrapper.
        assertTrue(core.exceptions.isNotEmpty() && core.exceptions.all { it === failure })
    }

    @Test
    fun filtersByPriorityAndNetworkException() {
        val tree = CrashlyticsTree()
        tree.v("verbose"); tree.d("debug"); tree.i("info")
        tree.w(SocketTimeoutException(), "w"); tree.e(SocketException(), "e"); tree.e(UnknownHostException(), "e")
        assertEquals(emptyList<String>(), core.logs)
        assertEquals(emptyList<Throwable>(), core.exceptions)

        tree.w("warn"); tree.e("error"); tree.wtf("assert")
        // Warn, error and assert each add one log; with no throwable, no exception is recorded.
        assertEquals(3, core.logs.size)
        assertTrue(core.exceptions.isEmpty())

        val failure = IllegalArgumentException("bad")
        tree.e(failure, "failed")
        // The fourth log comes from the failing call, which also records the exception itself.
        assertEquals(4, core.logs.size)
        assertEquals(listOf<Throwable>(failure), core.exceptions)
    }
}
