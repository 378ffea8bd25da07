/*
 * Builds a Repositories object from four repository providers (pick, Unsplash, detail and
 * profile). Each get() calls every provider once and wraps the results in a new Repositories.
 */
package io.palette.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

/** A {@link Factory} for creating {@link Repositories}es. */
public final class UseCaseFactory implements Factory<Repositories> {
  private final Provider<PickRepository> pickRepositoryProvider;
  private final Provider<UnsplashRepository> unsplashRepositoryProvider;
  private final Provider<DetailRepository> detailRepositoryProvider;
  private final Provider<ProfileRepository> profileRepositoryProvider;

  /**
   * Only the providers are stored, so no repository is created until get().
   */
  public UseCaseFactory(Provider<PickRepository> pickRepositoryProvider,
      Provider<UnsplashRepository> unsplashRepositoryProvider,
      Provider<DetailRepository> detailRepositoryProvider, Provider<ProfileRepository> profileRepositoryProvider) {
    this.pickRepositoryProvider = pickRepositoryProvider;
    this.unsplashRepositoryProvider = unsplashRepositoryProvider;
    this.detailRepositoryProvider = detailRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public Repositories get() {
    // The providers run in order: pick, Unsplash, detail, profile. If they are the unscoped
    // factories above, two get() calls produce two Repositories that share no repository instance,
    // and an exception from any provider stops the later ones from running.
    return new Repositories(pickRepositoryProvider.get(), unsplashRepositoryProvider.get(),
        detailRepositoryProvider.get(), profileRepositoryProvider.get());
  }

  public static UseCaseFactory create(
      Provider<PickRepository> pickRepositoryProvider,
      Provider<UnsplashRepository> unsplashRepositoryProvider,
      Provider<DetailRepository> detailRepositoryProvider, Provider<ProfileRepository> profileRepositoryProvider) {
    return new UseCaseFactory(
        pickRepositoryProvider, unsplashRepositoryProvider, detailRepositoryProvider, profileRepositoryProvider);
  }
}
