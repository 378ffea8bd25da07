/*
 * An Rx completion action that does nothing, for subscribers needing no completion work.
 */
package io.palette.ui.unsplash

import io.reactivex.functions.Action

object NoOpAction : Action {
    override fun run() {
    }
}
