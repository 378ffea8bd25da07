package io.palette.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

/** A {@link Factory} for creating {@link Repositories}es. */
public final class UseCaseFactory implements Factory<Repositories> {
  /**
   * Field names do not describe their types. defaultSourceProvider supplies PickRepository,
   * apiDataSourceProvider supplies UnsplashRepository, and remoteSourceProvider supplies
   * ProfileRepository.
   */
  private final Provider<PickRepository> defaultSourceProvider;
  private final Provider<UnsplashRepository> apiDataSourceProvider;
  private final Provider<DetailRepository> repositoryProvider;
  private final Provider<ProfileRepository> remoteSourceProvider;

  public UseCaseFactory(Provider<PickRepository> defaultSourceProvider,
      Provider<UnsplashRepository> apiDataSourceProvider,
      Provider<DetailRepository> repositoryProvider, Provider<ProfileRepository> remoteSourceProvider) {
    this.defaultSourceProvider = defaultSourceProvider;
    this.apiDataSourceProvider = apiDataSourceProvider;
    this.repositoryProvider = repositoryProvider;
    this.remoteSourceProvider = remoteSourceProvider;
  }

  @Override
  public Repositories get() {
    // The argument order must match the Repositories constructor. Each get() pulls all four
    // repositories again, so unscoped ones are rebuilt too.
    return new Repositories(defaultSourceProvider.get(), apiDataSourceProvider.get(),
        repositoryProvider.get(), remoteSourceProvider.get());
  }

  public static UseCaseFactory create(
      Provider<PickRepository> defaultSourceProvider,
      Provider<UnsplashRepository> apiDataSourceProvider,
      Provider<DetailRepository> repositoryProvider, Provider<ProfileRepository> remoteSourceProvider) {
    return new UseCaseFactory(
        defaultSourceProvider, apiDataSourceProvider, repositoryProvider, remoteSourceProvider);
  }
}
