/*
 * Base for fragments whose @Inject fields dagger.android fills on attach.
 */
package io.palette.ui.base

import dagger.android.support.DaggerFragment

abstract class BaseFragment : DaggerFragment()
