/*
 * Bundles the four injected repositories into one singleton, so a consumer takes a single
 * dependency and reaches each through a property.
 */
package io.palette.repository

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class Repositories @Inject constructor(val pickRepository: PickRepository,
                                       val unsplashRepository: UnsplashRepository,
                                       val detailRepository: DetailRepository,
                                       val profileRepository: ProfileRepository)
